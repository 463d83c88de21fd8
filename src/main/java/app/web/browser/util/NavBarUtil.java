/*
 * Decides whether the device shows an on-screen navigation bar and, if it does, hides the bar in
 * sticky immersive mode. The answer comes from a system boolean resource, which a system property
 * read through reflection may override. Without the resource, the absence of a hardware menu key
 * is used instead.
 */
package app.web.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

import decoder.StringDecoder;

import java.lang.reflect.Method;

public class NavBarUtil {//android系统栏工具

    public static void hideBottomUIMenu(Activity activity) {//android系统栏隐藏底部UI菜单
        if (hasNavBar(activity)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 检测是否有底部导航栏
     *
     * @param context
     * @return true 表示有导航栏
     */
    public static boolean hasNavBar(Context context)//android获取系统资源
    {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""));
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // 覆盖值可改变资源中的结果
            String sNavBarOverride = getNavBarOverride();
            // Override "1" forces no bar and "0" forces a bar; null or any other value keeps the
            // resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;

        } else // 无法找到资源
        {
            // Fallback: a device without a permanent menu key is assumed to have a bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 通过反射读取导航栏覆盖值
     *
     * @return 覆盖值，读取失败时为null
     */
    private static String getNavBarOverride()
    {
        String sNavBarOverride = null;
        // Below KitKat, or when any reflective step throws, null is returned, which leaves the
        // resource value in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName(StringDecoder.decode(""));
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, StringDecoder.decode(""));
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }
}
