// Stand-in for the XUpdate library's update parser interface (not the library itself), written from the app's calls.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

/** Turns the text fetched from the update URL into an UpdateEntity. */
public interface IUpdateParser {
    /** Parses synchronously; used when isAsyncParser() is false. */
    UpdateEntity parseJson(String json) throws Exception;

    /** Parses and hands the result to the callback; used when isAsyncParser() is true. */
    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
