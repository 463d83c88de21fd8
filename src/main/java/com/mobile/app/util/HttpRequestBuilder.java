package com.mobile.app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POST 请求：构建请求体，在 TaskExecutor 上发送，结果交给 HttpCallback
 */
public class HttpRequestBuilder {

    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    private static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";

    /**
     * 功能描述（在后台发送 POST 请求）
     *
     * @param url      地址
     * @param params   表单参数（json 为空时使用），可为 null
     * @param json     JSON 请求体，可为 null
     * @param headers  附加请求头，可为 null
     * @param callback 回调
     * @return 任务 id，可交给 TaskExecutor.stop 取消
     */
    public Integer post(String url, Map<String, String> params, String json, Map<String, String> headers, HttpCallback<?> callback) {
        return TaskExecutor.post(new PostRequestRunnable(this, url, params, json, headers, callback));
    }

    /**
     * 功能描述（请求体：有 json 用 json，否则用表单编码的参数）
     */
    String getPostBody(Map<String, String> params, String json) {
        if (json != null && !json.isEmpty()) {
            return json;
        }
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return body.toString();
    }

    /**
     * 功能描述（请求体类型）
     */
    String getPostBodyType(Map<String, String> params, String json) {
        if (json != null && !json.isEmpty()) {
            return CONTENT_TYPE_JSON;
        }
        return CONTENT_TYPE_FORM;
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
