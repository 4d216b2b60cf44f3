/*
 * Runnable that downloads one URL on a pool thread by calling FileDownloader.downloadFile with the
 * context and URL it was built with.
 */
package com.sankuai.meituan.canting.support;

import android.content.Context;

final class DownloadTask implements Runnable {

    private Context context;
    private FileDownloader owner;
    private String url;

    DownloadTask(FileDownloader owner, Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void run() {
        FileDownloader.downloadFile(context, url);
    }
}
