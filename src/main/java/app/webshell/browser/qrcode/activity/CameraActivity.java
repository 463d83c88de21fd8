/*
 * Shows the camera preview in a full-screen SurfaceView, passes each preview frame to zxing's QR
 * reader, and on the first decoded text posts a load-URL event and closes. The camera is opened in
 * onResume and released in onPause and onDestroy. PreviewSurfaceCallback supplies the surface
 * holder. Preview starts only when both the camera and the holder exist, so whichever of the two
 * arrives second starts it.
 */
package app.webshell.browser.qrcode.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.web.browser.App;
import app.web.browser.util.AdEvent;
import app.web.browser.util.EventBusUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫码：相机预览帧（NV21）交给 zxing 识别，识别出的文字交给浏览器打开
 */
public class CameraActivity extends Activity {
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Camera camera;
    int previewWidth;
    int previewHeight;
    /**
     * Once set, onFrame ignores every later frame, so only one event is ever sent.
     */
    boolean resultSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    void openCamera() {
        // An already open camera is kept, so a repeated onResume does not open it twice.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        // Camera.open can throw (for example, when the camera is busy) or return null; either way
        // the activity closes.
        if (camera == null) {
            finish();
            return;
        }
        // The preview size is kept for decodeFrame. setDisplayOrientation rotates only the
        // on-screen image, not the frame bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewCallback(new QrPreviewCallback(this));
        // On the first resume the surface may not exist yet; surfaceCreated then starts the
        // preview.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    void startPreview() {
        if (camera == null || surfaceHolder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            releaseCamera();
            finish();
            return;
        }
        camera.startPreview();
    }

    void releaseCamera() {
        if (camera == null) {
            return;
        }
        // Clearing the callback and nulling the field make later releaseCamera or startPreview
        // calls return early.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * 处理一帧预览：识别出二维码则交给浏览器并关闭
     */
    void onFrame(byte[] data) {
        if (resultSent) {
            return;
        }
        String text = decodeFrame(data, previewWidth, previewHeight);
        if (text == null) {
            return;
        }
        // The flag is set and the camera released before the event is sent and the activity
        // finishes.
        resultSent = true;
        releaseCamera();
        EventBusUtil.sendEvent(new AdEvent<>(App.loadUrlEventCode, text));
        finish();
    }

    /**
     * 从 NV21 帧（前 width*height 字节为亮度）中识别二维码；没有则返回 null
     */
    static String decodeFrame(byte[] data, int width, int height) {
        // The crop is the whole frame with no mirroring, so only the luminance plane is read; a
        // 640x480 frame uses its first 307200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            Result result = new QRCodeReader().decode(bitmap);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
