/*
 * Click handler that hides the laws layout, stores a decoded key and value in ConfigStore, and
 * then calls the browser's jump and givePermissionEx in that order.
 */
package app.web.browser;

import android.view.View;

import app.web.browser.util.ConfigStore;

import decoder.StringDecoder;

// 用户同意
class AgreeClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    AgreeClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.lawsLayout.setVisibility(View.GONE);
        ConfigStore.SetConfig(browser, StringDecoder.decode("") , StringDecoder.decode(""));
        browser.jump();
        browser.givePermissionEx();
    }
}
