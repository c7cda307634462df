// Stand-in for the XUpdate library's asynchronous parse callback (not the library itself), written from the app's calls.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** An asynchronous parser hands its result here. */
public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity entity);
}
