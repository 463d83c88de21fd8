/*
 * Calls BrowserActivity.isDownloadUrl for one URL on whatever thread runs this task, reaching the
 * activity through the listener that created it.
 */
package app.web.browser;

// 在线程池中检查下载地址（联网请求不能在主线程）
class DownloadRunnable implements Runnable {
    final DownloadStartListener listener;
    final String url;

    DownloadRunnable(DownloadStartListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        listener.browser.isDownloadUrl(listener.browser, url);
    }
}
