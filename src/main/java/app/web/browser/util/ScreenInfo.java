package app.web.browser.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.web.browser.BrowserActivity;

import com.tencent.smtt.sdk.QbSdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 屏幕信息、应用启动初始化、下载文件名记录
 */
public class ScreenInfo {
    public static int screenWidth;
    public static int screenHeight;
    public static int sStatusBarHight;

    // 下载地址 -> 服务器给出的文件名（Content-Disposition）
    private static final Map<String, String> endLocalNames = new ConcurrentHashMap<>();

    /**
     * 应用启动时调用（App.onCreate）
     */
    public static void initApp(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            sStatusBarHight = resources.getDimensionPixelSize(statusBarId);
        }

        // 读入已保存的配置，重启后仍然有效
        ConfigStore.GetAllConfig(context);
        NetworkState.update(context);
        // 初始化 X5 内核
        QbSdk.initX5Environment(context, new SdkInitCallback());
    }

    /**
     * 记录下载地址对应的文件名
     *
     * @param url                下载地址
     * @param contentDisposition Content-Disposition 头（可为 List.toString() 的形式，如 [attachment; filename="a.txt"]）
     */
    public static void putEndLocalName(String url, String contentDisposition) {
        String name = parseFileName(contentDisposition);
        if (name != null) {
            endLocalNames.put(url, name);
        }
    }

    /**
     * @return 下载地址对应的文件名，没有记录时为 null
     */
    public static String getEndLocalName(String url) {
        return endLocalNames.get(url);
    }

    public static void startDownload(String url, Context context) {
        ((BrowserActivity) context).down(url);
    }

    static String parseFileName(String contentDisposition) {
        Matcher matcher = Pattern.compile("filename=\"?([^\";\\]]+)").matcher(contentDisposition);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
