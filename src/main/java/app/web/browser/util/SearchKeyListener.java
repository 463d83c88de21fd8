/*
 * Dialog key listener that consumes the search key, so the dialog's default handling never sees
 * it, and passes every other key through.
 */
package app.web.browser.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH)
            return true;
        return false;
    }
}
