package app.web.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Builds BrowserActivity as the launcher would: from the manifest's launcher intent, optionally with a URL as its data.
final class Start {
    static ActivityController<BrowserActivity> controller(String data) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (data != null) intent.setData(Uri.parse(data));
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup().visible();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return controller;
    }

    static BrowserActivity launch() {
        return controller(null).get();
    }

    // the URL that the X5 view (falling back to the system WebView) last loaded
    static String loaded(com.tencent.smtt.sdk.WebView view) {
        return org.robolectric.Shadows.shadowOf((android.webkit.WebView) view.getView()).getLastLoadedUrl();
    }
}
