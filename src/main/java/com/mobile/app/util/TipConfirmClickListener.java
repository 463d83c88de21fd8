/*
 * Confirm-button listener for a tip dialog. It always dismisses the dialog, then finishes the
 * runnable's context when that runnable's needExit flag is set.
 */
package com.mobile.app.util;

import android.content.DialogInterface;

class TipConfirmClickListener implements DialogInterface.OnClickListener {
    final TipDialogRunnable tipDialogRunnable;

    TipConfirmClickListener(TipDialogRunnable tipDialogRunnable) {
        this.tipDialogRunnable = tipDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (tipDialogRunnable.needExit) {
            tipDialogRunnable.context.finish();
        }
    }
}
