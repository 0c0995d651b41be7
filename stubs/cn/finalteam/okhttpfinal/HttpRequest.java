// Stand-in for the okhttpfinal HTTP helper library, which no registry serves: posts form fields
// with okhttp3 and hands the parsed JSON answer to a JsonHttpRequestCallback on the main thread.
// The system property okhttpfinal.server (e.g. http://127.0.0.1:8080), read at each request,
// sends the request to that server instead, keeping the URL's path and query; unset, the URL is
// used as written.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Only post is offered here, whereas the library's HttpRequest also has get and other request
 * methods.
 */
public class HttpRequest {

    public static final String SERVER_PROPERTY = "okhttpfinal.server";

    private HttpRequest() {
    }

    public static void post(String url, RequestParams params, final JsonHttpRequestCallback callback) {
        Request request = new Request.Builder()
                .url(target(url))
                .post(body(params))
                .build();
        callback.onStart();
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callback, -1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String text;
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    failure(callback, -1, e.toString());
                    return;
                }
                if (!response.isSuccessful()) {
                    failure(callback, code, "HTTP " + code + " " + response.message());
                    return;
                }
                final JSONObject json;
                try {
                    json = JSON.parseObject(text);
                } catch (RuntimeException e) {
                    failure(callback, code, "answer is no JSON object: " + e.getMessage());
                    return;
                }
                if (json == null) {
                    failure(callback, code, "empty answer");
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(json);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static HttpUrl target(String url) {
        HttpUrl original = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return original;
        }
        HttpUrl base = HttpUrl.get(server);
        return original.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static RequestBody body(RequestParams params) {
        if (params.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : params.fields) {
                form.add(field[0], field[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] field : params.fields) {
            multipart.addFormDataPart(field[0], field[1]);
        }
        for (Object[] part : params.files) {
            File file = (File) part[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            multipart.addFormDataPart((String) part[0], file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        }
        return multipart.build();
    }

    private static void failure(final JsonHttpRequestCallback callback, final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
                callback.onFinish();
            }
        });
    }
}
