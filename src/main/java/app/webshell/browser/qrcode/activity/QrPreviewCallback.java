/*
 * Forwards the raw bytes of each camera preview frame to the owning CameraActivity's onFrame,
 * ignoring which Camera delivered them.
 */
package app.webshell.browser.qrcode.activity;

import android.hardware.Camera;

class QrPreviewCallback implements Camera.PreviewCallback {
    final CameraActivity activity;

    QrPreviewCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        activity.onFrame(data);
    }
}
