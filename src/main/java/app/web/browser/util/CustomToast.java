package app.web.browser.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {

    private static CustomToast lastToast;
    private static CustomToast currentToast;
    TextView textView;

    public CustomToast(Context context) {
        super(context);
        textView = new TextView(context);
        setView(textView);
    }

    /**
     * Show a toast message on the screen, always as a long toast
     *
     * @param context - Context
     * @param msg     - Message
     * @param len     - Duration of the toast message (ignored)
     */
    public static void showToast(Context context, String msg, int len) {
        ToastUtil.showLongToast(context, msg);
    }

    /**
     * Show a toast message on the screen, always as a long toast
     *
     * @param context  - Context
     * @param msg      - Message
     * @param len      - Duration of the toast message (ignored)
     * @param disabled - ignored
     */
    public static void showToast(Context context, String msg, int len, boolean disabled) {
        ToastUtil.showLongToast(context, msg);
    }

    /**
     * Show a toast message on the screen, always as a long toast
     *
     * @param context - Context
     * @param resid   - message resource identifier
     * @param len     - Duration of the toast message (ignored)
     */
    public static void showToast(Context context, int resid, int len) {
        ToastUtil.showLongToast(context, resid);
    }

    /**
     * Show a toast message on the screen, always as a long toast
     *
     * @param context  - Context
     * @param resid    - message resource identifier
     * @param len      - Duration of the toast message (ignored)
     * @param disabled - ignored
     */
    public static void showToast(Context context, int resid, int len, boolean disabled) {
        ToastUtil.showLongToast(context, resid);
    }

    /**
     * Set the text to the toast message
     *
     * @param s - CharSequence containing text to set
     */
    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }

}
