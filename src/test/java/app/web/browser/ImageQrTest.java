/*
 * Robolectric tests of the image long-press menu (save into MediaStore, share through a chooser),
 * of the QR scanner opened from the toolbar icon, and of permission requests answered later. The
 * image tests long-press a small generated PNG data URL and pick a menu item. The QR test paints a
 * generated code into a camera frame and checks that the decoded URL opens in the browser.
 */
package app.web.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.web.browser.util.PermissionUtils;
import app.webshell.browser.qrcode.activity.CameraActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImageQrTest {
    /**
     * Captured per test instance, so restore puts the static flags back.
     */
    final boolean savePic = AppConfig.replaceflag_IS_SAVEPIC, ads = AppConfig.replaceflag_IS_SHOW_AD;

    @After
    public void restore() {
        AppConfig.replaceflag_IS_SAVEPIC = savePic;
        AppConfig.replaceflag_IS_SHOW_AD = ads;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    // WebView.performLongClick goes to the (absent) Chromium provider: call the web view's long-click listener on a hit
    static boolean longPress(BrowserActivity browser, int type, String extra) {
        WebView view = (WebView) browser.webView.getView();
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        return shadowOf(view).getOnLongClickListener().onLongClick(view);
    }

    // long-press a 3x2 PNG data-URL image and pick a menu item
    static BrowserActivity pick(int item) {
        AppConfig.replaceflag_IS_SAVEPIC = true;
        BrowserActivity browser = Start.launch();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(browser.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Only an image hit opens the menu: a link hit returns false (not consumed), while the
        // image hit returns true.
        assertFalse(longPress(browser, WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://127.0.0.1:1/"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3x2 bitmap gives dimensions that the save test can check after decoding the stored
        // bytes.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        assertTrue(longPress(browser, WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The menu order is Save, View, Share, Cancel, so item 0 saves and item 2 shares.
        assertEquals("[Save, View, Share, Cancel]", Arrays.toString(shadowOf(menu).getItems()));
        shadowOf(menu).clickOnItem(item);
        assertFalse(menu.isShowing());
        return browser;
    }

    @Test
    public void saveStoresTheImageInTheGallery() throws Exception {
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The shadow resolver hands this stream to whoever opens row 1 of external images, which
        // captures the PNG that gets written.
        resolver.registerOutputStream(Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, "1"), out);
        pick(0);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The first insert's values give the display name and MIME type, and the toast names the
        // file under Pictures/.
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("File saved: Pictures/" + values.get(Media.DISPLAY_NAME), ShadowToast.getTextOfLatestToast());
        assertEquals("image/png", values.get(Media.MIME_TYPE));
        Bitmap saved = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        assertEquals(3, saved.getWidth());
        assertEquals(2, saved.getHeight());
    }

    @Test
    public void shareOffersTheImage() throws Exception {
        // The chooser may arrive after other started activities, so each poll drains them all and
        // keeps the chooser. Its inner SEND intent streams the URI of the inserted image.
        BrowserActivity browser = pick(2);
        Intent[] chooser = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(browser).getNextStartedActivity()) != null; )
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) chooser[0] = i;
            return chooser[0] != null;
        });
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, "1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void qrIconScansAUrlIntoTheBrowser() throws Exception {
        // With ads off, the QR icon's click is expected to start CameraActivity directly.
        AppConfig.replaceflag_IS_SHOW_AD = false;
        BrowserActivity browser = Start.launch();
        browser.findViewById(R.id.QR_code_icon).performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        CameraActivity scanner = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        SurfaceView surface = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        // surfaceCreated is invoked by hand on every registered callback; afterwards the camera
        // must be previewing.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // The QR code is drawn at the preview size. The frame is YUV 4:2:0-sized, so a 640x480
        // preview needs 460,800 bytes. Chroma is left at a neutral 128, and luma is 0 for dark
        // modules and 255 for light ones.
        BitMatrix qr = new QRCodeWriter().encode("http://127.0.0.1:1/scanned", BarcodeFormat.QR_CODE, w, h);
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) frame[y * w + x] = (byte) (qr.get(x, y) ? 0 : 255);
        // Delivering the frame through the camera's preview callback should decode it. The scanner
        // then finishes and the browser loads the scanned URL.
        shadowOf(camera).invokePreviewCallback(frame);
        ShadowLooper.idleMainLooper();
        assertTrue(scanner.isFinishing());
        assertEquals("http://127.0.0.1:1/scanned", Start.loaded(browser.webView));
    }

    // answers the oldest permission request that the system's dialog holds
    static void answer(BrowserActivity browser, int result) {
        // The request is the next started activity. Replying RESULT_OK with a one-element results
        // array delivers that grant or denial to the activity.
        Intent request = shadowOf(browser).getNextStartedActivity();
        shadowOf(browser).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{""})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void cameraPermissionIsAnsweredLater() {
        BrowserActivity browser = Start.launch();
        // Answered before the loop, so each answer in the loop matches the request just made.
        answer(browser, PackageManager.PERMISSION_DENIED); // the registration check's request
        // Each round requests again under CALLBACK_REQUEST_CODE. No toast appears before the
        // answer, and only a denial produces one.
        for (int result : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            ShadowToast.reset();
            browser.requestPermissions();
            assertEquals(PermissionUtils.CALLBACK_REQUEST_CODE, shadowOf(browser).getLastRequestedPermission().requestCode);
            assertNull(ShadowToast.getLatestToast());
            answer(browser, result);
            assertEquals(result == PackageManager.PERMISSION_DENIED, ShadowToast.getLatestToast() != null);
        }
        // one missing permission among granted ones is still asked for
        shadowOf(browser.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // INTERNET is granted but CAMERA is not, so the call must still issue a request under code
        // 100.
        PermissionUtils.requestPermisssions(browser, new String[]{Manifest.permission.CAMERA, Manifest.permission.INTERNET}, 100);
        assertEquals(100, shadowOf(browser).getLastRequestedPermission().requestCode);
    }
}
