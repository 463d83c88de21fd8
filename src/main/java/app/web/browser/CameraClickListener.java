/*
 * Handles a camera button click. On Android 6 and later it requests the checked permission with
 * request code 100 if it is missing. It then either shows a MessageDialog prompt whose OK runs
 * AddAdClickListener, or opens the camera directly when ads are off.
 */
package app.web.browser;

import android.os.Build;
import android.view.View;

import app.web.browser.util.PermissionUtils;

import decoder.StringDecoder;

class CameraClickListener implements View.OnClickListener {
    CameraClickListener(BrowserActivity activity)
    {
        this.activity = activity;
    }
    final BrowserActivity activity;
    @Override
    public void onClick(View v)
    {
        String[] perms = { StringDecoder.decode("") };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (!PermissionUtils.isHasPermisssions(activity, perms))
            {
                PermissionUtils.requestPermisssions(activity, perms, 100);
            }
        }

        // With ads enabled, the camera opens only from the dialog's OK button; cancel goes to
        // EmptyDialogListener.
        if (AppConfig.replaceflag_IS_SHOW_AD)
            new MessageDialog(activity).setTitleEx(activity.selfActivity.getString(R.string.camera_prompt_title)).setMessageEx(activity.getString(R.string.camera_prompt_message)).setPositiveButton(activity.selfActivity.getString(R.string.ok), new AddAdClickListener(this)).setNegativeButton(activity.selfActivity.getString(R.string.cancel), new EmptyDialogListener(this)).show();
        else
        {
            activity.openCamera();
        }
    }
}
