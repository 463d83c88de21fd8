/*
 * Carries one download progress snapshot to FileDownloadCallback.onProgress as a percentage.
 */
package com.mobile.app.util;

class DownloadProgressRunnable implements Runnable {
    final FileDownloadCallback fileDownloadCallback;
    final long downloaded;
    final long total;

    DownloadProgressRunnable(FileDownloadCallback fileDownloadCallback, long downloaded, long total) {
        this.fileDownloadCallback = fileDownloadCallback;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        // The percentage is downloaded * 100 / total, so 512 of 2048 bytes gives 25.0. A total of
        // zero or less, such as an unknown length, reports 0.
        fileDownloadCallback.onProgress(total > 0 ? (downloaded * 100f) / total : 0, total);
    }
}
