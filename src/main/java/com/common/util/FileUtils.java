/*
 * Stateless helpers: a URL becomes a file name, and a stream is copied in 8192-byte chunks until
 * read returns -1; neither method closes any stream.
 */
package com.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for support/FileDownloader.
 */
public final class FileUtils {

    /** The last path segment of a url, without its query, as a local file name. */
    public static String fileNameFor(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // For example, a/b/c.png?x=1 gives c.png; with no slash, lastIndexOf gives -1 and the
        // whole text is kept.
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }
}
