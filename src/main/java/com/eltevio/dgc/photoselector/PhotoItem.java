/*
 * Holds one chosen image path; it is Serializable so a list of them can travel in an Intent extra.
 */
package com.eltevio.dgc.photoselector;

import java.io.Serializable;

/**
 * 选中的图片
 */
public class PhotoItem implements Serializable {
    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
