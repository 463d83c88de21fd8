/*
 * pauseAll pauses every FileDownloader task, not only the one shown in the download bar. Start is
 * then re-enabled so the task can be resumed.
 */
package app.web.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

// 暂停按钮：暂停下载，开始按钮可继续下载
class PauseResumeClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    PauseResumeClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
        browser.downloadAddButton.setEnabled(true);
        browser.downloadPauseButton.setEnabled(false);
    }
}
