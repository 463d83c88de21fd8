/*
 * Helpers for version checking. show starts UpdateChecker on a new plain thread. getStringContent
 * does a blocking GET with 15-second connect and read timeouts. getAppVersionCode reads this
 * package's versionCode.
 */
package app.web.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 版本检查相关
 */
public class AppUtils {
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * 在后台线程检查新版本
     */
    public static void show(Activity activity, String checkUrl, boolean everyTime) {
        new Thread(new UpdateChecker(everyTime, activity, checkUrl)).start();
    }

    /**
     * GET 请求，返回 UTF-8 文本内容；失败时返回空串
     */
    public static String getStringContent(String url) {
        HttpURLConnection connection = null;
        try {
            // Blocks until done, so it must not run on the main thread, where Android refuses
            // network access.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // Reads in 8 KB chunks until end of stream, holding the whole body in memory
                // before decoding.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any failure returns an empty string, including a bad URL, a timeout, or an error
            // status where getInputStream throws. A failure and an empty body look the same to
            // callers.
            return "";
        } finally {
            // Disconnecting in finally releases the connection after success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * @return 本应用的 versionCode
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package lookup fails.
            return 0;
        }
    }
}
