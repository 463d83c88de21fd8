/*
 * Key handler for the address bar that opens the typed text when Enter is pressed.
 */
package app.web.browser;

import android.view.KeyEvent;
import android.view.View;

// 地址栏按回车时打开输入的内容
class SearchKeyListener implements View.OnKeyListener {
    final BrowserActivity browser;

    SearchKeyListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        String text = browser.searchText.getText().toString();
        if (text.trim().isEmpty()) {
            // Blank input is not consumed, so Enter on an empty bar gets its default handling.
            return false;
        }
        // Enter sends both DOWN and UP. Both are consumed, but only UP loads, so one press opens
        // the page once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            browser.loadUrl(text);
        }
        return true;
    }
}
