package app.web.browser.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.web.browser.R;

/**
 * 启动提示框，确定按钮打开 url
 */
public class TipsDialog {
    public static void show(Activity activity, String info, String url, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setMessage(info)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ok, new UrlClickListener(url, activity))
                .show();
    }
}
