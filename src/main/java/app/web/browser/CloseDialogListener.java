/*
 * Dialog button handler that dismisses the dialog passed to onClick. That parameter shadows the
 * stored UpdateDialog field, which onClick never reads.
 */
package app.web.browser;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;

    CloseDialogListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
