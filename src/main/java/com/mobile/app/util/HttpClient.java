/*
 * Sends a POST synchronously over HttpURLConnection and returns an HttpResponse whose stream is
 * left open; HttpCallback later reads and closes it. The body is written in 8 KB chunks, and after
 * each chunk a progress Runnable is posted to the callback's main-thread Handler. I/O failures
 * come back as code -1 instead of exceptions.
 */
package com.mobile.app.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 阻塞式 HTTP 客户端（在工作线程调用）
 */
public class HttpClient {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    public HttpClient() {
    }

    /**
     * 功能描述（POST 请求）
     *
     * @param url         地址
     * @param body        请求体
     * @param contentType 请求体类型
     * @param headers     附加请求头，可为 null
     * @param callBack    在主线程接收写出进度的回调
     * @return 响应；连接失败时 code 为 -1，message 为异常信息
     */
    public HttpResponse postData(String url, String body, String contentType, Map<String, String> headers, HttpCallback callBack) {
        HttpResponse httpResponse = new HttpResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", contentType);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            // Fixed-length streaming sends a Content-Length header and keeps the connection from
            // buffering the whole body a second time.
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream outputStream = connection.getOutputStream();
            try {
                long total = data.length;
                // A 20,000-byte body is written as 8192, 8192 and 3616 bytes, posting progress
                // sums of 8192, 16384 and 20000 out of 20000. An empty body writes nothing and
                // posts no progress.
                for (int sum = 0; sum < data.length; ) {
                    int len = Math.min(8192, data.length - sum);
                    outputStream.write(data, sum, len);
                    sum += len;
                    callBack.mMainHandler.post(new ProgressNotifyRunnable(this, callBack, sum, total));
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            httpResponse.code = connection.getResponseCode();
            httpResponse.message = connection.getResponseMessage();
            httpResponse.contentLength = connection.getContentLength();
            // For status 400 and above, getInputStream would throw, so the error stream is used
            // instead; it can be null when the server sent no body.
            if (httpResponse.code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                httpResponse.inputStream = connection.getErrorStream();
            } else {
                httpResponse.inputStream = connection.getInputStream();
            }
        } catch (IOException e) {
            // Every IOException lands here, including timeouts and those from getResponseCode, so
            // callers check for code -1 instead of catching.
            httpResponse.code = -1;
            httpResponse.message = e.toString();
            httpResponse.inputStream = null;
            httpResponse.contentLength = -1;
        }
        return httpResponse;
    }
}
