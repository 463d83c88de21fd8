/*
 * Covers the version check, the registration flow and the timed reward-video ad. AdNative shadows
 * the ad loader so no real load happens, and it keeps the requested listener in the static video.
 * register stores an expired date, launches the activity and walks from the expiry dialog to the
 * registration dialog, which three tests reuse. listener uses reflection to pull the positive
 * button's click listener out of a framework AlertDialog. restore clears the config flags the
 * tests set.
 */
package app.web.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.web.browser.util.AppUtils;
import app.web.browser.util.ConfigStore;
import app.web.browser.util.RegisterManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sun.net.httpserver.HttpServer;
import decoder.StringDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RegAdsTest.AdNative.class)
public class RegAdsTest {
    /**
     * Static because Robolectric creates the shadow instance, which has no link to the test; it is
     * nulled before the ad test.
     */
    static TTAdNative.RewardVideoAdListener video;
    Activity browser;

    // records the reward-video load the stand-in is asked for
    @Implements(TTAdNative.class)
    public static class AdNative {
        @Implementation
        public void loadRewardVideoAd(AdSlot slot, TTAdNative.RewardVideoAdListener l) {
            video = l;
        }
    }

    @After
    public void restore() {
        AppConfig.replaceflag_IS_SHOW_CHECKVERSION = false;
        AppConfig.replaceflag_CHECKVERSION_URL = "";
        AppConfig.replaceflag_IS_SHOW_AD = AppConfig.replaceflag_IS_SHOWADTIME = false;
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "0";
    }

    @Test
    public void updateCheckFetchesBodyAndFindsNoVersionTag() throws Exception {
        AtomicInteger gets = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            gets.incrementAndGet();
            byte[] b = "<v>999</v>".getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v";
        AppConfig.replaceflag_IS_SHOW_CHECKVERSION = true;
        AppConfig.replaceflag_CHECKVERSION_URL = url;
        Start.launch();
        // Waits up to five seconds (50 × 100 ms) for the app's own background check to reach the
        // server.
        for (int i = 0; i < 50 && gets.get() == 0; i++) Thread.sleep(100);
        // A direct fetch returns the body; once the server has stopped, getStringContent returns
        // an empty string instead of throwing.
        assertEquals("<v>999</v>", AppUtils.getStringContent(url));
        server.stop(0);
        assertEquals("", AppUtils.getStringContent(url));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The handler ran twice, once for the app's check and once for the direct fetch; the fetch
        // after stop never reached it.
        assertEquals(2, gets.get());
        // No dialog is shown for this body.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // expired date stored -> expiry dialog at start -> OK opens the registration dialog
    private AlertDialog register() {
        Context app = RuntimeEnvironment.getApplication();
        // The key comes from the decoder; the value is written and then evicted from cacheConfig,
        // so the launch reads the stored value rather than a cached one.
        String key = StringDecoder.decode("");
        // A date in the past makes the start check show the expiry dialog.
        ConfigStore.SetConfig(app, key, "1 Jan 2000 00:00:00 GMT");
        ConfigStore.cacheConfig.remove(key);
        browser = Start.launch();
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(browser.getString(R.string.register_expired_title), shadowOf(expired).getTitle());
        // The negative button of the expiry dialog is the one that opens the registration dialog.
        expired.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog reg = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(expired, reg);
        return reg;
    }

    private static Object listener(Dialog d) {
        Object alert = ReflectionHelpers.getField(d, "mAlert");
        // A framework AlertDialog keeps its positive-button listener as the obj of a prebuilt
        // Message inside its controller, reached through the private fields mAlert and
        // mButtonPositiveMessage.
        return ((Message) ReflectionHelpers.getField(alert, "mButtonPositiveMessage")).obj;
    }

    @Test
    public void wrongCodeIsRefusedWithExitDialog() {
        AlertDialog reg = register();
        LinearLayout form = (LinearLayout) shadowOf(reg).getView();
        ((EditText) form.getChildAt(form.getChildCount() - 1)).setText("abcdef2e");
        reg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog refusal = ShadowDialog.getLatestDialog();
        // The refusal is an androidx dialog, unlike the framework registration dialog, and its
        // positive button carries an ExitClickListener.
        assertTrue(refusal instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(refusal.isShowing());
        assertEquals("ExitClickListener", listener(refusal).getClass().getSimpleName());
        // The stored date is left unchanged after a refused code.
        assertEquals("1 Jan 2000 00:00:00 GMT", RuntimeEnvironment.getApplication()
                .getSharedPreferences(StringDecoder.decode(""), 0).getString(StringDecoder.decode(""), null));
    }

    @Test
    public void deviceIdCopies() {
        AlertDialog reg = register();
        // idView is read from the registration dialog's positive-button listener and shows the id
        // from RegisterManager.getUniqueId.
        EditText id = ReflectionHelpers.getField(listener(reg), "idView");
        String uid = RegisterManager.getUniqueId(reg.getContext());
        assertEquals(uid, id.getText().toString());
        // Clicking the id copies it to the clipboard and shows the same text in a toast.
        id.performClick();
        ClipboardManager cm = (ClipboardManager) reg.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uid, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(uid, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesAndSearchKeyIsSwallowed() {
        AlertDialog reg = register();
        // dispatchKeyEvent returns true for the search key, so the dialog consumes it.
        assertTrue(reg.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        // Cancel on the registration dialog finishes the activity.
        reg.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void popVideoTimerAsksRewardVideoAndCloseRestartsIt() {
        AppConfig.replaceflag_IS_SHOW_AD = AppConfig.replaceflag_IS_SHOWADTIME = true;
        // With a span of "1", the visible counter starts at 59; after 61 seconds of looper time it
        // has moved on and the shadow has captured a RewardVideoListener.
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        video = null;
        BrowserActivity browser = Start.launch();
        assertEquals(View.VISIBLE, browser.adInfoView.getVisibility());
        assertEquals("59", browser.adInfoView.getText().toString());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("RewardVideoListener", video.getClass().getSimpleName());
        assertNotEquals("59", browser.adInfoView.getText().toString());
        // This fake ad closes as soon as it is shown; 50 ms later the counter reads 59 again, so
        // closing the ad restarts the countdown.
        video.onRewardVideoAdLoad(new TTRewardVideoAd() {
            RewardAdInteractionListener l;
            public void setRewardAdInteractionListener(RewardAdInteractionListener x) { l = x; }
            public void showRewardVideoAd(Activity a) { l.onAdClose(); }
        });
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals("59", browser.adInfoView.getText().toString());
    }
}
