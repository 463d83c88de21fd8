/*
 * Dialog button handler that dismisses its dialog on any press; onClick never reads the stored
 * browser reference.
 */
package app.web.browser;

import android.content.DialogInterface;

// 关闭对话框
class DismissDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    DismissDialogListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
