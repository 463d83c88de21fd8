/*
 * Base class for request callbacks. A worker thread hands it a finished HttpResponse through
 * onSeccess or onError. These parse or report the response, then post a SuccessRunnable or
 * FailureRunnable to a Handler on the main looper. Subclasses supply the parsing, which runs off
 * the main thread, and the UI-side reactions. HttpClient also posts upload progress through
 * mMainHandler.
 */
package com.mobile.app.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * HTTP 请求回调：在工作线程解析响应，在主线程报告结果
 *
 * @param <T> 解析结果的类型
 */
public abstract class HttpCallback<T> {

    /**
     * 主线程 Handler
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 功能描述（在工作线程把响应解析成结果，失败时返回 null）
     */
    public abstract T onParseResponse(HttpResponse httpResponse);

    /**
     * 请求成功（主线程）
     */
    public abstract void onSuccess(T result);

    /**
     * 请求失败（主线程）
     */
    public abstract void onFailure(int code, String msg);

    /**
     * 进度（主线程）
     *
     * @param percent 百分比 0-100
     * @param total   总长度
     */
    public abstract void onProgress(float percent, long total);

    void onSeccess(HttpResponse httpResponse) {
        T result;
        try {
            result = onParseResponse(httpResponse);
        } catch (RuntimeException e) {
            mMainHandler.post(new FailureRunnable(this, httpResponse, e.toString()));
            return;
        } finally {
            // The finally closes the response stream whether parsing returns a result, returns
            // null or throws, so onParseResponse must read all it needs before it returns.
            closeQuietly(httpResponse.inputStream);
        }
        // A null parse result counts as a failure, so onSuccess never receives null.
        if (result == null) {
            mMainHandler.post(new FailureRunnable(this, httpResponse, "response could not be parsed"));
        } else {
            mMainHandler.post(new SuccessRunnable<T>(this, result));
        }
    }

    /**
     * Closes any stream and reports the response's message as the failure, without trying to parse
     * anything.
     */
    void onError(HttpResponse httpResponse) {
        closeQuietly(httpResponse.inputStream);
        mMainHandler.post(new FailureRunnable(this, httpResponse, httpResponse.message));
    }

    /**
     * 功能描述（读出流中的全部字节）
     */
    protected byte[] input2byte(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        return outputStream.toByteArray();
    }

    private static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }
}
