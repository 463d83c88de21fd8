/*
 * Robolectric tests of the download paths. An update dialog downloads a file from a local HTTP
 * server through FileDownloader while the activity's download bar shows progress. A toast appears
 * when downloads are switched off. The JavaScript bridge writes a Base64 payload to a file.
 * Background threads do real work here, so await alternates main-looper idling with real sleeps
 * until a condition holds.
 */
package app.web.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.browser.core.web.WebJsBridge;

import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        // The download flag is static, so it is switched back on after every test.
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = true;
    }

    /**
     * Polls up to 100 times, idling the looper 50 ms and sleeping 50 ms each round. It gives up
     * after about 5 s without failing, leaving the caller's assertion to report the timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void okOfUpdateDialogDownloadsThroughTheBar() throws Exception {
        // Port 0 picks a free port, which is read back for the URL. The handler sends exactly the
        // 12 bytes of "served bytes".
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.txt", x -> {
            x.sendResponseHeaders(200, 12);
            x.getResponseBody().write("served bytes".getBytes());
            x.close();
        });
        server.start();
        // Robolectric binds no service: give FileDownloader its real service's binder, as Android would
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class),
                Robolectric.setupService(SeparateProcessService.class).onBind(null));
        // hand each message to the main looper directly: the batched list is disposed on the test thread while the
        // download thread may still fill it
        com.liulishuo.filedownloader.FileDownloader.setGlobalPost2UIInterval(0);
        BrowserActivity browser = Start.launch();
        // Running the dialog and pressing OK starts the download. The bar shows at once, and once
        // it hides again its label holds the path of the file saved in the app's external Download
        // folder.
        new UpdateDialog(browser, browser, "http://127.0.0.1:" + server.getAddress().getPort() + "/f.txt").run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, browser.downloadView.getVisibility());
        File file = new File(browser.getExternalFilesDir("Download"), "f.txt");
        await(() -> browser.downloadView.getVisibility() == View.GONE);
        assertEquals(View.GONE, browser.downloadView.getVisibility());
        assertEquals(file.getPath(), browser.downloadInfoLabel.getText().toString());
        assertEquals("served bytes", read(file));
    }

    @Test
    public void downloadsOffGiveTheToast() throws Exception {
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = false;
        BrowserActivity browser = Start.launch();
        // Calls the WebView's download listener directly, as a page link would, and expects the
        // downloads-off toast.
        shadowOf((android.webkit.WebView) browser.webView.getView()).getDownloadListener()
                .onDownloadStart("http://127.0.0.1:1/a.zip", "", "", "application/zip", 1);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(browser.getString(R.string.ecaaihafeet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jsBridgeWritesTheDecodedFile() throws Exception {
        BrowserActivity browser = Start.launch();
        File file = new File(browser.getFilesDir(), "b.txt");
        // Flag 0 is Base64.DEFAULT. The bridge decodes the payload, writes the bytes to the given
        // path and shows that path in a toast.
        new WebJsBridge(browser.chromeClient).down(Base64.encodeToString("page bytes".getBytes(), 0), file.getPath());
        ShadowLooper.idleMainLooper();
        assertEquals("page bytes", read(file));
        assertEquals(file.getPath(), ShadowToast.getTextOfLatestToast());
    }
}
