/*
 * WebView download listener that wraps each download URL in a DownloadRunnable and runs it on the
 * proxy thread pool instead of the UI thread.
 */
package app.web.browser;

import app.web.browser.util.ThreadPools;

import com.tencent.smtt.sdk.DownloadListener;

// 网页触发下载时交给线程池处理
class DownloadStartListener implements DownloadListener {
    final BrowserActivity browser;

    DownloadStartListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

        // Only the URL is forwarded; the user agent, content disposition, MIME type and length are
        // not used.
        ThreadPools.getThreadProxyPool().execute(new DownloadRunnable(this, url));
    }
}
