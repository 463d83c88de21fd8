/*
 * Negative button of MessageDialog: it calls the dialog's negative listener, if one is set, with
 * BUTTON_NEGATIVE and then dismisses. An exception thrown by the listener is swallowed and also
 * skips the dismiss.
 */
package app.web.browser;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener
{
    final MessageDialog dialog;
    NegativeButtonClickListener(MessageDialog dialog)
    {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v)
    {
        try { if (dialog.negativeListener != null) dialog.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE); dialog.dismiss(); } catch (Exception ex) { }
    }
}
