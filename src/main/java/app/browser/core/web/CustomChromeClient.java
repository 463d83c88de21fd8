/*
 * Connects the X5 engine's page callbacks to the activity held by the shared WebViewManager.
 * JavaScript alerts, confirms and geolocation prompts become MessageDialogs, and small listener
 * objects settle the engine's callbacks. Permission requests are moved to the UI thread.
 * Fullscreen video is shown by attaching the engine's custom view to the window's decor view and
 * later detaching it. File-chooser callbacks are parked on BrowserActivity before its image
 * chooser opens. Progress, title and the video loading view are written back into manager fields
 * that both classes share, and wvm.context is assumed to be an Activity, and a BrowserActivity
 * when a file is chosen.
 */
package app.browser.core.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.web.browser.AppConfig;
import app.web.browser.App;
import app.web.browser.BrowserActivity;
import app.web.browser.MessageDialog;
import app.web.browser.R;
import app.web.browser.util.AdEvent;
import app.web.browser.util.EventBusUtil;
import app.web.browser.util.PermissionUtils;
import com.webapp.browser.util.CommUtil;

import decoder.StringDecoder;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class CustomChromeClient extends WebChromeClient {
    final WebViewManager wvm;
    List<Pair<Integer,Integer>> pairs = new ArrayList<>();
    /**
     * Added to the decor view during fullscreen video only when
     * AppConfig.replaceflag_IS_SHOW_DIRECTION is set; reset to null when the custom view is
     * hidden.
     */
    Button directionView;

    CustomChromeClient(WebViewManager wvm){
        this.wvm = wvm;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Below Lollipop the request is neither granted nor denied here; the cast assumes the
        // context is an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity)wvm.context).runOnUiThread(new PermissionGrantRunnable(this, request));
        }
    }

    /**
     * Maps the page's requested resources to at most one Android permission: every resource is
     * tested against two marker pairs, and each match overwrites permission, so the last match in
     * loop order wins.
     */
    final void requestPermissions(String[] resources) {
        String permission = "";
        for (String resource : resources) {
            if (resource.contains(StringDecoder.decode(""))
                    || resource.contains(StringDecoder.decode(""))) {
                permission = StringDecoder.decode("");
            }
            if (resource.contains(StringDecoder.decode(""))
                    || resource.contains(StringDecoder.decode(""))) {
                permission = StringDecoder.decode("");
            }
        }
        // permission keeps its initial value when no resource matched, and then nothing is
        // requested.
        if (!"".equals(permission)) {
            PermissionUtils.requestPermissions(wvm.context, new PermissionResultCallback(this), permission);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // If building or showing the dialog throws, the result is cancelled so the page's script
        // is not left waiting on the alert.
        try {
        new MessageDialog(wvm.context).setTitleEx(wvm.context.getString(R.string.bhiaiffdeep))
                .setMessageEx(message)
                .setPositiveButton(wvm.context.getString(R.string.ajebacdjeed), new AlertConfirmListener(this,result))
                .setNegativeButton(wvm.context.getString(R.string.ddbeiheceab), new JsResultCancelListener(this,result)).show();
        }catch (Exception e){
            result.cancel();
        }
        // Returning true tells the engine this client settles result itself through one of the
        // dialog listeners.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        try {
            // The message uses the host of the page's current URL rather than origin; a null or
            // unparsable URL makes new URL throw MalformedURLException, which lands in the catch
            // below.
            new MessageDialog(wvm.context).setTitleEx(wvm.context.getString(R.string.bhiaiffdeep))
                    .setMessageEx(StringDecoder.decode("")+new URL(wvm.mWebView.getUrl()).getHost()+StringDecoder.decode("")).setPositiveButton(StringDecoder.decode(""), new GeolocationAllowListener(this,callback,origin))
                    .setNegativeButton(StringDecoder.decode(""), new NoOpClickListener(this))
                    .show();
        }catch (Exception e){
            // Denies the origin without retaining the choice; declining in the dialog instead goes
            // to NoOpClickListener, which does not invoke callback.
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // The positive button confirms through AlertConfirmListener and the negative one cancels,
        // so the page's confirm() returns false.
        new MessageDialog(wvm.context).setTitleEx(wvm.context.getString(R.string.bahbedbaecq))
                .setMessageEx(message).setTitleIcon(R.drawable.ecfhgajeeci)
                .setPositiveButton(wvm.context.getString(R.string.ajebacdjeed), new AlertConfirmListener(this, result))
                .setNegativeButton(wvm.context.getString(R.string.ddbeiheceab), new JsConfirmCancelListener(this, result)).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The fullscreen-video event is posted on the event bus before the layout is changed.
        EventBusUtil.sendEvent(new AdEvent<>(App.videoFullScreenEventCode));
        showVideoFullScreen(view,customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    @Override
    public void onHideCustomView() {
        // In in-browser mode no custom view was attached, so only the direction button needs
        // removing.
        if (!AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER){
            // Returning here also skips the direction button cleanup below.
            if (wvm.xCustomView==null){
                return;
            }
            ((Activity)wvm.context).setRequestedOrientation(
                    AppConfig.replaceflag_IS_VERTICAL  ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            wvm.xCustomView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity)wvm.context).getWindow().getDecorView()).removeView(wvm.xCustomView);
            // The field is cleared before the callback runs, so a repeated hide returns at the
            // null check above.
            wvm.xCustomView = null;
            wvm.xCustomViewCallback.onCustomViewHidden();
            wvm.mWebView.setVisibility(View.VISIBLE);
            if (wvm.context instanceof BrowserActivity){
                ((BrowserActivity)wvm.context).showFullScreen(false);
            }
        }
        if (directionView!=null){
            ((ViewGroup) ((Activity)wvm.context).getWindow().getDecorView()).removeView(directionView);
            directionView =null;
        }
    }

    /**
     * Sets the global fullscreen flag and orientation, then either refuses the view at once
     * (in-browser mode) or hides the WebView and lays the custom view over the whole decor view,
     * storing it and its callback in the manager for onHideCustomView.
     */
    private void showVideoFullScreen(View xCustomView,IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {
        App.isVideoFullScreen = true;
        ((Activity)wvm.context).setRequestedOrientation(App.isLogEnabled ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (wvm.context instanceof BrowserActivity){
            ((BrowserActivity)wvm.context).showFullScreen(true);
        }
        if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            xCustomViewCallback.onCustomViewHidden();
        } else {
            wvm.mWebView.setVisibility(View.GONE);
            // A second custom view while one is shown is refused at once; the WebView is already
            // hidden at this point.
            if (wvm.xCustomView != null) {
                xCustomViewCallback.onCustomViewHidden();
                return;
            }
            // A view can have only one parent, so addView would throw IllegalStateException if it
            // were still attached elsewhere.
            if(xCustomView.getParent() != null){
                ((ViewGroup) xCustomView.getParent()).removeView(xCustomView);
            }
            LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            wvm.xCustomView = xCustomView;
            ((ViewGroup)((Activity)wvm.context).getWindow().getDecorView()).addView(wvm.xCustomView, flp);
            wvm.xCustomViewCallback = xCustomViewCallback;
        }

        if (AppConfig.replaceflag_IS_SHOW_DIRECTION){
            directionView = new Button(wvm.context);
            // Button of 105 x 35 dp, pushed 35 dp down from the top by its margin.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(CommUtil.dp2px(wvm.context,105), CommUtil.dp2px(wvm.context,35));
            layoutParams.setMargins(0,CommUtil.dp2px(wvm.context,35),0,0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            directionView.setText(StringDecoder.decode(""));
            directionView.setLayoutParams(params);
            ((ViewGroup)((Activity)wvm.context).getWindow().getDecorView()).addView(directionView);
            directionView.setOnClickListener(new FullscreenCloseListener(this));
            // The final label depends on whether the current configuration is landscape.
            directionView.setText(wvm.context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decode("")
                    : StringDecoder.decode(""));
            directionView.setVisibility(View.VISIBLE);
            directionView.bringToFront();
            // Counts down 60 000 ms in 1 000 ms ticks.
            new HintCountdownTimer(this,60000L,1000L).start();
        }
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only once the manager's tracked progress is at least 95 and the engine reports 40 or
        // more is the finish handed to wvm.anim.
        if ( wvm.mCurProgress >= 95 && newProgress >= 40) {
            wvm.anim(wvm.mCurProgress,100, 100);
        }
        // Example: reports of 30, 50 and 70 hide the bar at 50 and show the WebView at 70, well
        // before the page reports 100.
        if (newProgress>= 40 && wvm.progressBar.getVisibility() == View.VISIBLE) {
            wvm.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >=60&&wvm.mWebView.getVisibility()!=View.VISIBLE){
            wvm.mWebView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }


    /**
     * Legacy chooser entry points: each stores the single-Uri callback in
     * BrowserActivity.fileCallback and opens the image chooser, ignoring acceptType and capture.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        ((BrowserActivity) wvm.context).fileCallback = valueCallback;
        ((BrowserActivity) wvm.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        ((BrowserActivity) wvm.context).fileCallback = valueCallback;
        ((BrowserActivity) wvm.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        ((BrowserActivity) wvm.context).fileCallback = valueCallback;
        ((BrowserActivity) wvm.context).openImageChooserActivity();
    }

    /**
     * The multi-Uri callback goes to filePathCallback instead; returning true tells the engine
     * this callback will be answered.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ((BrowserActivity) wvm.context).filePathCallback = filePathCallback;
        ((BrowserActivity) wvm.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once and cached on the manager, so later videos reuse the same view.
        if (wvm.videoLoadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(wvm.context);
            wvm.videoLoadingView = inflater.inflate(R.layout.fbgcicgceef,null);
        }
        return wvm.videoLoadingView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title is recorded in history before it is cached and forwarded to the page, when one
        // is attached.
        wvm.addHistory(view,title);
        wvm.currTitle = title;
        if (null != wvm.webViewPage){
            wvm.webViewPage.onReceivedTitle(wvm.currTitle);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }
}
