/*
 * Handles the confirm button of the saved-file dialog: it dismisses the dialog and opens the file
 * in another app, with the MIME type from ApkInstaller.getMimeType. If no app can handle the file,
 * the exception text is shown in a long toast. The toast casts the context to Activity, so the
 * context must be an Activity.
 */
package com.mobile.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.web.browser.util.ToastUtil;

import decoder.StringDecoder;

class OpenFileClickListener implements DialogInterface.OnClickListener {
    final ShowSaveDialogRunnable showSaveDialogRunnable;

    OpenFileClickListener(ShowSaveDialogRunnable showSaveDialogRunnable) {
        this.showSaveDialogRunnable = showSaveDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
        try {
            Intent i = new Intent(StringDecoder.decode(""));
            // From Android N a file URI can't be passed to other apps. The file is therefore
            // wrapped in a FileProvider content URI, whose authority is the package name plus a
            // fixed suffix, and read permission is granted. Older versions use the plain file URI.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(
                        showSaveDialogRunnable.context, showSaveDialogRunnable.context.getPackageName() + StringDecoder.decode(""), showSaveDialogRunnable.tempFile);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(contentUri, ApkInstaller.getMimeType(showSaveDialogRunnable.tempFile));
            } else {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.fromFile(showSaveDialogRunnable.tempFile), ApkInstaller.getMimeType(showSaveDialogRunnable.tempFile));
            }
            showSaveDialogRunnable.context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showLongToast((Activity) showSaveDialogRunnable.context, e.toString());
        }
    }
}
