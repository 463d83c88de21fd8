/*
 * Confirm-button handler for MessageDialog. It calls the positive listener with which set to 0
 * when one is set, then dismisses the dialog.
 */
package app.web.browser;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
    final MessageDialog dialog;
    ConfirmClickListener(MessageDialog dialog)
    {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v)
    {
        // Exceptions are swallowed, and a throw from the listener skips the dismiss.
        try { if (dialog.positiveListener != null) dialog.positiveListener.onClick(dialog, 0); dialog.dismiss(); } catch (Exception ex) { }
    }
}
