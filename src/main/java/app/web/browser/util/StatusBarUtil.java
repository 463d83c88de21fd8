/*
 * Colors the status bar and chooses dark or light status-bar text and icons.
 * setAndroidNativeLightStatusBar first sets the bar color according to the API level. It then
 * picks a single way to set text darkness: the isFlyme branch edits layout-params fields by
 * reflection, the isMIUI branch calls a window method by reflection with a fallback to system UI
 * flags, a manufacturer match goes to setOPPOStatusTextColor, and other devices get the standard
 * flags. Every reflective lookup catches its own exceptions.
 */
package app.web.browser.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import decoder.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtil {
    /**
     * 设置状态栏颜色及状态栏文字图标的深浅
     *
     * @param activity       需要设置的activity
     * @param dark           是否把状态栏文字及图标颜色设置为深色
     * @param tinitTopColor  状态栏颜色
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark, int tinitTopColor) {
       // On API 21 and up the bar is made opaque and the window is allowed to draw the bar
       // background, which setStatusBarColor needs in order to take effect.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(tinitTopColor);
    }

    else   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

           Window window = activity.getWindow();

           window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

           window.setStatusBarColor(tinitTopColor);

       }
       else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
           // Below API 21 the color comes from StatusBarTintHelper, which also receives the dark
           // flag.
           StatusBarTintHelper tintManager = new StatusBarTintHelper(activity);
           // 配色
           tintManager.setStatusBarTintEnabled(true);
           tintManager.setStatusBarTintColor(tinitTopColor);
           tintManager.setStatusBarDarkMode(dark,activity);
       }
           View decorView = activity.getWindow().getDecorView();

        // This choice runs on every API level, after the color step.
        if (isFlyme()){

            processFlyMe(dark,activity);

        }else if (isMIUI()) {

            setMIUIStatusTextColor(activity, dark);

        }else if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(""))){

            setOPPOStatusTextColor(dark,activity);

        }else if (dark){

            // setSystemUiVisibility replaces the whole flag set, so both branches also pass
            // LAYOUT_FULLSCREEN to let content draw under the bar.
            decorView.setSystemUiVisibility (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {

            decorView.setSystemUiVisibility (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }

    }
    /**
     * Any lookup failure counts as false, since getMethod throws rather than returning null.
     */
    public static boolean isFlyme() {
        try {
            final Method method = Build.class.getMethod(StringDecoder.decode(""));
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Reads a flag value from one field and sets or clears it in a second, private field, which is
     * why setAccessible is needed; with flag 0x200 and original 0x41, dark gives 0x241 and light
     * gives 0x41.
     */
    private static void processFlyMe(boolean dark, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> layoutParamsClass = Class.forName(StringDecoder.decode(""));
            int darkFlag = layoutParamsClass.getDeclaredField(StringDecoder.decode("")).getInt(lp);
            Field meizuFlags = layoutParamsClass.getDeclaredField(StringDecoder.decode(""));
            meizuFlags.setAccessible(true);
            int originalValue = meizuFlags.getInt(lp);
            if (dark) {
                meizuFlags.set(lp, originalValue | darkFlag);
            } else {
                meizuFlags.set(lp, ~darkFlag & originalValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static boolean isMIUI() {

        return new Properties().getProperty( StringDecoder.decode(""), null ) != null
                || new Properties().getProperty( StringDecoder.decode(""), null ) != null
                || new Properties().getProperty( StringDecoder.decode(""), null ) != null;
    }

    /**
     * The standard flags are used only if processMIUI fails, and only on API 23 and up.
     */
    private static void setMIUIStatusTextColor(Activity activity, boolean dark) {
        if (!processMIUI(dark, activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (dark) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }

    /**
     * The int read by reflection is passed to a two-int window method as value and mask, so dark
     * sets those bits and light clears them with 0. Returns true only when the call succeeded.
     */
    private static boolean processMIUI(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParamsClass = Class.forName(StringDecoder.decode(""));
                Field field = layoutParamsClass.getField(StringDecoder.decode(""));
                darkModeFlag = field.getInt(layoutParamsClass);
                Method setExtraFlags = clazz.getMethod(StringDecoder.decode(""), int.class, int.class);
                if (dark) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * Starts from the decor view's current flags and toggles a single bit, so other system UI
     * flags survive.
     */
    private static void setOPPOStatusTextColor(boolean dark,Activity activity) {
        Window window = activity.getWindow();
        int uiOptions = 0;

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        uiOptions = window.getDecorView().getSystemUiVisibility();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if (dark) {
                uiOptions |= 0x00000010;
            } else {
                uiOptions &= ~0x00000010;
            }
        }

        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

}
