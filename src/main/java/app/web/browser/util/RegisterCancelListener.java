package app.web.browser.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 注册对话框的取消按钮：不注册则关闭
 */
class RegisterCancelListener implements DialogInterface.OnClickListener {//android的内部类
    final Activity activity;

    RegisterCancelListener(Activity activity) {//android的内部类构造方法
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
