/*
 * Dialog button handler that ends the whole process with System.exit(0) when clicked.
 */
package app.web.browser.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final AppExitHost appExitHost;

    ExitClickListener(AppExitHost appExitHost) {
        this.appExitHost = appExitHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        System.exit(0);
    }
}
