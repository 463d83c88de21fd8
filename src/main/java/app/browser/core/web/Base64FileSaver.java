package app.browser.core.web;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import app.web.browser.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a file handed over from the page (WebJsBridge.down) as base64 text or as a base64 data URL
 * ("data:[type];base64,[data]") to targetPath and tells the user where it went.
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
            String data = base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);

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
