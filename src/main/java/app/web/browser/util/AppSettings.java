/*
 * Static helpers that pick light or dark status bar icons from a colour's luminance, and run code
 * on the main thread by comparing thread ids with App's main thread. TEXTSIZE is global mutable
 * state that starts at NORMAL.
 */
package app.web.browser.util;

import android.app.Activity;

import androidx.core.graphics.ColorUtils;

import app.web.browser.App;

/**
 * 应用级设置：网页字体缩放、状态栏颜色、主线程执行
 */
public class AppSettings {
    /** 正常字体缩放（百分比，WebSettings.setTextZoom） */
    public static int NORMAL = 100;
    /** 当前字体缩放（百分比） */
    public static int TEXTSIZE = NORMAL;

    /**
     * 设置状态栏颜色；浅色背景时状态栏文字和图标用深色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Luminance above 0.5 counts as light. For example, white (1.0) gives dark icons and black
        // (0.0) gives light ones.
        boolean darkIcons = ColorUtils.calculateLuminance(color) > 0.5;
        StatusBarUtil.setAndroidNativeLightStatusBar(activity, darkIcons, color);
    }

    /**
     * 在主线程执行：已在主线程时立即执行，否则投递到主线程 Handler
     */
    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. From any other thread it
        // runs later.
        if (android.os.Process.myTid() == App.getMainThreadId()) {
            runnable.run();
        } else {
            App.getHandler().post(runnable);
        }
    }
}
