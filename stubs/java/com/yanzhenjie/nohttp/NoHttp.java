// Stand-in for the com.yanzhenjie.nohttp library (not the library itself), written from the app's calls.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.Request;

/** Makes requests; sending them is the app's MyAsyncHttpClient's job. */
public class NoHttp {

    private NoHttp() {
    }

    /** A request whose answer is read as text. */
    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new Request<>(url, requestMethod);
    }
}
