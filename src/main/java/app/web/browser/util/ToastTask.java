package app.web.browser.util;

import android.content.Context;
import android.widget.Toast;

class ToastTask implements Runnable {
    final Context context;
    final String text;

    ToastTask(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
