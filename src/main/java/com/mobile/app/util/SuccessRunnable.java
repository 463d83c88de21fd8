/*
 * Carries a parsed result to the main thread, where run hands it to the callback's onSuccess.
 */
package com.mobile.app.util;

class SuccessRunnable<T> implements Runnable {
    final HttpCallback<T> httpCallback;
    final T result;

    SuccessRunnable(HttpCallback<T> httpCallback, T result) {
        this.httpCallback = httpCallback;
        this.result = result;
    }

    @Override
    public void run() {
        httpCallback.onSuccess(result);
    }
}
