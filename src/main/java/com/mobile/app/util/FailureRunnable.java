/*
 * Passes an HTTP failure to the callback's onFailure with the response's status code and the given
 * message, wrapped so it can be posted to another thread; response must not be null.
 */
package com.mobile.app.util;

class FailureRunnable implements Runnable {
    final HttpCallback httpCallback;
    final HttpResponse response;
    final String errorMessage;

    FailureRunnable(HttpCallback httpCallback, HttpResponse response, String errorMessage) {
        this.httpCallback = httpCallback;
        this.response = response;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        httpCallback.onFailure(response.code, errorMessage);
    }
}
