/*
 * Adds a saved file to the media store, then shows a dialog naming that file. Cancel goes to
 * CancelClickListener and confirm opens the file through OpenFileClickListener; both listeners
 * receive this runnable to reach its context and file.
 */
package com.mobile.app.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.web.browser.R;
import app.web.browser.util.FileSizeUtils;

import java.io.File;

class ShowSaveDialogRunnable implements Runnable {
    final Context context;
    final File tempFile;

    ShowSaveDialogRunnable(Context context, File tempFile) {
        this.context = context;
        this.tempFile = tempFile;
    }

    @Override
    public void run() {
        FileSizeUtils.addToMediaStore(context, tempFile);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(String.format(context.getString(R.string.file_saved_message), tempFile))
                .setNegativeButton(R.string.cancel, new CancelClickListener( this))
                .setPositiveButton(R.string.confirm, new OpenFileClickListener(this)).create();
        // The dialog can't be cancelled, so the user has to press one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
