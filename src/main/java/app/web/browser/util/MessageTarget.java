package app.web.browser.util;

import android.os.Message;

/**
 * WeakHandler 转发消息的目标
 */
public interface MessageTarget {
    void handleMsg(Message msg);
}
