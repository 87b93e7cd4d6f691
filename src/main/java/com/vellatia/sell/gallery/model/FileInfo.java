/*
 * Holds one image path, set only in the constructor and read by getPath. The class defines no
 * equals, so the picker compares paths rather than objects.
 */
package com.vellatia.sell.gallery.model;

import java.io.Serializable;

/**
 * One device image chosen in GalleryPhotoActivity. Serializable so the picked list travels back in
 * the "images" result extra.
 */
public class FileInfo implements Serializable {

    /* Variables */
    private String path = "";

    public FileInfo(String path) {
        this.path = path;
    }

    /* Setter & Getter */
    public String getPath() {
        return path;
    }
}
