/*
 * Runnable that hides the browser's download view, reached through progressListener, its
 * downloadClickListener and that listener's browser. Because it changes a view, it has to run on
 * the UI thread.
 */
package app.web.browser;

import android.view.View;

// 隐藏下载视图
class HideBannerTask implements Runnable {
    final DownloadProgressListener progressListener;

    HideBannerTask(DownloadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        this.progressListener.downloadClickListener.browser.downloadView.setVisibility(View.GONE);
    }
}
