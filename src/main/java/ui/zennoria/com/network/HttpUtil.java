/*
 * Asynchronous HTTP layer on a shared OkHttpClient. post sends a form and upload sends a multipart
 * body of files; both go through send, which resolves the address, enqueues the call and parses
 * the body with Gson into the requested type. Every outcome reaches the callback on the main
 * thread through one Handler: onSuccess only for status 200 with parseable JSON, onError
 * otherwise. Form posts carry token and userId from PreferenceUtils unless the caller supplied
 * them, and url() can redirect any absolute address to the app.server system property.
 */
package ui.zennoria.com.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ui.zennoria.com.util.PreferenceUtils;

/**
 * 网络请求：每个请求以表单提交，返回的json解析成bean后在主线程回调。
 * 系统属性 app.server（如 http://127.0.0.1:8080/）把代码里的服务器地址指向本机。
 */
public class HttpUtil {

    /**
     * In onError the code is -1 for connection or read failures, and the HTTP status otherwise.
     */
    public interface HttpCallback<T> {
        void onSuccess(T bean, int code);

        void onError(String message, int code);
    }

    /**
     * One client is shared by all requests so that its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 把地址的 scheme://host:port/ 换成 app.server；没有设置时原样返回
     */
    public static String url(String url) {
        String server = System.getProperty("app.server");
        // Relative paths, a null URL and an unset or empty property all return the input
        // unchanged.
        if (TextUtils.isEmpty(server) || url == null || !url.startsWith("http")) {
            return url;
        }
        int start = url.indexOf("//") + 2;
        int end = url.indexOf('/', start);
        return server + (end < 0 ? "" : url.substring(end + 1));
    }

    /**
     * path 相对于 BaseApi.BASE_HTTP_HEAD，或是完整地址；登录用户的 token 和 userId 随请求发送
     */
    public static <T> void post(String path, Map<String, String> params, Class<T> type, HttpCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        // The caller's map is modified, so it must be mutable.
        addUser(params);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as empty strings because FormBody.Builder.add rejects null.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        send(path, body.build(), type, callback);
    }

    public static <T> void upload(String path, List<File> files, Class<T> type, HttpCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        send(path, body.build(), type, callback);
    }

    private static void addUser(Map<String, String> params) {
        // Values the caller supplied, even null, are kept; a missing preference is sent as "".
        for (String key : new String[]{"token", "userId"}) {
            if (!params.containsKey(key)) {
                params.put(key, PreferenceUtils.getValue(key, ""));
            }
        }
    }

    private static <T> void send(String path, RequestBody body, final Class<T> type, final HttpCallback<T> callback) {
        // A path not starting with "http" is appended to BaseApi.BASE_HTTP_HEAD, and the result
        // still passes through url().
        String address = path.startsWith("http") ? path : BaseApi.BASE_HTTP_HEAD + path;
        Request request = new Request.Builder().url(url(address)).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // This runs on an OkHttp thread; error hands the message to the main thread.
                error(callback, "网络连接失败", -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                String json;
                try {
                    // The body is read before the status check; string() also closes it.
                    json = response.body().string();
                } catch (IOException e) {
                    error(callback, "网络连接失败", -1);
                    return;
                }
                // For a non-200 status the body is discarded and the status is passed as the error
                // code.
                if (code != 200) {
                    error(callback, "服务器错误", code);
                    return;
                }
                final T bean;
                try {
                    // Gson signals malformed JSON with runtime exceptions, which are caught here.
                    bean = gson.fromJson(json, type);
                } catch (RuntimeException e) {
                    error(callback, "数据解析失败", code);
                    return;
                }
                // Parsing is done off the main thread; only delivery is posted to it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(bean, code);
                    }
                });
            }
        });
    }

    /**
     * Shared by every failure path so that onError always runs on the main thread.
     */
    private static void error(final HttpCallback<?> callback, final String message, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message, code);
            }
        });
    }
}
