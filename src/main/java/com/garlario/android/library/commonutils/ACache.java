/*
 * Persists Serializable values across app restarts with a per-entry lifetime. put writes the key,
 * the deadline and the object in that order using Java serialization, and getAsObject reads them
 * back in the same order. Both are synchronized on the single shared instance, so reads and writes
 * never interleave.
 */
package com.garlario.android.library.commonutils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 简单的文件缓存：每个 key 一个文件（在应用缓存目录的 ACache 下），保存对象和过期时间。
 * 过期或读不出的缓存在读取时删除并返回 null。
 */
public class ACache {

    private static final String TAG = "ACache";
    private static final String DIR_NAME = "ACache";

    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton does not hold on to an activity.
            File dir = new File(context.getApplicationContext().getCacheDir(), DIR_NAME);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            instance = new ACache(dir);
        }
        return instance;
    }

    private File fileFor(String key) {
        // Files are named by the key's hash code, so different keys can map to the same file; the
        // stored key is compared on read.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 保存对象
     *
     * @param saveTime 保存时间，单位秒
     */
    public synchronized void put(String key, Serializable value, int saveTime) {
        // 1000L makes the multiplication long; for example, saveTime 3600 gives a deadline
        // 3,600,000 ms from now.
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeUTF(key);
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (IOException e) {
            Log.e(TAG, "put " + key, e);
        }
    }

    /**
     * 读取对象；没有、已过期或读取失败时返回 null
     */
    public synchronized Object getAsObject(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        boolean remove = false;
        Object value = null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A file holding another key with the same hash returns null and is left in place.
            if (!key.equals(in.readUTF())) {
                return null;
            }
            if (System.currentTimeMillis() > in.readLong()) {
                remove = true;
            } else {
                value = in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "get " + key, e);
            remove = true;
        }
        if (remove) {
            file.delete();
        }
        return value;
    }
}
