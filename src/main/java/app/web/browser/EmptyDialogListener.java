/*
 * Dialog button handler whose onClick returns at once. It keeps the CameraClickListener passed to
 * its constructor but never reads it.
 */
package app.web.browser;

import android.content.DialogInterface;

// 空回调，什么都不做
class EmptyDialogListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraListener;

    EmptyDialogListener(CameraClickListener cameraClickListener) {

        this.cameraListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
