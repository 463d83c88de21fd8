/*
 * Dialog item handler that sends item 0 to the browser's camera capture and item 1 to its file
 * chooser. Any other index falls through the switch and does nothing.
 */
package app.web.browser;

import android.content.DialogInterface;

// 选择对话框的回调-拍照截图以及其他
class ChooseDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    ChooseDialogListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                browser.openCarcme(); // 拍照  
                break;
            case 1:
                browser.openFileChooseProcess();
                break;
        }
    }
}
