package app.browser.core.web;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import app.web.browser.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes a file handed over from the page (WebJsBridge.down) as base64 text or as a data URL
 * ("data:[type];base64,[data]", or "data:[type],[percent-encoded text]") to targetPath and tells the user where it went.
 * A relative targetPath is put in the app's download directory.
 */
class Base64FileSaver implements Runnable {
    final Context context;
    final String targetPath;
    final String base64;

    Base64FileSaver(Context context, String targetPath, String base64) {
        this.context = context;
        this.targetPath = targetPath;
        this.base64 = base64;
    }

    @Override
    public void run() {
        try {
            byte[] bytes;
            int comma = base64.indexOf(',');
            if (base64.startsWith("data:") && comma > 0) {
                String payload = base64.substring(comma + 1);
                if (base64.substring(0, comma).endsWith(";base64")) {
                    bytes = Base64.decode(payload, Base64.DEFAULT);
                } else {
                    // a data URL without ";base64" carries percent-encoded text
                    bytes = Uri.decode(payload).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                bytes = Base64.decode(base64, Base64.DEFAULT);
            }

            File file = new File(targetPath);
            if (!file.isAbsolute()) {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir == null) {
                    dir = context.getFilesDir();
                }
                file = new File(dir, targetPath);
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            ToastUtil.showLongToast(context, file.getAbsolutePath());
        } catch (Exception e) {
            ToastUtil.showLongToast(context, e.toString());
        }
    }
}
