/*
 * Handles the positive button of the dialog built by UpdateChecker by casting the checker's
 * Activity to BrowserActivity and passing it the download URL read from the XML.
 */
package app.web.browser.util;

import android.content.DialogInterface;

import app.web.browser.BrowserActivity;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;
    final String downloadUrl;

    DownloadClickListener(UpdateChecker updateChecker, String downloadUrl) {
        this.updateChecker = updateChecker;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        BrowserActivity browserActivity = (BrowserActivity) updateChecker.context;
        browserActivity.isDownloadUrl(updateChecker.context, downloadUrl);
    }
}
