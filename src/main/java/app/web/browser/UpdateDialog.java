/*
 * Builds and shows a confirm dialog whose message is the file URL. OK goes to
 * DownloadPromptListener and Cancel to DismissClickListener, and both are given this object. The
 * dialog uses the passed context rather than the browser field.
 */
package app.web.browser;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

// 询问是否下载文件（在主线程中运行）
class UpdateDialog implements Runnable {
    final BrowserActivity browser;
    final Context context;
    final String url;

    UpdateDialog(BrowserActivity browser, Context context, String url) {
        this.browser = browser;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(url)
                .setPositiveButton(R.string.ok, new DownloadPromptListener(this))
                .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                .show();
    }
}
