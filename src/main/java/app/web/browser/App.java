/*
 * Application subclass that sets up libraries when the process starts and exposes the application
 * object, a main-thread Handler and the main thread id through static getters. attachBaseContext
 * installs MultiDex before onCreate runs. onCreate initialises AppConfig, the file downloader and,
 * when a key is configured, the analytics pre-init, and only then records the instance, handler,
 * thread id and screen density. The getters return useful values only after onCreate; before that,
 * getInstance throws.
 */
package app.web.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import app.web.browser.util.ScreenInfo;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    public static boolean isLogEnabled = true;

    private static App instance;
    private static Handler mainHandler;
    private static int mainThreadId;
    public static int videoFullScreenEventCode = 332341;
    public static int loadUrlEventCode = 33221;
    public static int popVideoAdEventCode = 33231;

    public static boolean isVideoFullScreen = false;
    public static float screenDensity = 0f;

    public static Handler getHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static App getInstance() {
        // Fails fast when called before onCreate has assigned instance, including from the library
        // setup that runs ahead of that assignment.
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // AppConfig.init runs before the key below is read from AppConfig.
        AppConfig.init();

        FileDownloader.init(getApplicationContext());

        // Pre-initialisation is skipped when the configured key is the empty string; the channel
        // name comes from a string resource.
        if (!AppConfig.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.preInit(this, AppConfig.replaceflag_UMENG_APPKEY, getString(R.string.channel));
        }

        instance = this;
        // A Handler built with no Looper binds to the calling thread's looper, here the main
        // thread, because onCreate runs there.
        mainHandler = new Handler();
        mainThreadId = android.os.Process.myTid();

        screenDensity = getResources().getDisplayMetrics().density;
        ScreenInfo.initApp(this);
    }
}
