/*
 * Checks and requests runtime permissions in two styles. isHasPermisssions and requestPermisssions
 * give no result back. requestPermissions stores its callback in the static pendingCallback and
 * asks with CALLBACK_REQUEST_CODE. onRequestPermissionsResult, called from the Activity's result
 * handler, then reports whether everything was granted. A new request overwrites pendingCallback,
 * so only one can wait at a time.
 */
package app.web.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * True only if every non-empty entry is granted, stopping at the first denial; an array
     * holding only null or blank entries returns false.
     */
    public static boolean isHasPermisssions(Context context, String[] permisssions) {
        boolean flag = false;
        if (context == null || permisssions == null || permisssions.length <= 0) {
            return flag;
        }
        for (String per : permisssions) {
            if (per == null || per.equals("")) {
                continue;
            }
            int checkCode = context.checkSelfPermission(per);
            if (checkCode == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            } else {
                flag = false;
            }
            Log.i(StringDecoder.decode(""), per + ":" + flag);
            if (!flag) {
                break;
            }
        }
        return flag;
    }

    public static void requestPermisssions(Context context, String[] permisssions, int requestCode) {
        if (context == null || permisssions == null || permisssions == null || permisssions.length <= 0) {
            return;
        }
        if (isHasPermisssions(context, permisssions)) {
            return;
        }
        // A context that is not an Activity throws ClassCastException here.
        Activity activity = (Activity) context;
        activity.requestPermissions(permisssions, requestCode);
    }

    public static final int CALLBACK_REQUEST_CODE = 3;

    /**
     * 等待用户答复的回调
     */
    static ResultCallback pendingCallback;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请尚未授予的权限，并把"是否已全部授予"告诉回调（Boolean）
     */
    public static void requestPermissions(Context context, ResultCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                missing.add(permission);
            }
        }
        // With nothing missing the callback gets true at once and no dialog appears.
        if (missing.isEmpty()) {
            callback.CallBack(true);
            return;
        }
        // A non-Activity context cannot show the request, so the callback gets false right away.
        if (context instanceof Activity) {
            pendingCallback = callback;
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), CALLBACK_REQUEST_CODE);
        } else {
            callback.CallBack(false);
        }
    }

    /**
     * 用户答复后，把"是否已全部授予"告诉等待中的回调
     */
    public static void onRequestPermissionsResult(int[] grantResults) {
        ResultCallback callback = pendingCallback;
        // Clearing first means a second result for the same request finds no callback and is
        // dropped.
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        // An empty result array, as given when the request is interrupted, counts as not granted.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.CallBack(allGranted);
    }
}
