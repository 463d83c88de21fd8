/*
 * Drives the activity's page chrome client directly with fake callbacks and checks what reaches
 * the user and what is handed back to the page. Each test gets a freshly launched BrowserActivity
 * through the field initializers. Stub records every callback into log, so assertions compare the
 * exact order of confirms, cancels, geolocation answers and custom-view hides. press reads the
 * latest dialog's message, clicks one of its buttons and checks that it closed. The file-chooser
 * tests route the picker through the activity result into got, and restore resets the static flags
 * the video test changes.
 */
package app.web.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// JS dialogs, geolocation, full-screen video and file upload through the page's chrome client
@RunWith(RobolectricTestRunner.class)
public class PageDialogTest {
    /**
     * Every Stub callback appends here; the trailing spaces after ok and cancel let a test compare
     * a sequence such as "ok cancel ".
     */
    final StringBuilder log = new StringBuilder();
    final BrowserActivity browser = Start.launch();
    /**
     * Taken from the activity's own chromeClient, so the dialogs and activity starts it causes
     * show up on this activity's shadows.
     */
    final WebChromeClient client = browser.chromeClient.mWebChromeClient;
    final Stub stub = new Stub();
    /**
     * Starts as "none" rather than null, so a callback that delivers null can be told apart from
     * no callback at all.
     */
    Object got = "none";

    class Stub implements JsResult, GeolocationPermissionsCallback, IX5WebChromeClient.CustomViewCallback {
        public void confirm() { log.append("ok "); }
        public void cancel() { log.append("cancel "); }
        public void invoke(String origin, boolean allow, boolean retain) { log.append(origin + allow + retain); }
        public void onCustomViewHidden() { log.append("hidden"); }
    }

    /**
     * Resets the statics the video test sets, so later tests start from these values.
     */
    @After
    public void restore() {
        AppConfig.replaceflag_IS_SHOW_DIRECTION = false;
        App.isVideoFullScreen = false;
        App.isLogEnabled = true;
    }

    /**
     * Only the most recent dialog is used; the message is read before the click because the click
     * dismisses the dialog, which the assert then checks.
     */
    String press(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.content_text)).getText().toString();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
        return message;
    }

    @Test
    public void alert() {
        client.onJsAlert(browser.webView, "u", "Hello", stub);
        // The sure button of an alert calls confirm and the cancel button of the second alert
        // calls cancel, which gives "ok cancel ".
        assertEquals("Hello", press(R.id.sure));
        client.onJsAlert(browser.webView, "u", "Again", stub);
        press(R.id.cancel);
        assertEquals("ok cancel ", log.toString());
    }

    @Test
    public void confirm() {
        client.onJsConfirm(browser.webView, "u", "Sure?", stub);
        assertEquals("Sure?", press(R.id.cancel));
        client.onJsConfirm(browser.webView, "u", "Sure?", stub);
        press(R.id.sure);
        assertEquals("cancel ok ", log.toString());
    }

    @Test
    public void geolocation() {
        browser.webView.loadUrl("http://127.0.0.1:1/map");
        client.onGeolocationPermissionsShowPrompt("http://127.0.0.1:1", stub);
        assertTrue(press(R.id.cancel).contains("127.0.0.1"));
        // Refusing does not invoke the callback at all, so log stays empty.
        assertEquals("", log.toString());
        client.onGeolocationPermissionsShowPrompt("http://127.0.0.1:1", stub);
        press(R.id.sure);
        assertEquals("http://127.0.0.1:1truefalse", log.toString());
    }

    @Test
    public void videoFullScreenAndBack() {
        // With the direction flag on, going full screen also adds a rotate button to the decor
        // view.
        AppConfig.replaceflag_IS_SHOW_DIRECTION = true;
        App.isLogEnabled = false;
        View video = new View(browser);
        ViewGroup decor = (ViewGroup) browser.getWindow().getDecorView();
        View bar = browser.findViewById(R.id.topSearchBar);
        client.onShowCustomView(video, stub);
        assertSame(decor, video.getParent());
        assertEquals(View.GONE, browser.webView.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(App.isVideoFullScreen);
        // The rotate button is the last child added to the decor view, after the video.
        Button direction = (Button) decor.getChildAt(decor.getChildCount() - 1);
        // Setting portrait and idling two seconds shows that the activity puts landscape back
        // while the video is full screen.
        browser.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.getRequestedOrientation());
        browser.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Clicking the rotate button removes it from the decor view, and the orientation stays
        // landscape.
        direction.performClick();
        assertNull(direction.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.getRequestedOrientation());
        // Back is consumed while in full screen: the video is detached, the web view and search
        // bar show again, portrait is restored and onCustomViewHidden runs once.
        assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, browser.getRequestedOrientation());
        assertEquals("hidden", log.toString());
        assertFalse(App.isVideoFullScreen);
        assertNotNull(client.getVideoLoadingProgressView());
    }

    void pickFile(int result, Intent data) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.FILE_CHOOSER_REQUEST_CODE, started.requestCode);
        shadowOf(browser).receiveResult(started.intent, result, data);
    }

    @Test
    public void uploadByFile() {
        Uri file = Uri.parse("content://docs/a.png");
        // The Uri[] callback of onShowFileChooser receives a one-element array, while the
        // single-Uri callback of openFileChooser receives the Uri itself.
        client.onShowFileChooser(browser.webView, (ValueCallback<Uri[]>) v -> got = v, null);
        pickFile(Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, (Uri[]) got);
        client.openFileChooser((ValueCallback<Uri>) v -> got = v, "", "");
        pickFile(Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, got);
    }

    @Test
    public void uploadCancelled() {
        client.onShowFileChooser(browser.webView, (ValueCallback<Uri[]>) v -> got = v, null);
        // Cancelling the chooser dialog, once the looper runs, delivers null to the callback.
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertNull(got);
        // Reset so the second case's null can be seen.
        got = "none";
        client.openFileChooser((ValueCallback<Uri>) v -> got = v, "", "");
        // A cancelled picker result also delivers null.
        pickFile(Activity.RESULT_CANCELED, null);
        assertNull(got);
    }
}
