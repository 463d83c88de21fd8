/*
 * Handles a long press on the web view: for images it opens a save, view, share or cancel menu,
 * and the chosen item goes to SaveImageChoiceListener together with the hit-test result.
 */
package app.web.browser.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.web.browser.AppConfig;
import app.web.browser.BrowserActivity;
import app.web.browser.R;

import com.tencent.smtt.sdk.WebView;

/**
 * 图片长按事件
 */
class SaveImageLongClickListener implements View.OnLongClickListener  {
    final Activity context;
    final WebView webView;

    SaveImageLongClickListener(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    //长按监听方法
    @Override
    public boolean onLongClick(View v) {
        // The context must be a BrowserActivity; without permission, false is returned so the
        // press is not consumed.
        BrowserActivity activity = (BrowserActivity)context;
        if (!activity.checkPermission()) {
            return false;
        }

        final WebView.HitTestResult result = webView.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE||result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // With image saving disabled the press is still consumed, so neither the menu nor the
            // default handling follows.
            if (!AppConfig.replaceflag_IS_SAVEPIC) {
                return true;
            }

            ActivityHelper.givePermission(context);
            // Item order matters because the choice listener receives an index into this array;
            // index 0 starts checked.
            final String[] strSave = new String[]{context.getString(R.string.image_menu_save), context.getString(R.string.image_menu_view), context.getString(R.string.image_menu_share), context.getString(R.string.cancel)};
            //建立图片操作选择框
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setSingleChoiceItems(strSave, 0, new SaveImageChoiceListener(this, result))
                    .create();
            dialog.setCancelable(true);
            dialog.setTitle(context.getString(R.string.image_menu_title));
            dialog.show();
            //长按图片处理完毕
            return true;
        }
        //不是图片，不处理
        return false;
    }
}
