// Stand-in for the com.yanzhenjie.nohttp library (not the library itself), written from the app's calls.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request being built: url, method, headers and form params (files), in the order added.
 * T is the type its answer is read as. A client sends it from the getters.
 */
public class Request<T> {

    private final String url;
    private final RequestMethod requestMethod;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Object> params = new LinkedHashMap<>();

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    /** Sets a header, replacing an earlier value of the same name. */
    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    /** Adds a file form field (sent as a multipart file part); a later add of the same key replaces it. */
    public void add(String key, File file) {
        params.put(key, file);
    }

    public String getUrl() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    /** Headers by name, in the order set. */
    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    /** Form params by key, in the order added; the values are the added Files. */
    public Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
