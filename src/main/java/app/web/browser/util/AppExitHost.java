/*
 * OK handler of the registration dialog. It trims and lower-cases the typed code and checks it
 * with isValid. On success it stores two settings through RegisterManager.setConfig and then
 * dismisses. On failure it shows an alert whose only button is an ExitClickListener built from
 * this object.
 */
package app.web.browser.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.web.browser.R;

import decoder.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 注册对话框的确定按钮：校验注册码。
 * 注册码 = 指纹（6 位）+ 天数（RegisterManager.hexEncode 的十六进制形式）；
 * 指纹须等于 RegisterManager.getFingerPrint(机器码 + secret, 天数)，不显示机器码时（promptNeeded）为 getFingerPrint(secret, 天数)。
 * 通过则保存到期日；否则提示并退出。
 */
class AppExitHost implements DialogInterface.OnClickListener {//android的内部类
    /**
     * Codes of this length or shorter fail at once, because at least one day-count character must
     * follow the fingerprint.
     */
    static final int FINGER_PRINT_LENGTH = 6;

    final EditText codeInput;
    final boolean promptNeeded;
    final Activity activity;
    final String secret;
    final EditText idView;

    AppExitHost(EditText codeInput, boolean promptNeeded, Activity activity, String secret, EditText idView) {//android的内部类构造方法
        this.codeInput = codeInput;
        this.promptNeeded = promptNeeded;
        this.activity = activity;
        this.secret = secret;
        this.idView = idView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Lower-casing lets upper-case hex typed by the user match. For example, " ABC123A "
        // becomes "abc123a", with fingerprint "abc123" and day part "a".
        String code = codeInput.getText().toString().trim().toLowerCase(Locale.ROOT);
        if (isValid(code)) {
            String strDays = code.substring(FINGER_PRINT_LENGTH);
            // 到期日，RegisterManager.show 用 new Date(String) 读回
            RegisterManager.setConfig(activity, StringDecoder.decode(""), formatDate(RegisterManager.getFinalDate(strDays)));
            // 已注册标记，RegisterManager.show 据此不再弹出注册框
            RegisterManager.setConfig(activity, StringDecoder.decode(""), StringDecoder.decode(""));
            dialog.dismiss();
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(activity.getString(R.string.dialog_title));
        alertDialog.setMessage(StringDecoder.decode(""));
        // Not cancelable, so back or an outside touch cannot skip the exit button.
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok), new ExitClickListener(this));
        alertDialog.show();
    }

    /**
     * 注册码的指纹部分是否与本机（或 secret）和天数算出的指纹一致
     */
    boolean isValid(String code) {
        if (code.length() <= FINGER_PRINT_LENGTH) {
            return false;
        }
        String fingerPrint = code.substring(0, FINGER_PRINT_LENGTH);
        String strDays = code.substring(FINGER_PRINT_LENGTH);
        // A day count that decodes to zero or less is rejected before any fingerprint is computed.
        if (RegisterManager.hexDecode(strDays) <= 0) {
            return false;
        }
        String machine = promptNeeded ? secret : idView.getText().toString() + secret;
        // Fingerprint and day part are compared in lower case, so getFingerPrint has to produce
        // lower-case text for a match.
        return fingerPrint.equals(RegisterManager.getFingerPrint(machine, strDays));
    }

    private static String formatDate(Date date) {
        // The fixed pattern in Locale.US keeps month names in English on every device, so new
        // Date(String) can read the value back. A new formatter is built per call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
