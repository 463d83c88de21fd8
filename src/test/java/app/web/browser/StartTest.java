/*
 * Checks the start sequence: the launched activity first shows the welcome container, and after
 * four seconds of looper time it switches to the website container with the configured home URL
 * loaded. Port 1 only has to form a valid URL, because the load is read from the web view's shadow
 * and not from a server.
 */
package app.web.browser;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void welcomeThenHomePage() {
        AppConfig.replaceflag_mHomeUrl = "http://127.0.0.1:1/home";
        BrowserActivity browser = Start.launch();
        assertEquals(View.VISIBLE, browser.welcomeContainer.getVisibility());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, browser.websiteContainer.getVisibility());
        assertEquals(View.GONE, browser.welcomeContainer.getVisibility());
        assertEquals("http://127.0.0.1:1/home", Start.loaded(browser.webView));
    }
}
