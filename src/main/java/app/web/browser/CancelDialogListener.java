/*
 * Dialog button handler that cancels its dialog on any press, whatever button index arrives.
 */
package app.web.browser;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
