package com.yd.common.utils;

import android.content.Context;

import com.yd.common.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads a file as a multipart/form-data POST. Blocking: call it off the main thread.
 */
public class UploadUtil {

    /** Name of the form part that carries the file. */
    private static final String FILE_FIELD = "image";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Posts params as form fields and file as the "image" part to url, with the user's token in
     * the "token" header. Returns the response body text (whatever the HTTP status), or null when
     * the file is missing or no answer came.
     */
    public static String uploadFile(Context context, File file, String url, Map<String, String> params) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                String value = param.getValue();
                body.addFormDataPart(param.getKey(), value == null ? "" : value);
            }
        }
        body.addFormDataPart(FILE_FIELD, file.getName(), RequestBody.create(mediaType(file), file));

        try {
            Request.Builder request = new Request.Builder().url(url).post(body.build());
            if (context != null) {
                request.header("token", PrefsUtil.getToken(context));
            }
            return execute(request.build());
        } catch (IOException | IllegalArgumentException e) {
            // No answer, or a malformed url.
            e.printStackTrace();
            return null;
        }
    }

    private static String execute(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody == null ? "" : responseBody.string();
        }
    }

    private static MediaType mediaType(File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return MediaType.parse("image/jpeg");
        } else if (name.endsWith(".png")) {
            return MediaType.parse("image/png");
        }
        return MediaType.parse("application/octet-stream");
    }
}
