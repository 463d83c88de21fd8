/*
 * Collects runtime permissions not yet granted and asks for them in a single request. It also
 * installs the long-press image menu on a web view. Both givePermission overloads start from the
 * storage set and add camera and location only when onLoad is true. The answer reaches the
 * activity's onRequestPermissionsResult with this class's request code.
 */
package app.web.browser.util;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.web.browser.AppConfig;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请、网页图片长按保存
 */
public class ActivityHelper {
    /**
     * Code that the activity's permission result handler receives, so it can tell this request
     * apart from others.
     */
    static final int PERMISSION_REQUEST_CODE = 2;

    // 保存图片 / 选择文件需要的权限
    static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // 启动时一并申请：扫码用的相机、网页定位
    static final String[] ONLOAD_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 申请尚未授予的存储权限
     */
    public static void givePermission(Activity activity) {
        givePermission(activity, false);
    }

    /**
     * 申请尚未授予的权限
     *
     * @param activity 当前页面
     * @param onLoad   true：启动时调用，除存储权限外一并申请相机和定位权限
     */
    public static void givePermission(Activity activity, boolean onLoad) {
        List<String> missing = new ArrayList<>();
        // Storage comes first and the onLoad extras are appended, so one system prompt covers all
        // of them.
        addMissing(activity, STORAGE_PERMISSIONS, missing);
        if (onLoad) {
            addMissing(activity, ONLOAD_PERMISSIONS, missing);
        }
        // Nothing is requested when everything is already granted, so repeated calls are cheap and
        // show no prompt.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    private static void addMissing(Activity activity, String[] permissions, List<String> missing) {
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
    }

    /**
     * 长按网页图片弹出 保存/查看/分享 菜单；禁止复制时保留 BrowserActivity 设的 LongClickConsumer（长按被消费）
     */
    public static void saveBitmap(Activity activity, WebView webView) {
        // When copying is allowed, the new listener replaces any long-click listener the web view
        // had. Otherwise the existing listener stays.
        if (AppConfig.replaceflag_IS_CAN_COPY) {
            webView.setOnLongClickListener(new SaveImageLongClickListener(activity, webView));
        }
    }
}
