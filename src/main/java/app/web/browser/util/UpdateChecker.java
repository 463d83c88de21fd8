/*
 * Fetches XML that names a version, a page URL, a description and a download URL, and shows a
 * non-cancelable dialog when that version differs from the local version code. Its buttons go to
 * DownloadClickListener and UrlClickListener, which use this checker's context. Unless
 * isOpenEachTime is set, the check is skipped when the stored day equals today.
 */
package app.web.browser.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.web.browser.R;

import decoder.StringDecoder;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class UpdateChecker implements Runnable {
    final boolean isOpenEachTime;
    final Activity context;
    final String checkUrl;

    UpdateChecker(boolean isOpenEachTime, Activity context, String checkUrl) {
        this.isOpenEachTime = isOpenEachTime;
        this.context = context;
        this.checkUrl = checkUrl;
    }

    @Override
    public void run() {
        if (!isOpenEachTime) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            String last_check_day = sharedPreferences.getString(StringDecoder.decode(""), "");
            // Days are compared as locale-formatted date strings, so a stored day only matches if
            // it was written in the same format.
            String today = DateFormat.getDateInstance().format(new Date());
            if (last_check_day.equals(today)) {
                return;
            }
        }
        String xml = AppUtils.getStringContent(checkUrl);
        String tagName = StringDecoder.decode("");

        // Text without the version tag is never parsed and shows no dialog.
        if (xml.contains(tagName)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 禁止DOCTYPE声明，防止外部实体注入；解析器不支持时忽略
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Exception ignored) {
            }
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(new InputSource(new StringReader(xml)));
                // A missing tag makes item(0) null; the NullPointerException is caught below and
                // no dialog appears.
                String ver = doc.getElementsByTagName(tagName).item(0).getTextContent().trim();
                String url = doc.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent().trim();
                String desc = doc.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent().trim();
                String downloadUrl = doc.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent().trim();
                String localVer = "" + AppUtils.getAppVersionCode(context);
                // Only equality is checked: with local code 12, a remote "11" shows the dialog
                // just as "13" does.
                if (!localVer.equals(ver)) {

                    // Looper.prepare lets this thread host the dialog, and Looper.loop then blocks
                    // it to process the dialog's events; prepare throws on a thread that already
                    // has a Looper, and the catch swallows that.
                    Looper.prepare();
                    AlertDialog dialog = new AlertDialog.Builder(context).create();
                    dialog.setTitle(StringDecoder.decode(""));
                    dialog.setMessage(StringDecoder.decode("") + desc);
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ajebacdjeed), new DownloadClickListener(this, downloadUrl));
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        context.getString(R.string.ddbeiheceab), new UrlClickListener(url, context));
                    dialog.setCancelable(false);
                    dialog.setOnKeyListener(new DialogKeyListener(this));
                    dialog.show();
                    Looper.loop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
