/*
 * Robolectric tests for the networking and helper utilities, run against a local HttpServer that
 * is started before each test. The server echoes each request's Content-Type and body, serves a
 * 40×40 PNG at /png and answers 404 at /no. This lets the tests check what the request builder
 * sent, and how callbacks report result, failure, progress and thread. Other tests cover the task
 * executor, the signing helpers, the in-app WebView and the dialogs.
 */
package com.mobile.app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UtilLibraryTest {
    HttpServer server;
    String url;
    byte[] png;
    /**
     * Written on the server's thread and read on the test thread, hence volatile.
     */
    volatile String seen;
    Activity act = Robolectric.setupActivity(Activity.class);

    @Before
    public void start() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Image type 1 is TYPE_INT_RGB; these PNG bytes are what /png serves and what the download
        // must reproduce byte for byte.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, 1), "png", out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            // seen holds "<Content-Type> <body>" and is overwritten by every request, so an assert
            // on it refers to the latest request.
            seen = ex.getRequestHeaders().getFirst("Content-Type") + " " + new String(ex.getRequestBody().readAllBytes());
            byte[] b = p.equals("/png") ? png : seen.getBytes();
            ex.sendResponseHeaders(p.equals("/no") ? 404 : 200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Robolectric's MimeTypeMap starts with no extensions, so pdf is registered for the
        // getMimeType checks.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms (about 5 s), idling the main looper each round so that
        // posted callbacks run. On timeout it returns quietly and the next assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    static boolean main() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    static void click(int button) {
        // Clicks a button of the latest AlertDialog, then idles the looper so that work posted by
        // the click runs.
        ShadowAlertDialog.getLatestDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    abstract static class Cb<T> extends HttpCallback<T> {
        T ok;
        String fail;
        float percent;
        public T onParseResponse(HttpResponse r) { return null; }
        /**
         * Keeps the result only when it is delivered on the main thread, so a null ok after await
         * means the wrong thread or no call at all.
         */
        public void onSuccess(T r) { ok = main() ? r : null; }
        /**
         * Code and message are joined with no space: 404 and "Not Found" give "404Not Found".
         */
        public void onFailure(int code, String msg) { fail = code + msg; }
        public void onProgress(float p, long total) { percent = p; }
    }

    @Test
    public void postsFormOrJsonAndReportsOnMainThread() throws Exception {
        Cb<String> cb = new Cb<String>() {
            public String onParseResponse(HttpResponse r) {
                // Appends whether parsing ran on the main thread; the expected "false" shows that
                // parsing runs off it.
                try { return new String(input2byte(r.inputStream)) + main(); } catch (IOException e) { return null; }
            }
        };
        Map<String, String> form = new LinkedHashMap<>();
        form.put("a", "1 2");
        form.put("b", "&");
        new HttpRequestBuilder().post(url + "/ok", form, null, null, cb);
        await(() -> cb.ok != null);
        // Trace: a="1 2" becomes a=1+2 and b="&" becomes b=%26. The pairs are joined in
        // LinkedHashMap order and follow the form Content-Type, and the parser appends "false".
        assertEquals("application/x-www-form-urlencoded a=1+2&b=%26false", cb.ok);
        assertEquals(100f, cb.percent, 0);
        new HttpRequestBuilder().post(url + "/no", form, "{}", null, cb);
        await(() -> cb.fail != null);
        assertEquals("404Not Found", cb.fail);
        // When both a form and a JSON body are given, the JSON wins: the server saw the JSON
        // content type and {}.
        assertEquals("application/json; charset=utf-8 {}", seen);
    }

    @Test
    public void downloadsFileAndZoomsBitmap() throws Exception {
        Cb<File> file = new Cb<File>() {};
        ImageView view = new ImageView(act);
        // Lays the view out at 10×10 so that ZoomBitmapCallback has a target size to sample the 40
        // px image down to.
        view.layout(0, 0, 10, 10);
        Bitmap[] bmp = new Bitmap[1];
        new HttpRequestBuilder().post(url + "/png", null, null, null, new FileDownloadCallback(act.getCacheDir() + "/d", "f.png") {
            public void onSuccess(File r) { file.ok = r; }
            public void onFailure(int code, String msg) {}
            public void onProgress(float p, long total) { file.percent = p; }
        });
        ZoomBitmapCallback zoom = new ZoomBitmapCallback(view) {
            public void onSuccess(Bitmap b) { bmp[0] = b; }
            public void onFailure(int code, String msg) {}
            public void onProgress(float p, long total) {}
        };
        new HttpRequestBuilder().post(url + "/png", null, null, null, zoom);
        await(() -> file.ok != null && bmp[0] != null);
        assertArrayEquals(png, Files.readAllBytes(file.ok.toPath()));
        assertEquals(100f, file.percent, 0);
        assertEquals(10, bmp[0].getWidth()); // 40 px sampled to the 10 px view
        HttpResponse broken = new HttpResponse();
        broken.inputStream = new InputStream() {
            public int read() throws IOException { throw new IOException("reset"); }
        };
        // A read error while parsing yields null instead of an exception.
        assertNull(zoom.onParseResponse(broken));
    }

    @Test
    public void taskExecutorStopsAndClears() throws Exception {
        // Waiting for all three tasks to start shows that the executor runs at least three tasks
        // at once.
        CountDownLatch started = new CountDownLatch(3);
        AtomicInteger interrupted = new AtomicInteger();
        Runnable block = () -> {
            started.countDown();
            try { Thread.sleep(9000); } catch (InterruptedException e) { interrupted.incrementAndGet(); }
        };
        Integer id = TaskExecutor.post(block);
        TaskExecutor.post(block);
        TaskExecutor.post(block);
        started.await(5, TimeUnit.SECONDS);
        // stop interrupts only the task with this id, so exactly one interrupt follows.
        TaskExecutor.stop(id);
        await(() -> interrupted.get() == 1);
        assertEquals(1, interrupted.get());
        TaskExecutor.clear();
        await(() -> interrupted.get() == 3);
        assertEquals(3, interrupted.get());
        // finished tasks leave the task map
        Map<Integer, Future<?>> tasks = ReflectionHelpers.getStaticField(TaskExecutor.class, "mTaskMap");
        Integer done = TaskExecutor.post(() -> {});
        await(() -> tasks.get(done).isDone());
        TaskExecutor.post(() -> {});
        // Finished entries are gone from the map by the time the next post returns.
        assertFalse(tasks.containsKey(done));
    }

    @Test
    public void signUtilsSortsValuesByKey() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("c", "3");
        m.put("a", "1");
        m.put("b", "2");
        // Values are joined in key order a, b, c rather than insertion order c, a, b, which gives
        // "123".
        assertEquals("123", SignUtils.generatePlainText(m));
        // hidden algorithm/charset names are "": MD5 and AES give null
        assertNull(SignUtils.getEncryptSign(m));
        assertNull(SignUtils.aesEncrypt("x", "0123456789abcdef"));
        assertNull(SignUtils.aesDecrypt("eA==", "0123456789abcdef"));
    }

    @Test
    public void apkInstallerLinksBackKeyAndJsConfirm() {
        ApkInstaller web = new ApkInstaller(act);
        ShadowWebView sw = shadowOf(web);
        WebViewClient client = sw.getWebViewClient();
        // hidden link prefixes are "": every URL counts as a web link
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:1"));
        assertEquals("tel:1", sw.getLastLoadedUrl());
        web.loadInWebView = false;
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/a"));
        Intent out = shadowOf(act).getNextStartedActivity();
        // With loadInWebView false, the URL leaves as a browsable intent instead of loading in
        // this view.
        assertEquals("http://127.0.0.1/a", out.getDataString());
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));
        sw.setCanGoBack(true);
        // View keeps its key listener in a private listener-info object that has no getter, so it
        // is read by reflection.
        View.OnKeyListener back = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        assertTrue(back.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, sw.getGoBackInvocations());
        boolean[] ok = {false};
        sw.getWebChromeClient().onJsConfirm(web, "u", "m", new JsResult(r -> ok[0] = r.getResult()));
        click(android.R.id.button1);
        // The confirm dialog's positive button confirms the JsResult, which is delivered here as
        // true.
        assertTrue(ok[0]);
        assertEquals("application/pdf", ApkInstaller.getMimeType(new File("A.PDF")));
        assertEquals("*/*", ApkInstaller.getMimeType(new File("a")));
    }

    @Test
    public void saveDialogOpensFileOrCancelsAndTipExits() {
        File f = new File(act.getFilesDir(), "a.pdf");
        new ShowSaveDialogRunnable(act, f).run();
        click(android.R.id.button1);
        Intent open = shadowOf(act).getNextStartedActivity();
        // The open intent carries a content URI for the file and a type taken from its extension.
        assertEquals("content://app.web.browser/files/a.pdf", open.getDataString());
        assertEquals("application/pdf", open.getType());
        assertEquals("", open.getAction()); // hidden action
        new ShowSaveDialogRunnable(act, f).run();
        click(android.R.id.button2);
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        new TipDialogRunnable(act, "t", true).run();
        click(android.R.id.button1);
        // With true as the third argument, the tip's positive button finishes the activity.
        assertTrue(act.isFinishing());
    }
}
