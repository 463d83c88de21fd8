package app.web.browser.util;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

/**
 * 图片菜单：0 保存，1 查看，2 分享，3 取消
 */
class SaveImageChoiceListener implements DialogInterface.OnClickListener {
    final SaveImageLongClickListener listener;
    final WebView.HitTestResult result;

    SaveImageChoiceListener(SaveImageLongClickListener listener, WebView.HitTestResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which <= 2) {
            ThreadPools.getThreadProxyPool().execute(new SaveImageTask(result.getExtra(), listener.context, which));
        }
        dialog.dismiss();
    }
}
