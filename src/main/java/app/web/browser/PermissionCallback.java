/*
 * Receives a permission result through ResultCallback and shows a long toast when it is false; a
 * true result does nothing.
 */
package app.web.browser;

import app.web.browser.util.ResultCallback;
import app.web.browser.util.ToastUtil;

import decoder.StringDecoder;

class PermissionCallback implements ResultCallback
{
    final BrowserActivity activity;
    PermissionCallback(BrowserActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void CallBack(Object param)
    {
        // The parameter must be a non-null Boolean; anything else throws on the cast or the
        // unboxing.
        if (!(boolean) param)
        {
            ToastUtil.showLongToast(activity, StringDecoder.decode(""));
        }
    }
}
