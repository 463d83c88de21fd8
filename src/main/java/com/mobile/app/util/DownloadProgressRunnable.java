package com.mobile.app.util;

class DownloadProgressRunnable implements Runnable {
    final FileDownloadCallback fileDownloadCallback;
    final long finalSum;
    final long total;

    DownloadProgressRunnable(FileDownloadCallback fileDownloadCallback, long finalSum, long total) {
        this.fileDownloadCallback = fileDownloadCallback;
        this.finalSum = finalSum;
        this.total = total;
    }

    @Override
    public void run() {
        fileDownloadCallback.onProgress(total > 0 ? (finalSum * 100f) / total : 0, total);
    }
}
