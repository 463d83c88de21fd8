/*
 * Returning true only for the search key consumes it, so search cannot interrupt the dialog; every
 * other key falls through to the dialog's default handling.
 */
package app.web.browser.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截对话框中的搜索键
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {

    final UpdateChecker updateChecker;

    DialogKeyListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {//对话框拦截按键
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
