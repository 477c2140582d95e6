/*
 * Downloads a URL into a local file asynchronously with OkHttp and reports progress, success or
 * failure through a caller-supplied listener. download enqueues the request and returns at once.
 * The callback then streams the response body into the file in chunks of up to 2048 bytes, reports
 * a percentage after each chunk, and closes both streams in every case.
 */
package com.braleren.xhm.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * 下载文件
     * @param url 下载文件路径
     * @param saveDir  保存文件地址
     * @param listener  是否下载文件的监听事件
     */
    public static void download(String url , final String saveDir , final OnDownloadListener listener){
        Request request = new Request.Builder().url(url).build();
        // A new OkHttpClient is built on each call. enqueue returns immediately and the callback
        // runs on an OkHttp worker thread, so listener methods are not called on the caller's
        // thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Reached when the request fails before a response arrives. The listener gets the
            // exception's message, which may be null.
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed (e.getMessage() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The body stream is already open here, so the early return for a status
                    // outside 200 to 299 still passes through the finally block that closes it.
                    if ( !response.isSuccessful () ) {
                        listener.onDownloadFailed ( "HTTP " + response.code () + " " + response.message () );
                        return;
                    }
                    long total = response.body().contentLength();
                    // saveDir is opened as the target file itself, not as a directory, and
                    // FileOutputStream replaces any existing file at that path.
                    File file = new File(saveDir);
                    fos = new FileOutputStream ( file );
                    long sum = 0;
                    while ( ( len = is.read ( buf ) ) != -1 ) {
                        fos.write ( buf , 0 , len );
                        sum += len;
                        // Percentage of bytes written so far, truncated: 1024 of 4096 bytes gives
                        // 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush ();
                    //下载完成
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    // Any exception while streaming, writing or inside a listener call is reported
                    // as a failure, so a throw from onDownloadSuccess also leads to
                    // onDownloadFailed.
                    listener.onDownloadFailed (e.getMessage() );
                }finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close.
                    try {
                        if ( is != null )
                            is.close ();
                    } catch (IOException e) {
                        e.printStackTrace ();
                    }
                    try {
                        if ( fos != null )
                            fos.close ();
                    } catch (IOException e) {
                        e.printStackTrace ();
                    }
                }
            }
        });
    }
    /**
     * Callbacks for download, all invoked on OkHttp's background thread: onDownloading once per
     * chunk, then onDownloadSuccess with the absolute path, or onDownloadFailed with a message.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String path);
        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);
        /**
         * 下载失败
         */
        void onDownloadFailed(String message );
    }

}
