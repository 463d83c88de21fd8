/*
 * Shows the website frame and loads the terms URL into the welcome web view. The URL is read from
 * AppConfig at click time, so later changes apply.
 */
package app.web.browser;

import android.view.View;

// 显示用户协议页面（btnCloseWeb 关闭）
class LawsLinkClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    LawsLinkClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.websiteFrame.setVisibility(View.VISIBLE);
        browser.welcomeWebView.loadUrl(AppConfig.replaceflag_LAWS_URL);
    }
}
