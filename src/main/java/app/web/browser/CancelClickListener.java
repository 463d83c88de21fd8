/*
 * Dismisses its AdDialog when the bound view, the dialog's cancel button, is clicked.
 */
package app.web.browser;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final AdDialog dialog;
    CancelClickListener(AdDialog dialog)
    {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
