/*
 * Click handler that sets the browser's websiteFrame to GONE, which removes it from layout rather
 * than leaving blank space.
 */
package app.web.browser;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    HideViewClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.websiteFrame.setVisibility(View.GONE);
    }
}
