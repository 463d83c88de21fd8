/*
 * Click handler for the pause button: it enables the add button and disables the pause button,
 * pauses every FileDownloader task rather than a single one, and then hides the download view.
 */
package app.web.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

// 暂停下载按钮点击时调用
class PauseDownloadClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    PauseDownloadClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.downloadAddButton.setEnabled(true);
        browser.downloadPauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
        browser.downloadView.setVisibility(View.GONE);
    }
}
