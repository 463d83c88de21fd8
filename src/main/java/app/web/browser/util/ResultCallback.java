package app.web.browser.util;

public interface ResultCallback {
    /**
     * 回调处理结果
     *
     * @param result 结果内容
     */
    public void CallBack(Object result);
}
