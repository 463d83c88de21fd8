/*
 * Shows an alert with the given tips text that can't be cancelled, and a single confirm button
 * handled by TipConfirmClickListener. That listener receives this runnable, so it can reach the
 * activity and the needExit flag.
 */
package com.mobile.app.util;

import android.app.Activity;
import android.app.AlertDialog;

import app.web.browser.R;

class TipDialogRunnable implements Runnable {
    final Activity context;
    final String tips;
    final boolean needExit;

    TipDialogRunnable(Activity context, String tips, boolean needExit) {
        this.context = context;
        this.tips = tips;
        this.needExit = needExit;
    }

    @Override
    public void run() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title))
                .setMessage(tips)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.confirm), new TipConfirmClickListener(this))
                .create();
        dialog.setCancelable(false);
        dialog.setInverseBackgroundForced(false);
        dialog.show();
    }
}
