package app.web.browser.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * 在主线程启动一个 Intent
 */
class StartIntentTask implements Runnable {
    final Context context;
    final Intent intent;

    StartIntentTask(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showLongToast(context, e.toString());
        }
    }
}
