// Stand-in for the com.lzy.imagepicker library (not the library itself), written from the app's calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image: the path of its file. */
public class ImageItem implements Serializable {

    public String path;
}
