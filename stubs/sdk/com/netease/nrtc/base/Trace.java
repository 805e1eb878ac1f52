// Stand-in for the NetEase NRTC SDK's Trace (the SDK is not served in a usable form: the only
// release a registry holds runs on native code): the engine's log. Each line goes to logcat and,
// once setTraceFile names one, to that file; lines below the filter level are dropped. Written
// from the callers in com.netease.nrtc.
package com.netease.nrtc.base;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Trace {

    /** Severity, lowest first; the filter keeps a line whose level is at least the filter's. */
    public enum Level {
        kTraceVerbose(0),
        kTraceDebug(1),
        kTraceInfo(2),
        kTraceError(3);

        public final int level;

        Level(int level) {
            this.level = level;
        }
    }

    private static int filter = Level.kTraceInfo.level;
    private static Writer file;

    private Trace() {
    }

    /** Starts a fresh log: the default filter (info) and no file. */
    public static synchronized void init() {
        closeFile();
        filter = Level.kTraceInfo.level;
    }

    public static synchronized void setTraceFilter(int level) {
        filter = level;
    }

    /**
     * @param append false starts the file empty
     */
    public static synchronized void setTraceFile(String path, boolean append) {
        closeFile();
        try {
            file = new FileWriter(path, append);
        } catch (IOException e) {
            Log.e("Trace", "can not open trace file " + path + ": " + e.getMessage());
        }
    }

    /** Ends the log: the file is closed, later lines go to logcat only. */
    public static synchronized void release() {
        closeFile();
    }

    public static void debug(String tag, String msg) {
        write(Level.kTraceDebug, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Level.kTraceInfo, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Level.kTraceError, tag, msg);
    }

    private static synchronized void write(Level level, String tag, String msg) {
        if (level.level < filter) {
            return;
        }
        switch (level) {
            case kTraceError:
                Log.e(tag, msg);
                break;
            case kTraceInfo:
                Log.i(tag, msg);
                break;
            default:
                Log.d(tag, msg);
                break;
        }
        if (file != null) {
            try {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                file.write(time + " [" + level.name() + "] " + tag + ": " + msg + "\n");
                file.flush();
            } catch (IOException e) {
                Log.e("Trace", "can not write trace file: " + e.getMessage());
            }
        }
    }

    private static void closeFile() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
                // the file is dropped either way
            }
            file = null;
        }
    }
}
