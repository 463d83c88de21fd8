/*
 * Relays FileDownloader callbacks for one task to BrowserActivity's download bar, reaching the
 * activity through the StartDownloadClickListener that created it. The pending, progress, paused
 * and warn callbacks show byte counts. The completed, paused and error callbacks re-enable the
 * start button and disable pause, so the user can start again or resume.
 */
package app.web.browser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.Locale;

// 下载进度回调：更新下载栏，完成后隐藏下载栏
class DownloadProgressListener extends FileDownloadListener {
    final StartDownloadClickListener downloadClickListener;

    DownloadProgressListener(StartDownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        showProgress(soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        showProgress(soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        BrowserActivity browser = downloadClickListener.browser;
        browser.downloadInfoLabel.setText(task.getTargetFilePath());
        browser.downloadAddButton.setEnabled(true);
        browser.downloadPauseButton.setEnabled(false);
        // Hiding is posted to the download view's queue rather than done inline, so it runs after
        // the label and button changes above.
        browser.downloadView.post(new HideBannerTask(this));
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        showProgress(soFarBytes, totalBytes);
        downloadClickListener.browser.downloadAddButton.setEnabled(true);
        downloadClickListener.browser.downloadPauseButton.setEnabled(false);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        BrowserActivity browser = downloadClickListener.browser;
        // Some throwables have no message, and toString() still gives at least the class name.
        browser.downloadInfoLabel.setText(e.getMessage() != null ? e.getMessage() : e.toString());
        browser.downloadAddButton.setEnabled(true);
        browser.downloadPauseButton.setEnabled(false);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        // 同一个任务已在下载队列中
        showProgress(task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
    }

    private void showProgress(int soFarBytes, int totalBytes) {
        String text;
        if (totalBytes > 0) {
            // 100L forces long arithmetic, so soFarBytes * 100 cannot overflow int. For example,
            // 512000 of 2048000 gives 25 and the label "25%  512000/2048000".
            long percent = soFarBytes * 100L / totalBytes;
            text = String.format(Locale.ROOT, "%d%%  %d/%d", percent, soFarBytes, totalBytes);
        } else {
            // With no known total, only the received count is shown. The count is clamped, so a
            // negative value displays as 0.
            text = String.valueOf(Math.max(soFarBytes, 0));
        }
        downloadClickListener.browser.downloadInfoLabel.setText(text);
    }
}
