/*
 * Reports upload progress to the callback as a percentage of total, so 300 of 1200 bytes sent
 * gives 25.0.
 */
package com.mobile.app.util;

class ProgressNotifyRunnable implements Runnable {
    final HttpClient httpClient;
    final HttpCallback callBack;
    final long sent;
    final long total;

    ProgressNotifyRunnable(HttpClient httpClient, HttpCallback callBack, long sent, long total) {
        this.httpClient = httpClient;
        this.callBack = callBack;
        this.sent = sent;
        this.total = total;
    }

    @Override
    public void run() {
        callBack.onProgress((sent * 100f) / total, total);
    }
}
