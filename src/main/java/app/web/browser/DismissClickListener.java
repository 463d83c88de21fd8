/*
 * A dialog button handler that only dismisses the dialog that was clicked; the stored UpdateDialog
 * is never read.
 */
package app.web.browser;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener
{
    final UpdateDialog updateDialog;
    DismissClickListener(UpdateDialog updateDialog)
    {
        this.updateDialog=updateDialog;
    }
	public void onClick(android.content.DialogInterface dialog, int which)
	{
        dialog.dismiss();
    }
}
