/*
 * Text watcher on the search field whose only non-empty callback, afterTextChanged, reads the
 * field's text and returns early when that text is non-empty.
 */
package app.web.browser;

import android.text.Editable;
import android.text.TextWatcher;

class UrlTextWatcher implements TextWatcher {
    final BrowserActivity browser;

    UrlTextWatcher(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable e) {
        // When getText returns null, text is null and the method runs on to its end.
        String text = browser.searchText.getText() !=null ? browser.searchText.getText().toString() : null;
        // equalsIgnoreCase against "" acts as an emptiness test; it reads getText again instead of
        // using text.
        if(text != null && !browser.searchText.getText().toString().equalsIgnoreCase("")){
            return;
        }

    }
}
