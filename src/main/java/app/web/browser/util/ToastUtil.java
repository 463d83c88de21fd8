package app.web.browser.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 长时间 Toast；可从任意线程调用，在主线程显示
 */
public class ToastUtil {
    public static void showLongToast(Context context, String text) {
        ToastTask task = new ToastTask(context, text);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void showLongToast(Context context, int resId) {
        showLongToast(context, context.getString(resId));
    }
}
