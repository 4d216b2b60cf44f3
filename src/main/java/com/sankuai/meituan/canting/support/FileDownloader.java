/*
 * Downloads a file over plain HTTP into the app's private files directory, under a name derived
 * from the URL. It skips the work when that file already exists, so the files act as a cache.
 * enqueueDownload wraps a URL in a DownloadTask and hands it to a fixed pool, and the task calls
 * back into downloadFile on a pool thread. downloadFile follows 301/302 responses by hand and
 * writes the body only for a 200 reply.
 */
package com.sankuai.meituan.canting.support;

import android.content.Context;

import com.common.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    /**
     * Runs ten threads at most with up to 50 tasks waiting; AbortPolicy makes execute throw
     * RejectedExecutionException once all ten are busy and the queue is full, e.g. for the 61st
     * pending task.
     */
    private ExecutorService executor = new ThreadPoolExecutor(10, 10, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(50),
            new ThreadPoolExecutor.AbortPolicy());

    private FileDownloader() {

    }

    private static FileDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * Blocks the calling thread, retrying every 100 ms until the pool accepts the task; a null URL
     * is ignored. An interrupt during the sleep is printed and the retries go on, while any other
     * exception from execute ends the attempt without queuing.
     */
    private void enqueueDownload(Context mContext, String urlString) {
        if (urlString != null) {
            DownloadTask task = new DownloadTask(this, mContext, urlString);
            do {
                try {
                    executor.execute(task);
                    break;
                } catch (RejectedExecutionException e) {
                    // queue is full: wait and retry
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            } while (true);
        }
    }

    public static void downloadFile(Context mContext, String urlString) {
        if (urlString == null || !urlString.startsWith("http://")) {
            return;
        }
        String filename = FileUtils.fileNameFor(urlString);
        String filePath = mContext.getFileStreamPath(filename).getAbsolutePath();
        File target = new File(filePath);
        // An existing file is taken as complete, and nothing is fetched.
        if (!target.exists()) {
            try {
                String currentUrl = urlString;
                boolean didGetStatus = false;
                HttpURLConnection urlConnection = null;
                // follow 301/302 redirects by hand
                do {
                    urlConnection = (HttpURLConnection) new URL(currentUrl).openConnection();
                    urlConnection.setInstanceFollowRedirects(true);
                    // Each 301 or 302 opens a new connection to the Location header. A missing
                    // Location makes building the next URL throw, and the catch below handles
                    // that.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP || urlConnection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) {
                        currentUrl = urlConnection.getHeaderField("Location");
                        continue;
                    } else {
                        didGetStatus = true;
                        break;
                    }
                } while (!didGetStatus);
                // Any final status other than 200 leaves no file, so a later call tries again.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream input = new BufferedInputStream(urlConnection.getInputStream(),
                            8192);
                    OutputStream output = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
                    FileUtils.copyStream(input, output);
                    output.close();
                    input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A partly written file would pass the exists check above on every later call.
                target.delete();
            }
        }
    }
}
