package com.mobile.app.util;

class ProgressNotifyRunnable implements Runnable {
    final HttpClient httpClient;
    final HttpCallback callBack;
    final long finalSum;
    final long total;

    ProgressNotifyRunnable(HttpClient httpClient, HttpCallback callBack, long finalSum, long total) {
        this.httpClient = httpClient;
        this.callBack = callBack;
        this.finalSum = finalSum;
        this.total = total;
    }

    @Override
    public void run() {
        callBack.onProgress((finalSum * 100f) / total, total);
    }
}
