package com.mobile.app.util;

import java.io.InputStream;

/**
 * HTTP 响应
 */
public class HttpResponse {
    /**
     * 响应码（连接失败时为 -1）
     */
    public int code;

    /**
     * 响应说明（HTTP 状态说明，连接失败时为异常信息）
     */
    public String message;

    /**
     * 响应体（响应码 >= 400 时为错误流）
     */
    public InputStream inputStream;

    /**
     * 响应体长度（未知时为 -1）
     */
    public long contentLength;
}
