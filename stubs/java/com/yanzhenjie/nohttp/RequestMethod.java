// Stand-in for the com.yanzhenjie.nohttp library (not the library itself), written from the app's calls.
package com.yanzhenjie.nohttp;

/** HTTP method of a {@link com.yanzhenjie.nohttp.rest.Request}; name() is the method text. */
public enum RequestMethod {
    POST
}
