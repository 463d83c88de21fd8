package app.web.browser.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截对话框中的搜索键
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {//android的内部类

    final UpdateChecker updateChecker;

    DialogKeyListener(UpdateChecker updateChecker) {//android的内部类构造方法
        this.updateChecker = updateChecker;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {//android的内部类对话框拦截按键
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
