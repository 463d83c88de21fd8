/*
 * Start button handler. It disables start and enables pause, picks a folder and a file name, and
 * starts a FileDownloader task that reports to a new DownloadProgressListener.
 */
package app.web.browser;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

import app.web.browser.util.ScreenInfo;

import com.liulishuo.filedownloader.FileDownloader;

// 开始（或继续）下载按钮点击时调用
class StartDownloadClickListener implements View.OnClickListener {
    final BrowserActivity browser;
    final String url;

    StartDownloadClickListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The buttons flip before the task starts, so a second tap cannot queue the same URL.
        // DownloadProgressListener flips them back on pause, error or completion.
        browser.downloadAddButton.setEnabled(false);
        browser.downloadPauseButton.setEnabled(true);
        File folder = downloadFolder();
        String name = fileName();
        // With a name the full file path is given. With setPath(folder, true) the path is treated
        // as a directory.
        if (name != null) {
            FileDownloader.getImpl().create(url)
                    .setPath(new File(folder, name).getAbsolutePath())
                    .setListener(new DownloadProgressListener(this))
                    .start();
        } else {
            // 没有可用的文件名：交给下载库按响应头决定文件名
            FileDownloader.getImpl().create(url)
                    .setPath(folder.getAbsolutePath(), true)
                    .setListener(new DownloadProgressListener(this))
                    .start();
        }
    }

    private File downloadFolder() {
        // Falls back to internal app storage when external storage is unavailable and
        // getExternalFilesDir returns null.
        File folder = browser.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = browser.getFilesDir();
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    // 记住的文件名优先，否则取地址最后一段
    private String fileName() {
        String name = ScreenInfo.getEndLocalName(url);
        if (name == null) {
            name = Uri.parse(url).getLastPathSegment();
        }
        return name == null || name.isEmpty() ? null : name;
    }
}
