/*
 * Shows the website frame and loads the privacy policy URL into the welcome web view, reading the
 * URL from AppConfig on each click.
 */
package app.web.browser;

import android.view.View;

// 显示隐私政策页面（btnCloseWeb 关闭）
class PrivacyLinkClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    PrivacyLinkClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.websiteFrame.setVisibility(View.VISIBLE);
        browser.welcomeWebView.loadUrl(AppConfig.replaceflag_PRIVATE_URL);
    }
}
