/*
 * Button handler for the expired-registration dialog: it keeps the activity, tips and secret so
 * that a click reopens the registration dialog with the same values.
 */
package app.web.browser.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 打开注册页面的按钮事件
 */
class RegisterOkClickListener implements DialogInterface.OnClickListener {//android的内部类

    final Activity context;
    final String tips;
    final String secret;

    RegisterOkClickListener(Activity context, String tips, String secret) {//android的内部类构造方法
        this.context = context;
        this.tips = tips;
        this.secret = secret;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegisterManager.showRegister(context, tips, secret);
    }
}
