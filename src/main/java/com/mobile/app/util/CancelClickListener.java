/*
 * A dialog button listener that only dismisses its dialog, and keeps a reference to the
 * ShowSaveDialogRunnable passed in.
 */
package com.mobile.app.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ShowSaveDialogRunnable showSaveDialogRunnable;

    CancelClickListener(ShowSaveDialogRunnable showSaveDialogRunnable) {
        this.showSaveDialogRunnable = showSaveDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
