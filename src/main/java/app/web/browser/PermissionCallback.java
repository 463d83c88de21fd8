package app.web.browser;

import app.web.browser.util.ResultCallback;
import app.browser.ui.util.ToastHelper;

import strings.StringDecoder;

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
        if (!(boolean) param)
        {
            ToastHelper.showToast(activity, StringDecoder.decode(""));
        }
    }
}
