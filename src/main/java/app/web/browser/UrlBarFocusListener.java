/*
 * Focus handler for the URL bar that switches its text between an editing state and a display
 * state. On gaining focus it clears the text, but only when the WebView has a URL. On losing focus
 * it shows the page title, cut to 14 characters plus an ellipsis, and hides the soft keyboard.
 * Nothing happens at all while the WebView is null.
 */
package app.web.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import decoder.StringDecoder;

// URL栏获得焦点失去焦点时调用
class UrlBarFocusListener implements View.OnFocusChangeListener {
    final BrowserActivity browser;

    UrlBarFocusListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (browser.webView == null) { 
            return;
        }
        if (hasFocus) {
            if (browser.webView.getUrl() == null) { 
                return;
            }
            browser.searchText.setText(""); 
        } else {
            String title = browser.webView.getTitle();
            // Example: a 20-character title becomes its first 14 characters followed by "...",
            // while a null title is set as it is.
            if (title != null && title.length() > 14) {
                browser.searchText.setText(title.subSequence(0, 14) + "...");
            } else {
                browser.searchText.setText(title);
            }

            // The system service name comes from the decoder, and the cast assumes that service is
            // an InputMethodManager.
            InputMethodManager imm = (InputMethodManager) browser.getSystemService(StringDecoder.decode(""));
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
