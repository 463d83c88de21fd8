/*
 * WebView client for the browser activity that decides where each navigated URL goes and runs
 * scripts after every page load. shouldOverrideUrlLoading keeps URLs that urlCanLoad accepts
 * inside the WebView, unless an inner-domain list is configured and the URL matches none of its
 * entries, in which case an external browser opens it. URLs that urlCanLoad rejects go to
 * startThirdpartyApp. onPageStarted refreshes the chrome client's progress, and onPageFinished
 * schedules a delayed message, updates the forward button and evaluates the injected, copy and
 * video scripts.
 */
package app.web.browser;

import android.graphics.Bitmap;
import android.os.Build;

import decoder.StringDecoder;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity browser;

    BrowserWebViewClient(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // urlCanLoad receives the lower-cased URL, but openBrowser and startThirdpartyApp get the
        // URL in its original case.
        if (browser.urlCanLoad(url.toLowerCase())) {

            // 不在内部域名列表中的链接交给外部浏览器打开
            if(!AppConfig.replaceflag_innerDomain.equals("")){
                String[] innerDomains = AppConfig.replaceflag_innerDomain.split(",");
                boolean contains = false;
                for (String host : innerDomains) {
                    if (url.toLowerCase().contains(host.toLowerCase())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    BrowserActivity.openBrowser(browser.selfActivity, url);
                    return true;
                }
            }

            // Returning false lets the WebView load the URL itself.
            return false;
        } else {

            browser.startThirdpartyApp(url);

            // Returning true stops the WebView from loading the URL.
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        browser.chromeClient.refreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Message 0 reaches delayedHandler 5000 ms later, once for every finished page.
        browser.delayedHandler.sendEmptyMessageDelayed(0, 5000L);
        // Build.VERSION.SDK holds the API level as a string, so it is parsed before being compared
        // with JELLY_BEAN (API 16).
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
            browser.changGoForwardButton(view);
        }

        // 输入用户自定义 JS
        if(!"".equals(AppConfig.replaceflag_INJECT_JS)) {
            browser.webView.evaluateJavascript(AppConfig.replaceflag_INJECT_JS, null);
        }

        // When copying is not allowed, a decoded script runs on every finished page.
        if (!AppConfig.replaceflag_IS_CAN_COPY) {
            String copyScript = StringDecoder.decode("");
            browser.webView.evaluateJavascript(copyScript, null);
        }

        // The video script joins three decoded parts, and the middle part is included only when
        // IS_FULLVIDEO_INBROWSER is true. It is evaluated on every page.
        String videoScript = StringDecoder.decode("") +
                (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER ? StringDecoder.decode("") : "") +
                StringDecoder.decode("");
        browser.webView.evaluateJavascript(videoScript, null);
    }
}
