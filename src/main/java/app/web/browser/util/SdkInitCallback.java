/*
 * QbSdk init callback that only logs whether view initialization succeeded.
 */
package app.web.browser.util;

import android.util.Log;

import decoder.StringDecoder;

import com.tencent.smtt.sdk.QbSdk;

class SdkInitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean success) {
        Log.d("app", StringDecoder.decode("") + success);
    }
}
