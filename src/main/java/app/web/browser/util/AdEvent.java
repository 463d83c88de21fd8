/*
 * Immutable EventBus message pairing an int code with typed data. The one-argument constructor
 * leaves data null, so receivers must check it.
 */
package app.web.browser.util;

/**
 * EventBus 消息：消息码 + 可选数据
 */
public class AdEvent<T> {
    private final int code;
    private final T data;

    public AdEvent(int code) {
        this(code, null);
    }

    public AdEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
