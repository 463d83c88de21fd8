package app.web.browser.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * 点击机器码：复制到剪贴板
 */
class CopyIdClickListener implements View.OnClickListener {//android的内部类
    final Activity activity;
    final EditText idView;

    CopyIdClickListener(Activity activity, EditText idView) {//android的内部类构造方法
        this.activity = activity;
        this.idView = idView;
    }

    @Override
    public void onClick(View v) {
        String id = idView.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(id, id));
        ToastUtil.showLongToast(activity, id);
    }
}
