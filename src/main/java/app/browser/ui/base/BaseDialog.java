package app.browser.ui.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Common base of the app's themed dialogs (AdDialog, MessageDialog): a Dialog that keeps its context in mContext.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }
}
