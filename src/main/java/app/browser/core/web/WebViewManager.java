/*
 * Sets up one SwipeWebLayout and its progress bar for a BrowserActivity and drives both while
 * pages load. Construction applies settings, a JavaScript bridge, text zoom and image blocking,
 * then attaches WebViewClientImpl and CustomChromeClient, which call back into the package-visible
 * fields here. refreshProgress and anim run a decelerating animation on the progress bar, and
 * loadUrl records each URL it loads. onPause and onResume are passed on to the web view.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import app.web.browser.R;
import app.web.browser.App;
import app.web.browser.BrowserActivity;
import app.web.browser.util.AppSettings;
import app.web.browser.util.PrefUtils;
import app.web.browser.util.NetworkState;
import app.web.browser.util.BaseLayout;
import app.browser.core.model.ForbidRule;
import com.mobile.app.util.ApkInstaller;

import decoder.StringDecoder;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WebViewManager {

    /**
     * Last value drawn on the progress bar, kept in step by ProgressUpdateListener.
     */
    public int mCurProgress = 0;
    public BrowserActivity webViewPage;
    public SwipeWebLayout mWebView;
    View myNormalView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * Non-null while a custom view is shown; inCustomView reports on this field.
     */
    View xCustomView;
    ValueAnimator progressAnimator;
    ProgressBar progressBar;
    String currTitle;
    Callback callback;
    View videoLoadingView;
    Context context;
    private WebSettings settings;
    private ValueCallback<Uri[]> mFilePathCallback;
    private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;
    private int top_search_height;
    private List<String> mForbitList;
    private List<ForbidRule> mForbitRules;

    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    private boolean isNohistory = false;

    /**
     * Both clients are built during field initialisation, before the constructor body runs, and
     * each receives this manager; init attaches them later.
     */
    public WebViewClient mWebViewClient = new WebViewClientImpl(this);

    public WebChromeClient mWebChromeClient = new CustomChromeClient(this);

    public WebViewManager(BrowserActivity webviewPage, SwipeWebLayout webview, ProgressBar progressbar, Context context) {
        webViewPage = webviewPage;
        mWebView = webview;
        progressBar = progressbar;
        this.context = context;
        // init needs mWebView, progressBar and context, so it runs after they are assigned.
        init();
    }

    /**
     * Builds length characters, each taken from a decoded alphabet at a random index below 36, and
     * puts another decoded string in front; a length of 0 returns only that prefix.
     */
    static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // The alphabet is decoded again for each character and must hold at least 36
            // characters, or charAt throws.
            sb.append(StringDecoder.decode("").charAt(random.nextInt(36)));
        }
        return StringDecoder.decode("") + sb.toString();
    }

    /**
     * The context must be a BrowserActivity; the save runs on its UI thread through
     * Base64FileSaver.
     */
    public static void base64ToFile(Context mainContext, String base64Code, String targetPath) {
        ((BrowserActivity)mainContext).runOnUiThread(new Base64FileSaver(mainContext, targetPath, base64Code));
    }

    public void setTextSize(int textZoom) {
        // Works only after initWebSettings has set settings.
        settings.setTextZoom(textZoom);
    }

    private void init() {
        initWebSettings(mWebView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);

        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

        Resources resources = context.getResources();
        top_search_height = resources.getDimensionPixelSize(R.dimen.top_search_height);
    }

    private void initWebSettings(BaseLayout baseLayout) {
        // settings must be assigned first, because loadImage and setTextSize both use it.
        settings = baseLayout.getSettings();
        // Exposes a WebJsBridge bound to this manager to page scripts under a decoded name.
        baseLayout.addJavascriptInterface(new WebJsBridge(this), StringDecoder.decode(""));
        loadImage();
        // A stored size overrides the in-memory default, which is kept when nothing is stored.
        AppSettings.TEXTSIZE = PrefUtils.getInt(App.getContext(), ApkInstaller.TEXT_SIZE_KEY, AppSettings.TEXTSIZE);
        // a stored size below 50 is reset to the normal size
        if (AppSettings.TEXTSIZE < 50) {
            AppSettings.TEXTSIZE = AppSettings.NORMAL;
            PrefUtils.putInt(App.getContext(), ApkInstaller.TEXT_SIZE_KEY, AppSettings.TEXTSIZE);
        }
        setTextSize(AppSettings.TEXTSIZE); //控制字体大小
        baseLayout.setSetting();
    }

    /**
     * Reads the no-history preference into isNohistory, defaulting to false.
     */
    public void initNoHistory() {
        isNohistory = PrefUtils.getBoolean(App.getContext(),
                ApkInstaller.NO_HISTORY_KEY, false);
    }

    private void loadImage() {
        // Images load when imageLoadMode is 0, or when it is 1 and Wi-Fi is available; any other
        // mode, or mode 1 without Wi-Fi, blocks network images.
        if (ApkInstaller.imageLoadMode == 0 || (ApkInstaller.imageLoadMode == 1 && NetworkState.isWifiAvailable)) {
            settings.setBlockNetworkImage(false);

        } else {
            settings.setBlockNetworkImage(true);
        }
    }

    public void setForbitList(List<String> domainList) {
        mForbitList = domainList;
    }
    public void setForbitRules(List<ForbidRule> rules){
        mForbitRules = rules;
    }
    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        // Delegates to the chrome client's hide handler.
        mWebChromeClient.onHideCustomView();
    }

    public void refreshProgress() {
        // Resets to zero first, so the bar does not start from a previous page's value.
        mCurProgress = 0;
        progressBar.setProgress(mCurProgress);
        progressBar.setVisibility(View.VISIBLE);
        // Animates from 0 to 95 over 400 ms, so this animation alone never shows 100.
        anim(0, 95, 400);
    }

    final void anim(final int start, final int end, int duration) {
        // Removing the update listeners before cancel stops the old animation from writing
        // progress; its AnimationEndListener stays attached and still receives the cancel.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }

        // A new animator is built on each call rather than reused.
        progressAnimator = ValueAnimator.ofInt(start, end);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.addListener(new AnimationEndListener(this));
        progressAnimator.setDuration(duration);
        // The bar fills fast at first and slows as it nears the end value.
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            // A URL is recorded only when a web view exists, and duplicates are kept.
            loadHistoryUrls.add(url);
        }
    }

    /**
     * Empty, so calling it has no effect.
     */
    final void addHistory(WebView view, final String title) {
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    /**
     * Returns the stored upload callback, which is null until setUploadFile is called.
     */
    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }
}
