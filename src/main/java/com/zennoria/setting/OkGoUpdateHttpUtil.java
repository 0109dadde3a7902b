/*
 * Implements the update library's HttpManager on OkHttp. GET puts the params in the query, POST
 * sends them as a form, and download streams the body to a file. Every url goes through
 * HttpUtil.url first. One static OkHttpClient is shared by all instances, and each instance posts
 * its callbacks through a Handler on the main looper, so callers get results on the UI thread.
 */
package com.zennoria.setting;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ui.zennoria.com.network.HttpUtil;

/**
 * 描述: 版本更新的网络请求（OkHttp），地址经 HttpUtil.url 指向服务器，结果在主线程回调
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * Static, so every instance reuses one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        url = HttpUtil.url(url);
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        // 地址以 ? 结尾时，参数直接接在后面
        if ("".equals(HttpUrl.parse(url).query())) {
            builder.query(null);
        }
        // Each entry is added as its own encoded query pair, e.g. {v=2} appends v=2 to the query.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        // Each entry becomes one form field of the POST body.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        request(new Request.Builder().url(HttpUtil.url(url)).post(body.build()).build(), callBack);
    }

    /**
     * Shared by GET and POST: enqueue runs the call on OkHttp's worker threads, and both outcomes
     * are posted to the main thread before the caller's callback sees them.
     */
    private void request(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String result;
                try {
                    // string() does I/O, so the body is read here on the worker thread; a read
                    // failure goes through onFailure, so the caller still gets one error.
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 200 counts as success; any other status, e.g. 404, reaches onError
                        // as the server-error text followed by the code, and the body is dropped.
                        if (code == 200) {
                            callBack.onResponse(result);
                        } else {
                            callBack.onError("服务器错误" + code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Calls onBefore on the calling thread, then copies the response into path/fileName in
     * 8192-byte reads on OkHttp's thread. Progress, completion and errors are posted to the main
     * thread.
     */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        final File file = new File(path, fileName);
        callback.onBefore();
        client.newCall(new Request.Builder().url(HttpUtil.url(url)).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-200 status closes the response and reports the code without creating the
                // file.
                if (response.code() != 200) {
                    response.close();
                    error(callback, "下载失败" + response.code());
                    return;
                }
                // contentLength is -1 when no length is sent; the progress formula below then
                // reports 0.
                final long total = response.body().contentLength();
                InputStream is = response.body().byteStream();
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(file);
                } catch (IOException e) {
                    // The finally below isn't reached on this path, so the input stream is closed
                    // here.
                    is.close();
                    error(callback, e.getMessage());
                    return;
                }
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        done += len;
                        // Fraction of bytes written so far, e.g. 8192 of 32768 gives 0.25; every
                        // read posts its own update.
                        final float progress = total > 0 ? (float) done / total : 0;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, total);
                            }
                        });
                    }
                } catch (IOException e) {
                    // After a read or write error the file may be partly written, and onResponse
                    // is not posted.
                    error(callback, e.getMessage());
                    return;
                } finally {
                    // Closes both streams whether the copy finished or failed.
                    is.close();
                    fos.close();
                }
                // Posted only after the loop ends without error and both streams are closed, so
                // the file is complete when onResponse runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(file);
                    }
                });
            }
        });
    }

    /**
     * Posts the error to the main thread, where the other download callbacks also run.
     */
    private void error(final FileCallback callback, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
