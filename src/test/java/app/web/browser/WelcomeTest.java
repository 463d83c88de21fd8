/*
 * Exercises the welcome, consent, settings and exit paths of BrowserActivity by setting AppConfig
 * flags before Start.launch, whose start reads them. setUp points the home page at a fixed local
 * URL so tests can check what the web view loaded. restore puts every flag, the config cache and
 * the UMConfigure initialized flag back, because these statics are shared between tests. click and
 * text are helpers for views found by id on the activity or on a dialog.
 */
package app.web.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.web.browser.util.ConfigStore;
import app.web.browser.util.ScreenInfo;
import app.web.browser.util.SplashActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;

import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    static final String HOME = "http://127.0.0.1:1/home";

    @Before
    public void setUp() {
        AppConfig.replaceflag_mHomeUrl = HOME;
    }

    @After
    public void restore() {
        AppConfig.replaceflag_mHomeUrl = "";
        AppConfig.replaceflag_IS_SHOW_AD = false;
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = false;
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = false;
        AppConfig.replaceflag_TIPS_DIALOG_INFO = AppConfig.replaceflag_TIPS_DIALOG_URL = "";
        AppConfig.replaceflag_LAWS_URL = AppConfig.replaceflag_PRIVATE_URL = "";
        AppConfig.replaceflag_UMENG_APPKEY = "";
        AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD = false;
        AppConfig.replaceflag_IS_VERTICAL = AppConfig.replaceflag_IS_ALLOW_CAPTURE = true;
        AppConfig.replaceflag_IS_FULL_SCREEN = false;
        AppConfig.replaceflag_STATUSBARCOLOR = "#FFFFFF";
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        ConfigStore.cacheConfig.clear();
        UMConfigure.initialized = false;
    }

    static void click(BrowserActivity b, int id) {
        b.findViewById(id).performClick();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void welcomeSkipAndSplash() {
        BrowserActivity browser = Start.launch();
        // The countdown reads 2 right after launch and 1 after one second; tapping it skips the
        // rest and loads HOME.
        assertEquals("2", browser.counterDownView.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1", browser.counterDownView.getText().toString());
        click(browser, R.id.counterDown);
        assertEquals(View.GONE, browser.welcomeContainer.getVisibility());
        assertEquals(View.VISIBLE, browser.websiteContainer.getVisibility());
        assertEquals(HOME, Start.loaded(browser.webView));
        // With ads on, the welcome container is already gone at launch, and tapping the welcome
        // image opens the website.
        AppConfig.replaceflag_IS_SHOW_AD = true;
        browser = Start.launch();
        assertEquals(View.GONE, browser.welcomeContainer.getVisibility());
        click(browser, R.id.iv_welcome);
        assertEquals(View.VISIBLE, browser.websiteContainer.getVisibility());
        // an ad answer with no ad still ends the splash
        browser.welcomeContainer.setVisibility(View.VISIBLE);
        // SplashAdLoadListener is loaded by name and built through reflection around a
        // SplashActivity that wraps the activity; a load callback with a null ad still hides the
        // welcome container.
        TTAdNative.SplashAdListener splash = (TTAdNative.SplashAdListener) ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "app.web.browser.util.SplashAdLoadListener"), ReflectionHelpers.ClassParameter.from(SplashActivity.class, new SplashActivity(browser)));
        splash.onSplashAdLoad(null);
        assertEquals(View.GONE, browser.welcomeContainer.getVisibility());
    }

    @Test
    public void startSettings() {
        AppConfig.replaceflag_IS_VERTICAL = AppConfig.replaceflag_IS_ALLOW_CAPTURE = false;
        AppConfig.replaceflag_IS_FULL_SCREEN = true;
        AppConfig.replaceflag_STATUSBARCOLOR = "#FF0000";
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = false;
        BrowserActivity browser = Start.launch();
        // Every start flag is flipped: not vertical gives landscape, disallowing capture sets
        // FLAG_SECURE, full screen sets FLAG_FULLSCREEN, "#FF0000" becomes status bar colour
        // 0xFFFF0000, and hiding the top bar still leaves the bottom bar visible.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.getRequestedOrientation());
        int flags = browser.getWindow().getAttributes().flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(0xFFFF0000, browser.getWindow().getStatusBarColor());
        assertEquals(View.GONE, browser.findViewById(R.id.topSearchBar).getVisibility());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.bottomNavigateBar).getVisibility());
    }

    @Test
    public void agreeIsStoredAndReadBack() {
        AppConfig.replaceflag_UMENG_APPKEY = "key";
        AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;
        BrowserActivity browser = Start.launch();
        // Reset after the launch so the later check shows that the agree click itself sets it.
        UMConfigure.initialized = false;
        // The laws layout is forced visible so its agree button can be clicked.
        browser.lawsLayout.setVisibility(View.VISIBLE);
        click(browser, R.id.tv_agree);
        // Agreeing with permission-on-load set requests permissions that include CAMERA, hides the
        // laws layout and loads HOME.
        assertTrue(java.util.Arrays.asList(shadowOf(browser).getLastRequestedPermission().requestedPermissions).contains(android.Manifest.permission.CAMERA));
        assertEquals(View.GONE, browser.lawsLayout.getVisibility());
        assertEquals(HOME, Start.loaded(browser.webView));
        assertTrue(UMConfigure.initialized);
        ConfigStore.cacheConfig.clear();
        // After the cache is cleared, initApp refills it with the key the agree click stored;
        // ClearConfig then removes it, so GetConfig falls back to its default.
        ScreenInfo.initApp(RuntimeEnvironment.getApplication());
        assertTrue(ConfigStore.cacheConfig.containsKey(""));
        ConfigStore.ClearConfig(browser, "");
        assertEquals("none", ConfigStore.GetConfig(browser, "", "none"));
    }

    @Test
    public void disagreeLeaves() {
        BrowserActivity browser = Start.launch();
        click(browser, R.id.tv_disagree);
        // Disagreeing finishes the activity.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void termsLinksAndClose() {
        AppConfig.replaceflag_LAWS_URL = "http://127.0.0.1:1/laws";
        AppConfig.replaceflag_PRIVATE_URL = "http://127.0.0.1:1/private";
        BrowserActivity browser = Start.launch();
        // Each link loads its URL into the welcome web view inside websiteFrame, and the close
        // button hides the frame.
        click(browser, R.id.linkLaws);
        assertEquals(View.VISIBLE, browser.websiteFrame.getVisibility());
        assertEquals(AppConfig.replaceflag_LAWS_URL, shadowOf(browser.welcomeWebView).getLastLoadedUrl());
        click(browser, R.id.linkPrivate);
        assertEquals(AppConfig.replaceflag_PRIVATE_URL, shadowOf(browser.welcomeWebView).getLastLoadedUrl());
        click(browser, R.id.btnCloseWeb);
        assertEquals(View.GONE, browser.websiteFrame.getVisibility());
    }

    @Test
    public void tipsDialogOpensUrl() {
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        AppConfig.replaceflag_TIPS_DIALOG_INFO = "Read me";
        AppConfig.replaceflag_TIPS_DIALOG_URL = "http://127.0.0.1:1/tips";
        BrowserActivity browser = Start.launch();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Read me", text(dialog, android.R.id.message));
        // The tips dialog cannot be cancelled; its positive button starts an activity whose data
        // is the tips URL and closes the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AppConfig.replaceflag_TIPS_DIALOG_URL, shadowOf(browser).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storagePermissionDialogButtons() {
        BrowserActivity browser = Start.launch();
        shadowOf(browser).clearNextStartedActivities(); // the registration check's permission request
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sd");
        // An external storage dir and an errored MANAGE_EXTERNAL_STORAGE app-op make
        // checkPermission fail and show the storage dialog on each pass.
        shadowOf(browser.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                browser.getApplicationInfo().uid, browser.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Both buttons close the dialog, but only the positive one starts an activity.
        for (int button : new int[]{Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_POSITIVE}) {
            assertFalse(browser.checkPermission());
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertEquals(button == Dialog.BUTTON_POSITIVE, shadowOf(browser).getNextStartedActivity() != null);
        }
    }

    @Test
    public void exitWithoutDialogAfterToast() {
        BrowserActivity browser = Start.launch();
        // The first back press only shows the toast and leaves the activity running.
        browser.onBackPressed();
        assertEquals(browser.getString(R.string.caadhjfbeff), ShadowToast.getTextOfLatestToast());
        assertFalse(browser.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // This security manager allows everything but turns System.exit into an exception, so the
        // exit status of the second press can be seen; the previous manager is restored in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            browser.onBackPressed();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // isFinishing is already true even though exit threw, so the activity is finished before
        // exit is called.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void exitDialogButtons() {
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        // With ads on, the exit dialog's sure button only closes it and the activity keeps
        // running.
        AppConfig.replaceflag_IS_SHOW_AD = true;
        BrowserActivity browser = Start.launch();
        browser.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        assertEquals(browser.getString(R.string.idicjidgegi), text(dialog, R.id.tv_tips));
        assertEquals(browser.getString(R.string.haeafbdbegg), text(dialog, R.id.content_text));
        assertEquals(browser.getString(R.string.cjbagidgeeb), text(dialog, R.id.sure));
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing() || browser.isFinishing());
        // With ads off, the cancel button's label is checked against a resource, and clicking it
        // closes the dialog and finishes the activity.
        AppConfig.replaceflag_IS_SHOW_AD = false;
        browser.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(browser.getString(R.string.ajebacdjeed), text(dialog, R.id.cancel));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(browser.isFinishing());
    }
}
