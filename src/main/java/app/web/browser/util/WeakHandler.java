/*
 * Handler that holds only a weak reference to its MessageTarget, so queued messages do not keep
 * the target alive; after it is collected, messages are dropped.
 */
package app.web.browser.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler,引用对象的容器
 */
public class WeakHandler extends Handler {

    private final WeakReference<MessageTarget> ownerRef;

    public WeakHandler( MessageTarget target) {
        super();
        ownerRef = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageTarget t = ownerRef.get();
        if (t != null && msg != null) {
            t.handleMsg(msg);
        }
    }
}
