/*
 * Dialog button handler that dismisses the dialog and starts an activity from an Intent whose
 * action is a decoded string. startActivity throws ActivityNotFoundException when no activity
 * handles that action.
 */
package app.web.browser;

import android.content.DialogInterface;
import android.content.Intent;

import decoder.StringDecoder;

class StartActivityClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    StartActivityClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(StringDecoder.decode(""));
        browser.startActivity(intent);

    }
}
