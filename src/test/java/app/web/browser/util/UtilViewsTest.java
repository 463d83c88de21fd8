/*
 * Robolectric tests for the browser's view helpers: a render loop that draws frames from
 * surfaceCreated until surfaceDestroyed and stops while paused, a weak handler that passes
 * messages to a target, status and navigation bar styling, toasts, and a config store that keeps
 * an in-memory cache over a persisted copy. Checks based on timing wait with short sleeps. Checks
 * based on the looper idle the main looper so that posted work runs.
 */
package app.web.browser.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.web.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowViewConfiguration;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UtilViewsTest {
    Activity act = Robolectric.setupActivity(Activity.class);

    static void sleep() throws InterruptedException {
        // Gives the render thread 150 ms to draw; the frame counts below compare totals taken
        // before and after each of these waits.
        Thread.sleep(150);
    }

    @Test
    public void renderViewDrawsPausesResumesStops() throws Exception {
        // Overrides lockCanvas so that the render loop always gets a non-null Canvas to draw on.
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            public Canvas lockCanvas() { return new Canvas(); }
        };
        RenderView view = new RenderView(act) {
            public SurfaceHolder getHolder() { return holder; }
        };
        AtomicInteger frames = new AtomicInteger();
        view.setRenderListener((canvas, ms) -> frames.incrementAndGet());
        // Drawing starts from this callback, which the test calls by hand because no real surface
        // exists.
        view.surfaceCreated(view.getHolder());
        sleep();
        assertTrue(frames.get() > 0);
        view.pause();
        int paused = frames.get();
        sleep();
        assertEquals(paused, frames.get());
        view.resume();
        sleep();
        assertTrue(frames.get() > paused);
        view.surfaceDestroyed(view.getHolder());
        int stopped = frames.get();
        sleep();
        assertEquals(stopped, frames.get());
    }

    @Test
    public void weakHandlerForwardsToTarget() {
        int[] what = {0};
        MessageTarget target = m -> what[0] = m.what;
        new WeakHandler(target).sendEmptyMessage(7);
        // The message is queued on the main looper, so it reaches the target only after the looper
        // is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(7, what[0]);
    }

    @Test
    public void statusAndNavigationBars() {
        View decor = act.getWindow().getDecorView();
        AppSettings.setStatusBarColor(act, Color.WHITE);
        assertEquals(Color.WHITE, act.getWindow().getStatusBarColor());
        // A white bar turns on the light status bar flag (dark icons), and black turns it off
        // again.
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppSettings.setStatusBarColor(act, Color.BLACK);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarTintHelper tint = new StatusBarTintHelper(act);
        tint.setStatusBarTintEnabled(true);
        tint.setStatusBarTintColor(Color.RED);
        tint.setStatusBarDarkMode(true, act);
        // The tint view is taken as the decor's last child, so this test expects the helper to add
        // it after every other child.
        View bar = ((ViewGroup) decor).getChildAt(((ViewGroup) decor).getChildCount() - 1);
        assertEquals(Color.RED, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNotEquals(0, act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ShadowViewConfiguration.setHasPermanentMenuKey(false); // hidden resource name "": no menu key means a nav bar
        NavBarUtil.hideBottomUIMenu(act);
        // The flags are compared for equality, so hideBottomUIMenu replaces the visibility flags:
        // the light status flag asserted just above is gone afterwards.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
    }

    @Test
    public void toastsAreLongFromAnyThread() throws Exception {
        CustomToast.showToast(act, R.string.confirm, Toast.LENGTH_SHORT);
        assertEquals(act.getString(R.string.confirm), ShadowToast.getTextOfLatestToast());
        // LENGTH_SHORT was requested, yet the toast is long, so showToast forces the long
        // duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        Thread t = new Thread(() -> CustomToast.showToast(act, "bg", 0, true));
        t.start();
        t.join();
        // The toast from the background thread shows up only after the main looper is idled, so
        // the call is posted to the main thread.
        ShadowLooper.idleMainLooper();
        assertEquals("bg", ShadowToast.getTextOfLatestToast());
        CustomToast custom = new CustomToast(act);
        custom.setText("x");
        assertEquals("x", ((TextView) custom.getView()).getText().toString());
    }

    @Test
    public void configStoreKeepsValuesAcrossReload() {
        ConfigStore.SetConfig(act, "lib_k", "v");
        ConfigStore.SetConfig(act, "lib_n", 5L);
        ConfigStore.cacheConfig.remove("lib_k");
        ConfigStore.cacheConfig.remove("lib_n");
        // With the cache entry removed, the default comes back even though a stored copy exists,
        // so GetConfig reads only the cache.
        assertEquals("d", ConfigStore.GetConfig(act, "lib_k", "d"));
        // GetAllConfig reloads the stored values into the cache. After that both keys are found
        // again, and the long keeps its type.
        ConfigStore.GetAllConfig(act);
        assertEquals("v", ConfigStore.GetConfig(act, "lib_k"));
        assertEquals(5L, ConfigStore.GetConfig(act, "lib_n", 0L));
        ConfigStore.ClearConfig(act, "lib_k");
        ConfigStore.cacheConfig.remove("lib_k");
        ConfigStore.cacheConfig.remove("lib_n");
        ConfigStore.GetAllConfig(act);
        // ClearConfig also removed the stored copy, so a reload no longer brings the key back.
        assertEquals("d", ConfigStore.GetConfig(act, "lib_k", "d"));
    }
}
