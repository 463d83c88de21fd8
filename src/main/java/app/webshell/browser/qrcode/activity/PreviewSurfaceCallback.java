/*
 * Passes the preview surface's lifecycle to CameraActivity: it stores the holder, starts the
 * preview once the surface exists, and releases the camera when the surface goes away.
 */
package app.webshell.browser.qrcode.activity;

import android.view.SurfaceHolder;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final CameraActivity activity;

    PreviewSurfaceCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.surfaceHolder = holder;
        activity.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is cleared first, so a later openCamera waits for surfaceCreated.
        activity.surfaceHolder = null;
        activity.releaseCamera();
    }
}
