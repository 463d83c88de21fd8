/*
 * Runs a device-bound registration check. show requests a permission, then does one of three
 * things: reports an expired stored date, returns when a stored value marks the app as registered,
 * or opens the dialog built by showRegister. That dialog shows a six-character device code derived
 * from a secure setting and the build serial, and hands the entered code to its button listeners.
 * The other static helpers encode a day count as hex, turn it into an expiry date and derive short
 * hex fingerprints from a digest; state persists in private shared preferences.
 */
package app.web.browser.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.web.browser.AppConfig;
import app.web.browser.R;

import decoder.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

public class RegisterManager {
    /**
     * Uses the tips and secret from AppConfig.
     */
    public static void show(Activity activity) {
        show(activity, AppConfig.replaceflag_REGMACHINE_TIPS, AppConfig.replaceflag_REGMACHINE_SECRET);
    }

    /**
     * 检查注册状态
     */
    public static void show(final Activity activity, final String tips, final String secret) {

        // The permission request is asynchronous, so the check below continues whether or not it
        // is granted.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            String permission = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{StringDecoder.decode(""),permission};
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
        }

        final SharedPreferences settings = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // An empty stored date skips the expiry check; otherwise a date at or before now shows a
        // non-cancelable dialog whose only button reopens registration.
        if (!settings.getString(StringDecoder.decode(""), "").equals("")) {
            Date finalDate = new Date(settings.getString(StringDecoder.decode(""), ""));
            Date now = new Date();
            if (finalDate.compareTo(now) <= 0) {
                //已经过期，要求重新注册
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setMessage(StringDecoder.decode(""));
                alertDialog.setTitle(activity.getString(R.string.register_expired_title));
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.ok), new RegisterOkClickListener(activity, tips, secret));
                alertDialog.show();
                return;
            }
        }
        // A stored value matching the decoded marker means registration is done, so no dialog
        // appears.
        if (settings.getString(StringDecoder.decode(""), "").equals(StringDecoder.decode(""))) {
            return;
        }
        showRegister(activity, tips, secret);
    }

    /**
     * 展示标准注册页面
     */
    static void showRegister(final Activity activity, String prompt, final String secret) {
        final LinearLayout ll = new LinearLayout(activity);
        // When the secret contains the decoded marker, the device-code label and field are left
        // out of the layout.
        final boolean promptNeeded = secret.contains(StringDecoder.decode(""));
        TextView tv1 = new TextView(activity);
        tv1.setText(prompt + System.lineSeparator());
        ll.addView(tv1);
        TextView tv1_5 = new TextView(activity);
        tv1_5.setText(StringDecoder.decode(""));
        if (!promptNeeded) {
            ll.addView(tv1_5);
        }
        final EditText et1 = new EditText(activity);
        et1.setText(getUniqueId(activity));
        et1.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // TYPE_NULL keeps the keyboard away so the generated code is not edited; a tap on it goes
        // to CopyIdClickListener.
        et1.setInputType(InputType.TYPE_NULL);
        et1.setOnClickListener(new CopyIdClickListener(activity, et1));
        if (!promptNeeded) {
            ll.addView(et1);
        }
        TextView tv2 = new TextView(activity);
        tv2.setText(StringDecoder.decode(""));
        ll.addView(tv2);
        final EditText et = new EditText(activity);
        et.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ll.addView(et);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(10, 10, 10, 10);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        final String title = StringDecoder.decode("");
        alertDialog.setTitle(title);
        alertDialog.setView(ll);
        // The OK listener receives both input fields, the secret and the promptNeeded flag; since
        // the dialog is not cancelable, the cancel button is the only other way out.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok), new AppExitHost(et, promptNeeded, activity, secret, et1));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new RegisterCancelListener(activity));
        alertDialog.setCancelable(false);
        //拦截对话框按键
        alertDialog.setOnKeyListener(new SearchKeyListener());
        alertDialog.show();
    }

    /**
     * 存储配置
     *
     * @param context 上下文
     */
    static void setConfig(Context context, String key, String val) {
        SharedPreferences settings = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, val);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

    public static String hexEncode(int days) {
        // Scales by 23 before hex encoding, e.g. 30 days gives 690, written "2b2".
        return Integer.toHexString(days * 23);
    }

    public static int hexDecode(String strDays) {
        int result = -1;
        try {
            result = Integer.parseInt(strDays, 16);
            // Only multiples of 23 are accepted: "2b2" parses to 690 and yields 30, while "2b3"
            // (691) or non-hex input yields -1.
            if (result % 23 == 0) {
                result /= 23;
            } else {
                result = -1;
            }
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public static Date getFinalDate(String strDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(StringDecoder.decode("")));
        // A rejected day string adds -1, giving one day before the base date.
        calendar.add(Calendar.DAY_OF_YEAR, hexDecode(strDays));
        return calendar.getTime();
    }

    public static String getFingerPrint(String sanhao, String days) {
        String result = null;
        try {
            // Keeps the first six hex characters of the digest of the two strings joined; if the
            // algorithm is missing, null is returned.
            result = getMD5Hex(sanhao + days).substring(0,6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getMD5Hex(String input) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("");
        md5.update(input.getBytes());
        return convertByteToHex(md5.digest());
    }

    private static String convertByteToHex(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (int aByteData : byteData) {
            // Adding 0x100 forces three hex digits, so dropping the first keeps a leading zero,
            // e.g. byte 0x0a gives 266, "10a", then "0a".
            sb.append(Integer.toString((aByteData & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

    /**
     * 获取设备标识
     */
    public static String getUniqueId(Context context) {
        String secureSetting = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        String serialNumber = android.os.Build.SERIAL;
        String rawid = secureSetting + serialNumber;
        try {
            // The device code is the first six hex characters of the digest; if the algorithm is
            // unavailable, the raw joined string is returned unshortened.
            return toMD5(rawid).substring(0,6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return rawid;
        }
    }

    private static String toMD5(String rawid) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("");
        byte[] messageDigest = md5.digest(rawid.getBytes());
        StringBuilder hexString = new StringBuilder();
        for (byte i : messageDigest) {
            String h = Integer.toHexString(0xFF & i);
            // Pads single-digit bytes with a zero so each byte takes two characters.
            if (h.length() < 2) {
                hexString.append(0);
            }
            hexString.append(h);
        }
        return hexString.toString();
    }
}
