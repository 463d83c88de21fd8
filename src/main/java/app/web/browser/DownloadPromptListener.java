/*
 * Takes the same steps as DownloadClickListener: it downloads the UpdateDialog's url through
 * ScreenInfo.startDownload, then dismisses the clicked dialog.
 */
package app.web.browser;

import android.content.DialogInterface;

import app.web.browser.util.ScreenInfo;

/**
 * 文件下载监听
 */
class DownloadPromptListener implements android.content.DialogInterface.OnClickListener
{
    final UpdateDialog updateDialog;
    DownloadPromptListener(UpdateDialog updateDialog)
    {
        this.updateDialog=updateDialog;
    }
	public void onClick(android.content.DialogInterface dialog, int which)
	{

        // Both fields are read on each click, so later changes to the UpdateDialog take effect.
        ScreenInfo.startDownload(updateDialog.url, updateDialog.context);
        dialog.dismiss();
    }
}
