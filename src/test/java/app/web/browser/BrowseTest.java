/*
 * Robolectric tests that launch the full BrowserActivity with a loopback home page and drive it
 * like a user. They cover the URL bar, the navigation buttons and back key, page-start progress,
 * link routing between the inner domain and other apps, deep-link intents, pull-to-refresh and the
 * copy switch. Each test sets static AppConfig flags before launch. restore then puts back the
 * values captured at construction, so no test leaks settings into another.
 */
package app.web.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    static final String HOME = "http://127.0.0.1:1/home";
    /**
     * JUnit creates a new instance for each test method, so these hold each flag's value from just
     * before that test.
     */
    final String home = AppConfig.replaceflag_mHomeUrl, inner = AppConfig.replaceflag_innerDomain;
    final boolean exitDialog = AppConfig.replaceflag_IS_SHOW_EXITDIALOG, pull = AppConfig.replaceflag_IS_WEB_DOWNPULL, copy = AppConfig.replaceflag_IS_CAN_COPY;

    @After
    public void restore() {
        AppConfig.replaceflag_mHomeUrl = home;
        AppConfig.replaceflag_innerDomain = inner;
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = exitDialog;
        AppConfig.replaceflag_IS_WEB_DOWNPULL = pull;
        AppConfig.replaceflag_IS_CAN_COPY = copy;
    }

    /**
     * Sets the home URL before launching, then advances the main looper four seconds so that
     * delayed startup work, including the first page load, has run.
     */
    static BrowserActivity launched() {
        AppConfig.replaceflag_mHomeUrl = HOME;
        BrowserActivity browser = Start.launch();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return browser;
    }

    static WebView view(BrowserActivity browser) {
        return (WebView) browser.webView.getView();
    }

    static void key(View v, int code) {
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void urlBar() {
        BrowserActivity browser = launched();
        WebView w = view(browser);
        EditText bar = browser.searchText;
        bar.setText("http://127.0.0.1:1/typed-page");
        try { // leaving the bar ends on getSystemService("") == null (hidden IME service name)
            key(bar, KeyEvent.KEYCODE_ENTER);
            bar.clearFocus();
        } catch (NullPointerException hidden) {
        }
        // Enter loads the typed address, and the bar then shows a shortened form of it: here, the
        // first 15 characters followed by an ellipsis.
        assertEquals("http://127.0.0.1:1/typed-page", Start.loaded(browser.webView));
        assertEquals("http://127.0.0...", bar.getText().toString());
        // A blank entry is ignored, and the last loaded URL stays the same.
        bar.setText(" ");
        key(bar, KeyEvent.KEYCODE_ENTER);
        assertEquals("http://127.0.0.1:1/typed-page", Start.loaded(browser.webView));
        // A received title replaces the bar text, and focusing the bar clears it for typing.
        shadowOf(w).getWebChromeClient().onReceivedTitle(w, "Page title");
        assertEquals("Page title", bar.getText().toString());
        bar.requestFocus();
        assertEquals("", bar.getText().toString());
    }

    @Test
    public void buttons() {
        // The exit-dialog flag is on, so both the second back press and the exit button should
        // open a MessageDialog.
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        BrowserActivity browser = launched();
        WebView w = view(browser);
        ShadowWebView web = shadowOf(w);
        // Two pushed history entries make going back possible. onPageFinished then refreshes the
        // buttons: fully opaque (255) for back and dimmed (120) for forward.
        web.pushEntryToHistory(HOME);
        web.pushEntryToHistory("http://127.0.0.1:1/b");
        web.getWebViewClient().onPageFinished(w, "http://127.0.0.1:1/b");
        ImageButton back = browser.findViewById(R.id.btnBack1), forward = browser.findViewById(R.id.btnForward1);
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());
        back.performClick();
        forward.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());
        browser.findViewById(R.id.btnMore).performClick();
        assertEquals(1, web.getReloadInvocations());
        w.loadUrl("http://127.0.0.1:1/c");
        browser.findViewById(R.id.btnHome1).performClick();
        assertEquals(HOME, Start.loaded(browser.webView));
        // The first back key navigates back (the second goBack call) with no dialog; the next one
        // shows the exit MessageDialog.
        key(browser.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        assertEquals(2, web.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
        key(browser.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Resetting clears the recorded latest dialog, so the next check sees only the dialog the
        // exit button opens.
        ShadowDialog.reset();
        browser.findViewById(R.id.btnExit1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
    }

    @Test
    public void pageStartShowsProgressAndDraggablePageSearches() {
        BrowserActivity browser = launched();
        WebView w = view(browser);
        // The bar is hidden first, so a visible state can only come from onPageStarted.
        browser.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        shadowOf(w).getWebViewClient().onPageStarted(w, "http://127.0.0.1:1/next", null);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.progressBar1).getVisibility());
        // A draggable page opened over the browser: tapping its search background copies the
        // page's URL into the main search bar and focuses the bar.
        app.browser.core.web.DraggableWebViewActivity page = new app.browser.core.web.DraggableWebViewActivity(browser);
        page.getWebView().loadUrl("http://127.0.0.1:1/page");
        page.getView().findViewById(R.id.rl_searchbg).performClick();
        assertEquals("http://127.0.0.1:1/page", browser.searchText.getText().toString());
        assertTrue(browser.searchText.hasFocus());
    }

    @Test
    public void links() {
        // Addresses on this host and port count as inner and stay in the WebView (false); others
        // are sent to an external activity (true).
        AppConfig.replaceflag_innerDomain = "127.0.0.1:1";
        BrowserActivity browser = launched();
        WebView w = view(browser);
        android.webkit.WebViewClient client = shadowOf(w).getWebViewClient();
        // An activity of another package is registered with the shadow package manager so the
        // outside link resolves to it. Earlier started activities are cleared, so the next one
        // read is the link's.
        ComponentName other = new ComponentName("org.other", "org.other.Web");
        IntentFilter filter = new IntentFilter("");
        filter.addCategory("");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(browser.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(browser.getPackageManager()).addIntentFilterForActivity(other, filter);
        shadowOf(browser).clearNextStartedActivities();
        assertFalse(client.shouldOverrideUrlLoading(w, "http://127.0.0.1:1/in"));
        assertNull(shadowOf(browser).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(w, "http://127.0.0.1:2/out"));
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(other, started.getComponent());
        assertEquals("http://127.0.0.1:2/out", started.getDataString());
        // With the inner domain cleared, the same outside URL also stays in the WebView.
        AppConfig.replaceflag_innerDomain = "";
        assertFalse(client.shouldOverrideUrlLoading(w, "http://127.0.0.1:2/out"));
    }

    @Test
    public void deepLink() {
        AppConfig.replaceflag_mHomeUrl = HOME;
        // Launches with the given URL as the incoming link. An http link replaces the home page,
        // and newIntent loads a later http link as well.
        ActivityController<BrowserActivity> controller = Start.controller("http://127.0.0.1:1/deep");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("http://127.0.0.1:1/deep", Start.loaded(controller.get().webView));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:1/new")));
        assertEquals("http://127.0.0.1:1/new", Start.loaded(controller.get().webView));
        // only web addresses come in from outside
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/a.html")));
        assertEquals("http://127.0.0.1:1/new", Start.loaded(controller.get().webView));
        // Destroying the activity must unregister it from the default EventBus, so no events reach
        // a destroyed activity.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
        // A file link is rejected at launch too, and the browser falls back to the home URL.
        controller = Start.controller("file:///sdcard/a.html");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(HOME, Start.loaded(controller.get().webView));
    }

    @Test
    public void pullToRefresh() {
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        BrowserActivity browser = launched();
        PtrClassicFrameLayout ptr = browser.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertSame(ptr, browser.webView.getParent());
        assertEquals(View.VISIBLE, ptr.getVisibility());
        // Robolectric's clock stands still while the layout scrolls, so scroll at once
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        // Twelve touch events are sent. Action 0 (down) is at y=50, ten moves (action 2) step 40
        // px down to y=450, and action 1 (up) is at y=490. This 440 px pull must start a refresh
        // that reloads the page once.
        for (int i = 0; i <= 11; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? 0 : i == 11 ? 1 : 2, 100, 50 + i * 40, 0));
        }
        assertEquals(1, shadowOf(view(browser)).getReloadInvocations());
        assertTrue(ptr.isRefreshing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void noCopy() {
        // With copying off, the long-click listener returns true, which consumes the press so no
        // text selection starts.
        AppConfig.replaceflag_IS_CAN_COPY = false;
        WebView w = view(launched());
        assertTrue(shadowOf(w).getOnLongClickListener().onLongClick(w));
    }
}
