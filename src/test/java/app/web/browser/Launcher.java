/*
 * Runs the app once under Robolectric with native graphics, the way a launcher tap would, and
 * serves a one-line home page from a local HTTP server on a free port. After four seconds of
 * main-looper time it prints whether the welcome, website and download views are visible, plus the
 * URL the web view last loaded and the URL bar text. It then draws the decor view into
 * target/screen.png. Passing -Durl puts that URL on the launch intent as its data.
 */
package app.web.browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

// Starts the app as the launcher would and shows what its screen holds:
// mvn test -Dtest=Launcher [-Durl=http://127.0.0.1:PORT/page]
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // home URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = "<html><body><h1>Home</h1></body></html>".getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            // The length sent equals the byte array's length, so the client gets a fixed-length
            // body, and each exchange is closed after writing.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        // Set before the launch so the start sequence loads this server's page rather than the
        // configured one.
        AppConfig.replaceflag_mHomeUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String url = System.getProperty("url", "");
        // An empty or absent url property means the intent carries no data.
        BrowserActivity browser = Start.controller(url.isEmpty() ? null : url).get();
        // Four seconds of looper time lets the welcome countdown end and the home page load, as
        // StartTest also relies on.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        System.out.println("welcome visible: " + (browser.welcomeContainer.getVisibility() == View.VISIBLE));
        System.out.println("website visible: " + (browser.websiteContainer.getVisibility() == View.VISIBLE));
        System.out.println("download bar visible: " + (browser.downloadView.getVisibility() == View.VISIBLE));
        System.out.println("loaded URL: " + Start.loaded(browser.webView));
        System.out.println("URL bar: " + browser.searchText.getText());
        View root = browser.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full colour with
        // alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
        // A delay of 0 stops the server at once.
        server.stop(0);
    }
}
