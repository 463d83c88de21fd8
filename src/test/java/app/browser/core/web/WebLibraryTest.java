/*
 * Robolectric tests for three web components built on one plain Activity. The first is a draggable
 * page whose icon moves with a touch drag and reloads on a tap. The second is a swipe layout that
 * slides its header away and back. The third is WebViewManager's reading of the stored text size.
 * The tests check margins, translations, heights and the shadow WebView's reload counter after
 * idling the main looper.
 */
package app.browser.core.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.web.browser.R;
import app.web.browser.util.AppSettings;
import app.web.browser.util.PrefUtils;
import com.mobile.app.util.ApkInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebLibraryTest {
    Activity act = Robolectric.setupActivity(Activity.class);

    @Test
    public void draggablePageMovesByTouchAndReloads() {
        DraggableWebViewActivity page = new DraggableWebViewActivity(act);
        act.setContentView(page.getView());
        View icon = page.getView().findViewById(R.id.mike_icon);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
        int left = lp.leftMargin, top = lp.topMargin;
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 260, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 130, 260, 0));
        // The drag runs from (100,200) to (130,260), so the margins shift by the 30 and 60 pixel
        // deltas.
        assertEquals(left + 30, lp.leftMargin);
        assertEquals(top + 60, lp.topMargin);
        android.webkit.WebView web = (android.webkit.WebView) page.getWebView().getView();
        assertEquals(0, shadowOf(web).getReloadInvocations()); // a drag is no click
        // A down and up at one point with no move counts as a tap; idling lets any posted work run
        // before the reload is counted.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 130, 260, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 130, 260, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void swipeLayoutSlidesHeadAway() {
        SwipeWebLayout web = new SwipeWebLayout(act);
        web.setLayoutParams(new ViewGroup.LayoutParams(-1, 10));
        RelativeLayout head = new RelativeLayout(act);
        View h = new View(act);
        act.setContentView(head);
        web.setTwoHead(head, h);
        // Idling before the check lets any work that setTwoHead posted run first.
        ShadowLooper.idleMainLooper();
        int limit = act.getResources().getDimensionPixelSize(R.dimen.swipe_offset_limit);
        assertEquals(limit, web.offsetLimit);
        // anim(false) hides the header. After a simulated second, the head and the layout sit at
        // -limit, the second head is fully transparent, and the layout has grown by limit to fill
        // the space it frees.
        web.anim(false);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(-limit, head.getTranslationY(), 0);
        assertEquals(-limit, web.getTranslationY(), 0);
        assertEquals(0, h.getAlpha(), 0);
        assertEquals(web.heightBelowSearchBar + limit, web.getLayoutParams().height);
        web.anim(true);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, head.getTranslationY(), 0);
        assertEquals(web.heightBelowSearchBar, web.getLayoutParams().height);
    }

    @Test
    public void storedTextSizeSetsZoomAndTooSmallIsReset() {
        // A size of 30 is too small, so building WebViewManager rewrites the preference to 100 and
        // applies 100% zoom. A size of 120 is kept and also copied into AppSettings.TEXTSIZE.
        PrefUtils.putInt(act, ApkInstaller.TEXT_SIZE_KEY, 30);
        SwipeWebLayout web = new SwipeWebLayout(act);
        new WebViewManager(null, web, new ProgressBar(act), act);
        assertEquals(100, PrefUtils.getInt(act, ApkInstaller.TEXT_SIZE_KEY, 0));
        assertEquals(100, web.getSettings().getTextZoom());
        PrefUtils.putInt(act, ApkInstaller.TEXT_SIZE_KEY, 120);
        new WebViewManager(null, web, new ProgressBar(act), act);
        assertEquals(120, AppSettings.TEXTSIZE);
        assertEquals(120, web.getSettings().getTextZoom());
        // AppSettings.TEXTSIZE is static, so it is set back to NORMAL for other tests in the same
        // JVM.
        AppSettings.TEXTSIZE = AppSettings.NORMAL;
    }
}
