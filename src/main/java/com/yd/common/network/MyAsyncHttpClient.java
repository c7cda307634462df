package com.yd.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.rest.Request;
import com.yd.common.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts requests off the main thread and hands the answer to an XBJsonResponse on the main thread.
 * Every request carries the signed-in user's token in the "token" header.
 */
public class MyAsyncHttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Context context, String url, JSONObject params, XBJsonResponse response) {
        RequestBody body = RequestBody.create(JSON, params == null ? "{}" : params.toString());
        send(context, new okhttp3.Request.Builder().url(url).post(body), response);
    }

    public static void postNew(Context context, String url, JSONObject params, XBJsonResponse response) {
        post(context, url, params, response);
    }

    public static void postFormData(Context context, Request<String> request, XBJsonResponse response) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
            Object value = param.getValue();
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(param.getKey(), String.valueOf(value));
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl()).post(body.build());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        send(context, builder, response);
    }

    private static void send(Context context, okhttp3.Request.Builder builder, final XBJsonResponse response) {
        if (context != null && builder.build().header("token") == null) {
            builder.header("token", PrefsUtil.getToken(context));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(response, -1, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                String text = httpResponse.body() == null ? "" : httpResponse.body().string();
                final JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    deliverFailure(response, httpResponse.code(), "服务器返回异常");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        response.onMySuccess(json, json.optInt("code"));
                    }
                });
            }
        });
    }

    private static void deliverFailure(final XBJsonResponse response, final int code, String msg) {
        final JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                response.onMyFailure(json, code);
            }
        });
    }
}
