/*
 * Cancel handler for the image-source chooser. Backing out of the chooser hands control to
 * BrowserActivity.releaseUplaod, and the handler holds no state of its own.
 */
package app.web.browser;

import android.content.DialogInterface;

// 取消选择图片来源：通知网页没有选中文件
class ChooseCancelListener implements DialogInterface.OnCancelListener {
    final BrowserActivity browser;

    ChooseCancelListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        browser.releaseUplaod();
    }
}
