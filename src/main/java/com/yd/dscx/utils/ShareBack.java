package com.yd.dscx.utils;

/**
 * What became of a share started through ShareView; requestCode is the share type passed to it.
 */
public interface ShareBack {

    void shareSuccess(int requestCode);

    void shareFailed(int requestCode);

    void shareCancle(int requestCode);
}
