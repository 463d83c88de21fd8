/*
 * Starts a download of the UpdateDialog's url with its context through ScreenInfo.startDownload,
 * then dismisses the clicked dialog.
 */
package app.web.browser;

import android.content.DialogInterface;

import app.web.browser.util.ScreenInfo;

/**
 * 文件下载监听
 */
class DownloadClickListener implements DialogInterface.OnClickListener
{
    final UpdateDialog updateDialog;
    DownloadClickListener(UpdateDialog updateDialog)
    {
        this.updateDialog=updateDialog;
    }
    public void onClick(android.content.DialogInterface dialog, int which)
    {
        // The url and context are read at click time, not at construction, so the dialog must hold
        // them before the button is pressed.
        ScreenInfo.startDownload(updateDialog.url, updateDialog.context);
        dialog.dismiss();
    }

}
