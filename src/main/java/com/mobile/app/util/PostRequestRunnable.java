/*
 * Sends one POST request on whichever thread runs it and passes the result to the callback. A new
 * HttpClient sends headerMap and the body and content type that HttpRequestBuilder builds from
 * paramsMap and jsonStr.
 */
package com.mobile.app.util;

import java.net.HttpURLConnection;
import java.util.Map;

class PostRequestRunnable implements Runnable {
    final HttpRequestBuilder httpRequestBuilder;
    final String url;
    final Map paramsMap;
    final String jsonStr;
    final Map headerMap;
    final HttpCallback callBack;

    PostRequestRunnable(HttpRequestBuilder httpRequestBuilder, String url, Map paramsMap, String jsonStr, Map headerMap, HttpCallback callBack) {
        this.httpRequestBuilder = httpRequestBuilder;
        this.url = url;
        this.paramsMap = paramsMap;
        this.jsonStr = jsonStr;
        this.headerMap = headerMap;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        HttpClient httpClient = new HttpClient();
        HttpResponse httpResponse = httpClient.postData(url, httpRequestBuilder.getPostBody(paramsMap, jsonStr),
                httpRequestBuilder.getPostBodyType(paramsMap, jsonStr), headerMap, callBack);
        // Only status 200 counts as success. Every other code, including other 2xx codes, goes to
        // onError.
        if (httpResponse.code == HttpURLConnection.HTTP_OK) {
            callBack.onSeccess(httpResponse);
        } else {
            callBack.onError(httpResponse);
        }
    }
}
