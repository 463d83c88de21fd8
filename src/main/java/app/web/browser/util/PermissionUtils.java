package app.web.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import decoder.StringDecoder;

public class PermissionUtils {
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
        }
        return flag;
    }

    public static void requestPermisssions(Context context, String[] permisssions, int requestCode) {
        if (context == null || permisssions == null || permisssions == null || permisssions.length <= 0) {
            return;
        }
        boolean is_has_manifest = isHasPermisssions(context, permisssions);
        if (is_has_manifest) {
            return;
        }
        Activity activity = (Activity) context;
        activity.requestPermissions(permisssions, requestCode);
    }
}
