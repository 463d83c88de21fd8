/*
 * Click handler for the AdDialog confirm button: it dismisses the dialog first, then forwards to
 * positiveListener with index 0 when one is set.
 */
package app.web.browser;

import android.view.View;

// Dialog点击确认按钮时调用
class DialogConfirmClickListener implements View.OnClickListener {
    final AdDialog dialog;

    DialogConfirmClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View vp) {
        // Any exception thrown while dismissing the dialog or running the listener is caught and
        // dropped.
        try {
            dialog.dismiss();
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
        } catch (Exception e) {
        }
    }
}
