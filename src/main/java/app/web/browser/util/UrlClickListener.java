/*
 * Dialog button handler that opens the stored URL through an intent with a decoded action, then
 * dismisses the dialog.
 */
package app.web.browser.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import decoder.StringDecoder;

class UrlClickListener implements DialogInterface.OnClickListener {
    final String url;
    final Context context;

    UrlClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {//打开（跳转）链接事件
        Uri uri = Uri.parse(url);
        Intent it = new Intent(StringDecoder.decode(""), uri);
        context.startActivity(it);
        // Dismissal happens only after startActivity returns without throwing.
        dialog.dismiss();
    }
}
