/*
 * Holds a context and a file until connect() passes the file's absolute path to
 * MediaScannerConnection.scanFile.
 */
package com.vellatia.sell.common.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Hands one file to the media scanner, so galleries and other apps see it.
 */
public class SingleMediaScanner {

    private final Context context;
    private final File file;

    public SingleMediaScanner(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    // Connects to the scanner, scans the file, and disconnects once the scan is done.
    public void connect() {
        // A null MIME type lets the scanner infer the type from the extension. No callback is
        // given, so the caller is not told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
