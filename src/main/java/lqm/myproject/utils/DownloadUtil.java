/*
 * Downloads a URL to a file with OkHttp's asynchronous enqueue, writes the body in 4 KB chunks and
 * reports progress, success or failure through OnDownloadListener. getInstance keeps one instance,
 * so one OkHttpClient serves every download. A download ends in onDownloadSuccess or
 * onDownloadFailed. onDownloading is called in between only when the server states the content
 * length.
 */
package lqm.myproject.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（应用更新包）：下载到指定目录，文件名取链接最后一段，进度按百分比回调。
 * 回调在下载线程上执行，界面更新由调用方切回主线程。
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    /**
     * One client for all downloads, so its connections and threads are shared.
     */
    private final OkHttpClient okHttpClient;

    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url      下载地址
     * @param saveDir  保存目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as no connection or a timeout land here, before any file
                // is created.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Non-2xx responses are closed and reported as failures without touching the disk.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    // The mkdirs result is ignored; if the directory still cannot be made, opening
                    // the file below throws and ends in onDownloadFailed.
                    dir.mkdirs();
                }
                // An existing file with the same name is overwritten.
                File file = new File(dir, getNameFromUrl(url));
                InputStream is = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[4096];
                try {
                    is = body.byteStream();
                    // contentLength is -1 when the server sends no length, and then progress is
                    // never reported.
                    long total = body.contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // sum * 100 is computed in long before dividing, so large files do not
                            // overflow; 3 MB read of 12 MB gives 25.
                            int progress = (int) (sum * 100 / total);
                            // Reports only when the whole percent changes, so a 10 MB file read in
                            // 4 KB chunks gives at most 101 callbacks instead of about 2560.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    // Closing the response releases the connection on every path through the try.
                    response.close();
                }
            }
        });
    }

    /**
     * 链接最后一个 "/" 之后、"?" 之前的部分作为文件名
     */
    private static String getNameFromUrl(String url) {
        // lastIndexOf returns -1 when there is no slash, so the whole URL is taken.
        String name = url.substring(url.lastIndexOf("/") + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // Falls back to download.apk when the URL ends in a slash or the last segment is only a
        // query.
        return name.length() == 0 ? "download.apk" : name;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功，filepath 为保存的文件路径
         */
        void onDownloadSuccess(String filepath);

        /**
         * 下载进度 0~100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
