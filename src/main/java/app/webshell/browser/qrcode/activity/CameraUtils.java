/*
 * Checks that the camera can be opened by opening it and releasing it at once; returns false if
 * Camera.open throws or returns null.
 */
package app.webshell.browser.qrcode.activity;

import android.hardware.Camera;

public class CameraUtils {
    /**
     * 相机能否打开（无相机、无权限或被占用时为 false）
     */
    public static boolean isCameraCanUse() {
        Camera camera;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            return false;
        }
        if (camera == null) {
            return false;
        }
        camera.release();
        return true;
    }
}
