/*
 * Positive-button handler for the camera prompt. It adds a random ad for the activity, asks for
 * permissions when the checked one is missing, and then opens the camera, all through the activity
 * of the owning CameraClickListener.
 */
package app.web.browser;

import android.content.DialogInterface;

import app.web.browser.util.AdManager;
import app.web.browser.util.PermissionUtils;

import decoder.StringDecoder;

class AddAdClickListener implements DialogInterface.OnClickListener
{
    final CameraClickListener cameraListener;
    AddAdClickListener(CameraClickListener cameraListener)
    {
        this.cameraListener=cameraListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AdManager.addRandomAd(true, cameraListener.activity.selfActivity); if (!PermissionUtils.hasPermission(cameraListener.activity, StringDecoder.decode(""))) cameraListener.activity.requestPermissions(); cameraListener.activity.openCamera();
    }
}
