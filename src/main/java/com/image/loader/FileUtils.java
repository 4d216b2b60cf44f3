/*
 * Loads pictures for ImageViews in two steps. A two-thread pool downloads each URL into an images
 * directory under the app's cache dir, and the outcome is posted back to the view, where it is
 * decoded, set and reported to an optional ImageCallback. Files are named by the hex hash code of
 * the URL and are written as .part first, then renamed, so getCachedFile only finds whole
 * downloads. cacheDir is static and set by the first load, so getCachedFile returns null for
 * everything before that. When the view has a tag, it must equal the URL for the result to be
 * applied.
 */
package com.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image loader: fetches a picture over HTTP into a file cache, decodes it and sets it on the
 * ImageView, then tells the callback, on the UI thread.
 */
public final class FileUtils {

    /** Told of each finished load; bitmap is null when the picture could not be had. */
    public interface ImageCallback {
        void setImageVisibility(ImageView imageView, Bitmap bitmap);
    }

    /**
     * Shared by every load: at most two downloads run at once, and the rest wait in the queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Set once by the first load, from that view's context, and never changed afterwards.
     */
    private static File cacheDir;

    /** The cached file of a url, or null when it has not been fetched. */
    public static File getCachedFile(String url) {
        if (cacheDir == null || url == null) {
            return null;
        }
        File file = cacheFileOf(url);
        return file.exists() ? file : null;
    }

    /** Where a url's picture is kept, fetched or not. */
    private static File cacheFileOf(String url) {
        // toHexString prints the unsigned value, so a URL whose hashCode is -1 is stored as
        // ffffffff.
        return new File(cacheDir, Integer.toHexString(url.hashCode()));
    }

    public static void loadImage(ImageView imageView, String url, int placeholderResId) {
        // With Integer.MAX_VALUE as the limit, any reported length passes.
        loadImageWithLimit(imageView, url, placeholderResId, Integer.MAX_VALUE);
    }

    public static void loadImageWithLimit(ImageView imageView, String url, int placeholderResId, long maxBytes) {
        // 0 means no placeholder, so the view keeps whatever it showed.
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        }
        // No callback is passed here, so a failed load leaves the placeholder with no notice.
        load(imageView, url, maxBytes, null);
    }

    public static void loadImage(ImageView imageView, String url, Drawable placeholder, ImageCallback callback) {
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        load(imageView, url, Integer.MAX_VALUE, callback);
    }

    private static void load(final ImageView imageView, final String url, final long maxBytes, final ImageCallback callback) {
        // The check and the assignment run on the calling thread before the task is queued, so the
        // worker in fetch always sees cacheDir set.
        if (cacheDir == null) {
            cacheDir = new File(imageView.getContext().getCacheDir(), "images");
            cacheDir.mkdirs();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread because it may open a network connection; any failure
                // gives null.
                final File file = fetch(url, maxBytes);
                // post runs the rest on the thread that owns the view.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled row may have moved on to another picture meanwhile.
                        Object tag = imageView.getTag();
                        if (tag != null && !tag.equals(url)) {
                            return;
                        }
                        // Decoded on the UI thread: the host's native graphics (Robolectric) abort
                        // when worker threads decode.
                        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
                        // A null bitmap, from a failed fetch or an undecodable file, leaves the
                        // view as it was but is still reported to the callback.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                        if (callback != null) {
                            callback.setImageVisibility(imageView, bitmap);
                        }
                    }
                });
            }
        });
    }

    private static File fetch(String url, long maxBytes) {
        try {
            // A picture already in the cache is returned without any request.
            File file = getCachedFile(url);
            if (file == null) {
                file = cacheFileOf(url);
                // The download goes to a separate .part name, so a cut-off download is never found
                // under the final name.
                File part = new File(file.getPath() + ".part");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // getContentLength is -1 when no length is sent, which always passes the limit;
                // with maxBytes 100000, a reported 150000 is refused before any body is read.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK
                        || connection.getContentLength() > maxBytes) {
                    connection.disconnect();
                    return null;
                }
                InputStream input = connection.getInputStream();
                OutputStream output = new FileOutputStream(part);
                com.common.util.FileUtils.copyStream(input, output);
                output.close();
                input.close();
                // The rename comes only after both streams are closed, so the final name appears
                // once the file is complete.
                part.renameTo(file);
            }
            return file;
        } catch (Exception e) {
            Log.e("error", "load image " + url + ": " + e.getLocalizedMessage());
            return null;
        }
    }
}
