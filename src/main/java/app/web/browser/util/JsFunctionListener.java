package app.web.browser.util;

/**
 * 监听js方法调用回调
 */
public interface JsFunctionListener {
    /**
     * js方法被调用的回调
     *
     * @param functionName 方法名
     */
    void onJsFunctionCalled(String functionName);
}
