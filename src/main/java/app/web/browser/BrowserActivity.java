/*
 * Runs a configurable browser shell around a SwipeWebLayout: onCreate reads AppConfig flags to set
 * orientation, fullscreen, capture blocking, dialogs, ads and whether a welcome and agreement
 * screen appears, then posts message 1 to delayedHandler, while init builds webView, its listeners
 * and settings. Pages reach webView from the toolbar listeners, deep links in onCreate and
 * onNewIntent, and EventBus events, through loadUrl and formatUrl. File uploads share three
 * ValueCallback fields that the camera and chooser methods fill and onActivityResult answers;
 * releaseUplaod answers whatever is still pending. onDestroy drops queued delayed messages,
 * destroys webView and unregisters from EventBus.
 */
package app.web.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.webshell.browser.qrcode.activity.CameraActivity;
import app.webshell.browser.qrcode.activity.CameraUtils;
import app.web.browser.util.EventBusUtil;
import app.web.browser.util.PermissionUtils;
import app.web.browser.util.TipsDialog;
import app.web.browser.util.AppSettings;
import app.web.browser.util.ToastUtil;
import app.web.browser.util.PrefUtils;
import app.web.browser.util.ConfigStore;
import app.web.browser.util.RegisterManager;
import app.web.browser.util.ActivityHelper;
import app.web.browser.util.AppUtils;
import app.web.browser.util.SplashBase;
import app.web.browser.util.ScreenInfo;
import app.web.browser.util.InfoFlowAdManager;
import app.web.browser.util.AdEvent;
import app.web.browser.util.SplashActivity;
import app.browser.core.web.WebViewManager;
import app.browser.core.web.SwipeWebLayout;

import decoder.StringDecoder;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowserActivity extends Activity {
    private static final String TAG = "==";
    /**
     * Request code for openFileChooseProcess; onActivityResult matches it to hand the picked files
     * to filePathCallback or fileCallback.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    private static final int DEFAULT_TIMEOUT_SECONDS = 14;
    /**
     * onRequestPermissionsResult updates hasPermission only for this request code.
     */
    static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * The progress bar runs from 0 to 100, so page progress is shown as a percentage.
     */
    private static final int PROGRESS_MAX = 100;
    public static final int ORIENTATION_PORTRAIT_FLAG = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static final int ORIENTATION_LANDSCAPE_FLAG = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    /**
     * Alpha for the back and forward buttons when there is no history that way: 120 of the full
     * 255.
     */
    private final int BUTTON_DIM_ALPHA = 120;
    private final int BUTTON_FULL_ALPHA = 255;
    private final int DEFAULT_FLAG = 0;
    /**
     * Static, so the two-second double-press window in exit is shared by every instance of this
     * activity.
     */
    private static long lastBackPressTime = 0;

    static String[] requiredPermissions = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
    // ad class
    SplashBase adLoader;

    private AlertDialog permissionDialog = null;
    //H5 显示，自定义View
    private LinearLayout videoContainer;

    /**
     * Filled only from an http or https deep link in onCreate; jump loads it in place of homeUrl
     * when it is not null.
     */
    private URL launchUrl;
    String homeUrl = "";
    boolean flagLoaded = false;
    Uri downloadUri;

    private SwipeWebLayout mainWebView;

    /**
     * Multi-file upload callback; every path that delivers a value also sets it to null, so each
     * request is answered at most once.
     */
    public ValueCallback<Uri[]> filePathCallback;

    private ImageButton backButton, forwardButton, exitButton, homeButton, moreButton;

    Handler mainHandler = App.getHandler();

    private ProgressBar progressBar = null;
    public ValueCallback<Uri> fileCallback;
    /**
     * Set by openCarcme just before the camera starts and read back in onActivityResult for
     * request code 11.
     */
    Uri cameraImageUri;
    public Activity selfActivity;
    /**
     * The web view init actually uses: webview2 inside the pull-to-refresh frame when pull-down is
     * enabled, webview1 otherwise; null until init runs.
     */
    SwipeWebLayout webView;
    /**
     * Created in init; onKeyDown null-checks it because a key can arrive before init has run.
     */
    public WebViewManager chromeClient;
    /**
     * Loaded from preferences by checkFullScreen and returned by isFullScreenMode.
     */
    private boolean isFullScreen = false;

    private ImageView qrCodeIcon;
    int pendingCount = 0;
    private String id = StringDecoder.decode("");

    ViewGroup welcomeContainer;
    ViewGroup websiteContainer;
    TextView agreeView;
    TextView disagreeView;
    EditText searchText;


    RelativeLayout welcomeLayout;
    ImageView welcomeImage;
    FrameLayout websiteFrame;
    WebView welcomeWebView;
    TextView counterDownView;


    FrameLayout lawsLayout;

    /**
     * Single-file upload callback answered on request code 0 in onActivityResult.
     */
    private ValueCallback<Uri> uploadCallback;

    //download
    TextView downloadInfoLabel;
    Button downloadAddButton;
    Button downloadPauseButton;
    private Button downloadCancelButton;
    View downloadView;


    //permission
    private boolean hasPermission = false;


    TextView adInfoView;

    /**
     * onDestroy removes every pending message from this handler, so no delayed step runs after the
     * activity is gone.
     */
    Handler delayedHandler = new DelayedInitHandler(this);

    /**
     * True when the lowercased text starts with either of two decoded prefixes, or has at least
     * two dots: "a.b.c" splits into 3 parts and passes, "a.b" gives 2 and fails. Null or empty
     * input gives false; formatUrl uses the result to choose between loading an address and
     * searching.
     */
    public static boolean isNetportUrl(String url) {
        if (url != null && !url.equals("")) {
            return url.toLowerCase().startsWith(StringDecoder.decode("")) || url.toLowerCase().startsWith(StringDecoder.decode("")) || url.split("\\.").length > 2;
        } else {
            return false;
        }
    }

    /**
     * Scans activities that answer a decoded action and category and starts the first one whose
     * lowercased app label contains any of three decoded substrings, addressed directly by package
     * and class. If none matches, it falls back to an implicit view intent in a chooser, and does
     * nothing when no app can handle it.
     */
    public static void openBrowser(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(StringDecoder.decode(""), null);
        intent.addCategory(StringDecoder.decode(""));
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String viewAction = StringDecoder.decode("");
        if (resolveInfos != null && resolveInfos.size() > 0) {
            Iterator<ResolveInfo> it = resolveInfos.iterator();
            while (it.hasNext()) {
                ResolveInfo resolveInfo = it.next();
                // Locale.ROOT keeps the label match from depending on the device language.
                String appLabel = packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (appLabel.contains(StringDecoder.decode("")) || appLabel.contains(StringDecoder.decode("")) || appLabel.contains(StringDecoder.decode(""))) {
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(viewAction);
                    browserIntent.setData(Uri.parse(url));
                    ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    browserIntent.setComponent(componentName);

                    context.startActivity(browserIntent);
                    return;
                }
            }
        }
        Intent viewIntent = new Intent();
        viewIntent.setAction(viewAction);
        viewIntent.setData(Uri.parse(url));
        // Checking resolveActivity first avoids ActivityNotFoundException when no installed app
        // takes the URL.
        if (viewIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(viewIntent, context.getString(R.string.gfgidhejeac)));
        }
    }

    /**
     * onCreate calls this only once the agreement counts as accepted; analytics is initialized
     * only when its app key is non-empty, and the permission prompt runs only when the config asks
     * for it on load.
     */
    final void givePermissionEx() {
        //进行友盟的初始化
        if (!AppConfig.replaceflag_UMENG_APPKEY.equals(""))
            UMConfigure.init(this, 1, null);

        if (AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD) {
            ActivityHelper.givePermission(BrowserActivity.this, true);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.selfActivity = this;
        setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ORIENTATION_PORTRAIT_FLAG : ORIENTATION_LANDSCAPE_FLAG);
        // A launch that only brings an existing task to the front finishes at once, before
        // setContentView, so nothing below runs for that instance.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 首次启动进行检查
        boolean isAgreedLaw = ConfigStore.GetConfig(this, StringDecoder.decode(""), StringDecoder.decode("")).equals(StringDecoder.decode(""));

        // With the welcome screen off there is no agreement to show, so it is treated as accepted.
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) isAgreedLaw = true;

        if (isAgreedLaw) {
            givePermissionEx();
        }
        // requestWindowFeature must run before setContentView, or the platform throws an
        // AndroidRuntimeException.
        if (AppConfig.replaceflag_IS_FULL_SCREEN) {
            //启动的时候自动全全屏
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        AppSettings.setStatusBarColor(this, Color.parseColor(AppConfig.replaceflag_STATUSBARCOLOR));
        setContentView(R.layout.afdbejhieft);
        homeUrl = AppConfig.replaceflag_mHomeUrl;

        // Paired with unregister in onDestroy; message receives the events.
        EventBusUtil.register(this);
        //检测deeplink
        Intent intent = getIntent();

        // Only http and https deep links are kept; a bad URL is logged, other errors are ignored,
        // and launchUrl stays null so jump falls back to homeUrl.
        if (intent != null && isWebUri(intent.getData())) {
            try {
                launchUrl = new URL(getIntent().getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }


        try {
            // Build.VERSION.SDK is a string, so it is parsed before being compared with API 11.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        adInfoView = findViewById(R.id.txtAdInfo);

        welcomeContainer = findViewById(R.id.divWelcome);
        websiteContainer = findViewById(R.id.divWebsite);
        mainWebView = findViewById(R.id.webview1);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings when capture is
        // not allowed.
        if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE)
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        initBtnListenser();
        PtrClassicFrameLayout ptrFrameLayout = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Exactly one of webview1 and the refresh frame is shown, following the same flag init
        // uses to pick webView.
        mainWebView.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
        ptrFrameLayout.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE : View.GONE);
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new RefreshHandler(this, ptrFrameLayout));
        //延时初始化主页
        delayedHandler.sendEmptyMessageDelayed(1, 10);
        //获取信息流广告
        if (AppConfig.replaceflag_IS_SHOW_AD) {

            InfoFlowAdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
        }

        if (AppConfig.replaceflag_IS_SHOW_TIPSDIALOG) {
            //展示TipsDialog
            TipsDialog.show(this, AppConfig.replaceflag_TIPS_DIALOG_INFO, AppConfig.replaceflag_TIPS_DIALOG_URL, AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
        }

        if (AppConfig.replaceflag_IS_SHOW_CHECKVERSION) {
            AppUtils.show(BrowserActivity.this,
                    AppConfig.replaceflag_CHECKVERSION_URL, AppConfig.replaceflag_CHECKVERSION_EVERYTIME);
        }

        if (AppConfig.replaceflag_IS_SHOW_REGMACHINE) {
            RegisterManager.show(BrowserActivity.this);
        }

        // The span is parsed as whole minutes; any value above 0 starts the timer, and a
        // non-numeric value throws NumberFormatException out of onCreate.
        if (Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) > 0) {
            PopVideoAd();
        }

        welcomeContainer.setVisibility(AppConfig.replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);

        EditText editText = new EditText(this);
        editText.setOnTouchListener(new EditTouchListener(this));
        downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        downloadAddButton = findViewById(R.id.mSingleDownloadAddBtn);
        downloadPauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        downloadCancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadView = findViewById(R.id.divDownload);

        if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE)
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        //欢迎页不显示，直接返回
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) return;

        welcomeLayout = findViewById(R.id.rl_add);
        welcomeImage = findViewById(R.id.iv_welcome);
        welcomeWebView = findViewById(R.id.dgfhfedfegp);

        lawsLayout = findViewById(R.id.iv_Law);
        disagreeView = findViewById(R.id.tv_disagree);
        agreeView = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);
        counterDownView = findViewById(R.id.counterDown);

        //已同意协议则直接进入
        if (isAgreedLaw && AppConfig.replaceflag_IS_SHOW_REGLAWS || !AppConfig.replaceflag_IS_SHOW_REGLAWS) {
            if (lawsLayout != null) lawsLayout.setVisibility(View.GONE);
            initWelcome();
        } else {
            if (counterDownView != null) counterDownView.setVisibility(View.GONE);
            if (lawsLayout != null) lawsLayout.setVisibility(View.VISIBLE);
        }

        // 是否同意按钮按下
        findViewById(R.id.tv_disagree).setOnClickListener(new DisagreeClickListener(this));
        findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));
        // Both agreement listeners get isAgreedLaw as it was when onCreate ran.
        findViewById(R.id.iv_welcome).setOnClickListener(new AgreementClickListener(this, isAgreedLaw));
        findViewById(R.id.counterDown).setOnClickListener(new AgreementClickListener(this, isAgreedLaw));
        findViewById(R.id.linkLaws).setOnClickListener(new LawsLinkClickListener(this));
        findViewById(R.id.linkPrivate).setOnClickListener(new PrivacyLinkClickListener(this));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new HideViewClickListener(this));

        counterDownView.setVisibility(View.GONE);
        // The 3000 ms countdown ticks every 1000 ms and starts under the same condition as
        // initWelcome; SHOW_COUNTER only controls whether the number is visible, not whether the
        // timer runs.
        if ((AppConfig.replaceflag_IS_SHOW_REGLAWS && isAgreedLaw) || !AppConfig.replaceflag_IS_SHOW_REGLAWS) {
            counterDownView.setVisibility(
                    AppConfig.replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
            JumpCountdownTimer timer = new JumpCountdownTimer(this, 3 * 1000L, 1000L);
            timer.start();
        }
    }

    /**
     * On API 30 and above it checks all-files access and, when missing, shows a dialog whose
     * positive button runs StartActivityClickListener. On API 24 to 29 it checks one decoded
     * runtime permission and offers a request button; API 23 and below count as granted. The
     * return value reflects only the state at call time, since a grant given through the dialog
     * arrives later.
     */
    public boolean checkPermission() {
        hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // Dismissing the previous dialog first keeps at most one permission dialog on
                // screen.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.idicjidgegi)
                        .setMessage(R.string.ihbhjdccefl)
                        .setNegativeButton(R.string.ddbeiheceab, new DismissDialogListener(this))
                        .setPositiveButton(R.string.ajebacdjeed, new StartActivityClickListener(this))
                        .create();
                permissionDialog.show();
            } else {
                hasPermission = true;
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            int permission = ActivityCompat.checkSelfPermission(this,
                    StringDecoder.decode(""));
            if (permission != PackageManager.PERMISSION_GRANTED) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.idicjidgegi)
                        .setMessage(R.string.ihbhjdccefl)
                        .setPositiveButton(R.string.ajebacdjeed, new PermissionRequestListener(this))
                        .create();
                permissionDialog.show();
            } else {
                hasPermission = true;
            }
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    public void hideWelcome() {
        welcomeContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the download panel, points the add button at this url and clicks it in code so the
     * download starts at once; each call replaces all three listeners, so the panel acts on the
     * latest url.
     */
    public void down(String url) {
        downloadView.setVisibility(View.VISIBLE);
        downloadAddButton.setOnClickListener(new StartDownloadClickListener(this, url));
        downloadAddButton.performClick();
        downloadCancelButton.setOnClickListener(new PauseDownloadClickListener(this));
        downloadPauseButton.setOnClickListener(new PauseResumeClickListener(this));
    }

    //初始化欢迎页
    private void initWelcome() {

        if (AppConfig.replaceflag_IS_SHOW_REGLAWS && !ConfigStore.GetConfig(this, StringDecoder.decode(""), StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
            startActivity(new Intent(this, BrowserActivity.class));
            finish();
            return;
        }
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            adLoader = new SplashActivity(this);
            adLoader.load(welcomeLayout);
        }
    }

    /**
     * Needs webView, so it must run after init; it shows the site, loads launchUrl when present or
     * homeUrl, then hides the welcome screen.
     */
    final void jump() {
        websiteContainer.setVisibility(View.VISIBLE);
        if (launchUrl == null) webView.loadUrl(homeUrl);
        else webView.loadUrl(launchUrl.toString());
        welcomeContainer.setVisibility(View.GONE);
    }


    /**
     * The timer length is the span in minutes times 60000 ms with a 1 s tick, so "5" gives 300000
     * ms; the product is int arithmetic and wraps negative above 35791 minutes.
     */
    private void PopVideoAd() {
        if (AppConfig.replaceflag_IS_SHOWADTIME)
            adInfoView.setVisibility(View.VISIBLE);
        CountDownTimer timer = new AdCountdownTimer(this,
                Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) * 1000 * 60, 1000L);

        timer.start();
    }

    /**
     * Treats l as seconds and carries upward: 3725 gives 62 minutes and 5 seconds, then 1 hour, 2
     * minutes and 5 seconds, each number followed by a decoded unit. Zero hours or minutes are
     * left out; seconds are always shown, so 45 gives only the seconds part.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour > 0 ? hour + StringDecoder.decode("") : "") + (minute > 0 ? minute + StringDecoder.decode("") : "") + second + StringDecoder.decode("");

    }

    //文件选择器
    public void openImageChooserActivity() {
        ActivityHelper.givePermission(this);
        selectImage();
    }


    /**
     * Targets a new file in the app's private files directory named by the current time; the
     * FileProvider authority is the package name plus a decoded suffix. If the intent cannot be
     * built or started, the error is toasted and every pending upload callback is answered so the
     * page is not left waiting.
     */
    final void openCarcme() {
        String captureAction = StringDecoder.decode("");
        File file = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decode(""));
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            parentFile.mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        try {
            Intent intent = new Intent(captureAction);
            this.cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + StringDecoder.decode(""), file);
            intent.putExtra(StringDecoder.decode(""), this.cameraImageUri);
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            ToastUtil.showLongToast(this, e.getMessage());
            releaseUplaod();
        }
    }

    private void afterOpenCamera() {
        addImageGallery(new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decode("")));
    }

    /**
     * Inserts one row into external MediaStore images with the file's absolute path and one more
     * decoded column and value.
     */
    private void addImageGallery(File file) {
        ContentValues contentValues = new ContentValues();
        String absolutePath = file.getAbsolutePath();
        contentValues.put(StringDecoder.decode(""), absolutePath);
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Results come back under FILE_CHOOSER_REQUEST_CODE, where onActivityResult routes them by
     * which callback is pending.
     */
    final void openFileChooseProcess() {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        intent.setType(StringDecoder.decode(""));
        startActivityForResult(Intent.createChooser(intent, StringDecoder.decode("")), FILE_CHOOSER_REQUEST_CODE);
    }


    /**
     * ChooseDialogListener acts on the chosen item; backing out goes to ChooseCancelListener.
     */
    protected void selectImage() {
        String[] items = {getString(R.string.aejdhafgect), getString(R.string.cebeabfeean)};
        new AlertDialog.Builder(this)
                .setItems(items, new ChooseDialogListener(this))
                .setOnCancelListener(new ChooseCancelListener(this)).show();
    }

    /**
     * Answers each pending upload callback with an empty result and clears it, so the page's file
     * input does not keep waiting for a result that will never arrive.
     */
    final void releaseUplaod() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(Uri.parse(""));
            uploadCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    /**
     * With RESULT_OK, request 11 hands cameraImageUri to whichever callback is pending and request
     * 0 gives uploadCallback the returned data; RESULT_CANCELED answers all callbacks empty. The
     * FILE_CHOOSER_REQUEST_CODE block then runs for any result code, but after a cancel the
     * callbacks are already null, so it does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, StringDecoder.decode("") + requestCode + StringDecoder.decode("") + resultCode + StringDecoder.decode("") + intent);
        Uri data = null;
        if (resultCode == RESULT_OK) {
            if (requestCode != 0) {
                if (requestCode == 11) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                        filePathCallback = null;
                    } else if (fileCallback != null) {
                        fileCallback.onReceiveValue(cameraImageUri);
                        fileCallback = null;
                    }
                }
            } else {
                ValueCallback<Uri> valueCallback = this.uploadCallback;
                if (valueCallback != null) {
                    if (intent != null && resultCode == RESULT_OK) {
                        data = intent.getData();
                    }
                    valueCallback.onReceiveValue(data);
                    this.uploadCallback = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            releaseUplaod();
        }
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (fileCallback != null || this.filePathCallback != null) {
                // Null whenever the chooser returned no intent or did not succeed.
                Uri chosenUri = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                if (this.filePathCallback != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else {
                    ValueCallback<Uri> callback = fileCallback;
                    if (callback != null) {
                        callback.onReceiveValue(chosenUri);
                        fileCallback = null;
                    }
                }
            }
        }
    }

    /**
     * Several picked items arrive as ClipData and become one Uri each, so three items give an
     * array of 3. A non-null data string then replaces that array with a single Uri. A cancel or
     * missing intent delivers null, and the callback is cleared either way.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || this.filePathCallback == null) {
            return;
        }
        Uri[] uris = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int index = 0; index < clipData.getItemCount(); index++) {
                    uris[index] = clipData.getItemAt(index).getUri();
                }
            }
            if (dataString != null) {
                uris = new Uri[]{Uri.parse(dataString)};
            }
        }
        this.filePathCallback.onReceiveValue(uris);
        this.filePathCallback = null;
    }

    public void fullScreen(boolean b) {

    }

    //基础全屏
    public void checkFullScreen() {
        // Reads a boolean preference stored under an empty key, false by default.
        isFullScreen = PrefUtils.getBoolean(BrowserActivity.this, "", false);


        fullScreen(isFullScreen);
    }

    //隐藏顶部搜索框和底部的导航
    public void showFullScreen(boolean b) {
        if (AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR) {
            findViewById(R.id.topSearchBar).setVisibility(b ? View.GONE : View.VISIBLE);
        }
        if (AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR) {
            findViewById(R.id.bottomNavigateBar).setVisibility(b ? View.GONE : View.VISIBLE);
        }
        findViewById(R.id.progressBar1).setVisibility(b ? View.GONE : View.VISIBLE);
        setStatusBarVisibility(!b);
    }

    private void setStatusBarVisibility(boolean isVisible) {
        // setFlags with FLAG_FULLSCREEN as the mask sets the bit when hiding and clears it when
        // showing, leaving other window flags alone.
        int flag = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        selfActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isFullScreenMode() {
        return isFullScreen;
    }

    /**
     * Adds a full-size container to the decor view once; later calls find it already set and do
     * nothing.
     */
    private void initVedioView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) getWindow().getDecorView()).addView(videoContainer, layoutParams);
        }
    }


    /**
     * Each arrow is fully opaque when the web view can move that way in its history and dimmed to
     * 120 otherwise.
     */
    final void changGoForwardButton(com.tencent.smtt.sdk.WebView webView) {
        if (webView.canGoBack()) {
            backButton.setAlpha(BUTTON_FULL_ALPHA);
        } else {
            backButton.setAlpha(BUTTON_DIM_ALPHA);
        }
        if (webView.canGoForward()) {
            forwardButton.setAlpha(BUTTON_FULL_ALPHA);
        } else {
            forwardButton.setAlpha(BUTTON_DIM_ALPHA);
        }
    }

    /**
     * Back walks the web history first; only with no history left does it go to exit.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            //退出
            exit();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Portrait clears fullscreen and forces it off; landscape does the opposite.
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Without the exit dialog, a first back press toasts and records the time, and a second press
     * within 2000 ms finishes and ends the process: presses at 0 ms and 1500 ms exit, 0 ms and
     * 2500 ms only toast twice. With ads on, an ad dialog is shown when an info-flow ad is
     * available, else a message dialog; without ads a message dialog is shown.
     */
    public void exit() {

        if (!AppConfig.replaceflag_IS_SHOW_EXITDIALOG) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.caadhjfbeff), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return;
            }
            finish();
            System.exit(0);
            return;
        } else if (AppConfig.replaceflag_IS_SHOW_AD) {
            TTNativeExpressAd expressAd = InfoFlowAdManager.getInstance().getAd(
                    BrowserActivity.this, AppConfig.replaceflag_infoFlowAd);
            if (expressAd != null) {
                AdDialog dialog = new AdDialog(BrowserActivity.this);
                dialog.setPositiveButton(getString(R.string.ibadgiebebm), new FinishActivityClickListener(this));

                dialog.setAd(expressAd);
                dialog.show();
                return;
            }
            new MessageDialog(BrowserActivity.this).
                    setTitleEx(selfActivity.getString(R.string.idicjidgegi))
                    .setMessageEx(getString(R.string.haeafbdbegg))
                    .setNegativeButton(selfActivity.getString(R.string.ajebacdjeed), new FinishActivityListener(this))
                    .setPositiveButton(getString(R.string.cjbagidgeeb), new AdConfirmClickListener(this))
                    .show();
            return;
        } else {
            new MessageDialog(BrowserActivity.this).
                    setTitleEx(selfActivity.getString(R.string.idicjidgegi))
                    .setMessageEx(getString(R.string.haeafbdbegg))
                    .setNegativeButton(selfActivity.getString(R.string.ajebacdjeed),
                            new FinishActivityListener(this))
                    .setPositiveButton(getString(R.string.cjbagidgeeb), new AdRetryClickListener(this))
                    .show();
        }

    }


    /**
     * Puts the page title in the search box and, when the title contains any of four decoded
     * strings, loads a decoded URL.
     */
    public void onReceivedTitle(String title) {
        searchText.setText(title);
        if (title.contains(StringDecoder.decode("")) || title.contains(StringDecoder.decode("")) || title.contains(StringDecoder.decode("")) || title.contains(StringDecoder.decode(""))) {
            webView.loadUrl(StringDecoder.decode(""));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = true;
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked; an empty array, which a cancelled request
            // produces, counts as denied.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
            hasPermission = granted;
        }
        if (requestCode == PermissionUtils.CALLBACK_REQUEST_CODE) {
            PermissionUtils.onRequestPermissionsResult(grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Failing to load the custom drawable is ignored, leaving the bar's default look.
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(PROGRESS_MAX);
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.bigcbbcfebg);
            progressBar.setProgressDrawable(drawable);
        } catch (Exception e) {
        }
    }

    /**
     * The service name is decoded at run time; the current clip is set back and the text cleared,
     * with any exception ignored.
     */
    public void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringDecoder.decode(""));
        if (clipboardManager != null) {
            try {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                clipboardManager.setPrimaryClip(primaryClip);
                clipboardManager.setText(null);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Uses the same pull-down flag as onCreate, so webView is the view that is visible.
     * progressBar is set up before WebViewManager is built so it receives a non-null bar.
     */
    final void init() {
        webView = findViewById(AppConfig.replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);

        // When copying is not allowed, long presses go to LongClickConsumer and ClipboardClearTask
        // starts after 2000 ms with timerHandler passed in.
        if (!AppConfig.replaceflag_IS_CAN_COPY) {
            //不能复制文字
            webView.setOnLongClickListener(new LongClickConsumer(this));
            Handler timerHandler = new Handler();
            timerHandler.postDelayed(new ClipboardClearTask(this, timerHandler), 2000);
        }
        initProgressBar();

        webView.setWebViewPage(this);


        webView.setDownloadListener(new DownloadStartListener(this));


        chromeClient = new WebViewManager(this, webView, progressBar, selfActivity);

        ActivityHelper.saveBitmap(BrowserActivity.this, webView);
        initProgressBar();
        webView.setWebViewClient(new BrowserWebViewClient(this));

        WebSettings settings = webView.getSettings();

        // getDir creates each private directory if missing, so the cache, database and geolocation
        // paths exist before the engine uses them.
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        //设置是否允许开启多窗口
        settings.setSupportMultipleWindows(false);


        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        //支持javascript
        settings.setJavaScriptEnabled(true);

        settings.setGeolocationEnabled(true);
        settings.setDisplayZoomControls(false);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //html5-缓存文件
        settings.setAppCachePath(getDir(StringDecoder.decode(""), MODE_PRIVATE).getPath());
        settings.setDatabasePath(getDir(StringDecoder.decode(""), MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getDir(StringDecoder.decode(""), MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Without the welcome screen the first page loads here; with it, loading waits for the
        // welcome flow to reach jump.
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME)
            jump();
        long currentTimeMillis = System.currentTimeMillis();
        String costMessage = StringDecoder.decode("") + (System.currentTimeMillis() - currentTimeMillis);
        TbsLog.d(StringDecoder.decode(""), costMessage);
        // createInstance runs before getInstance().sync() below.
        CookieSyncManager.createInstance(this);


        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();


    }

    /**
     * Runs only when the engine extension is present and passes it two flags and the number 2
     * through a misc method named by a decoded string.
     */
    private void enableX5FullscreenFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringDecoder.decode(""), true);
            bundle.putBoolean(StringDecoder.decode(""), false);
            bundle.putInt(StringDecoder.decode(""), 2);
            webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), bundle);
        }
    }

    /**
     * Parses an intent: URI, adds BROWSABLE and clears component and selector, so only action,
     * data and categories pick the target app. If nothing resolves, it builds a fallback intent
     * from a decoded action; any failure is logged.
     */
    final void startThirdpartyApp(String s) {
        try {
            Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                if (s.contains(StringDecoder.decode(""))) {
                    intent = new Intent(StringDecoder.decode(""));
                    intent.setData(Uri.parse(s));
                } else {
                    intent = new Intent(StringDecoder.decode(""), Uri.parse(s));
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * True when the URL starts with any of four decoded prefixes.
     */
    final boolean urlCanLoad(String s) {
        return s.startsWith(StringDecoder.decode("")) || s.startsWith(StringDecoder.decode("")) || s.startsWith(StringDecoder.decode("")) || s.startsWith(StringDecoder.decode(""));
    }


    /**
     * Runs in onCreate before the delayed setup, so the buttons have listeners before webView
     * exists.
     */
    private void initBtnListenser() {
        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);
        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);

        findViewById(R.id.topSearchBar).setVisibility(
                AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(
                AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        searchText.setOnKeyListener(new SearchKeyListener(this));
        moreButton.setOnClickListener(new ReloadClickListener(this));
        searchText.setOnFocusChangeListener(new UrlBarFocusListener(this));
        searchText.addTextChangedListener(new UrlTextWatcher(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        qrCodeIcon.setOnClickListener(new CameraClickListener(this));
    }

    final void openCamera() {
        if (CameraUtils.isCameraCanUse()) {
            startActivity(new Intent(this, CameraActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.deideefdeda),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only BACK while a video is fullscreen is handled here, and the flag is cleared first. A
     * shown custom view is hidden and the key consumed; otherwise orientation and bars are
     * restored, and in-browser fullscreen mode steps back in history and refreshes the arrows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !App.isVideoFullScreen)
            return super.onKeyDown(keyCode, keyEvent);

        App.isVideoFullScreen = false;
        if (chromeClient != null && chromeClient.inCustomView()) {
            chromeClient.hideCustomView();
            return true;
        }
        setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ORIENTATION_PORTRAIT_FLAG : ORIENTATION_LANDSCAPE_FLAG);
        showFullScreen(false);
        if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                if (Integer.parseInt(android.os.Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                    changGoForwardButton(webView);
                }
                return true;
            }
            return super.onKeyDown(keyCode, keyEvent);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Asks for one decoded permission; the answer returns through onRequestPermissionsResult under
     * PermissionUtils.CALLBACK_REQUEST_CODE.
     */
    final void requestPermissions() {
        PermissionUtils.requestPermissions(this, new PermissionCallback(this),
                StringDecoder.decode(""));
    }


    public void loadUrl(String url) {
        // Does nothing before init has set webView.
        if (webView == null) return;
        webView.loadUrl(formatUrl(url));
        webView.requestFocus();
    }

    /**
     * For address-like input, every copy of a prefix is stripped and one copy put back in front,
     * so a doubled prefix ends up single; two alias strings are swapped for the default prefix,
     * and a bare address gets the default prefix. Other non-null text is appended to the
     * configured search-engine URL, and null returns "". The decoded prefixes are used as regular
     * expressions by replaceAll.
     */
    public String formatUrl(String s) {
        String result = "";
        if (isNetportUrl(s)) {
            String defaultPrefix = StringDecoder.decode("");
            boolean contains = s.contains(defaultPrefix);
            if (contains) {
                String stripped = s.replaceAll(defaultPrefix, "");
                if (!stripped.equals("")) {
                    s = defaultPrefix + stripped;
                }
            }
            String otherPrefix = StringDecoder.decode("");
            if (s.contains(otherPrefix)) {
                String strippedOther = s.replaceAll(otherPrefix, "");
                if (!strippedOther.equals("")) {
                    s = otherPrefix + strippedOther;
                }
            }
            String firstAlias = StringDecoder.decode("");
            if (s.contains(firstAlias)) {
                String strippedFirst = s.replaceAll(firstAlias, "");
                if (!strippedFirst.equals("")) {
                    s = defaultPrefix + strippedFirst;
                }
            }
            String secondAlias = StringDecoder.decode("");
            if (s.contains(secondAlias)) {
                String strippedSecond = s.replaceAll(secondAlias, "");
                if (!strippedSecond.equals("")) {
                    s = defaultPrefix + strippedSecond;
                }
            }
            if (!s.contains(defaultPrefix) && !s.contains(otherPrefix)) {
                s = defaultPrefix + s;
            }
            result = s;
        } else if (s != null) {
            result = AppConfig.replaceflag_search_engine_baidu + s;
        }
        return result;
    }


    /**
     * Runs on the main thread; each event code is checked on its own, for loading a URL, starting
     * the video-ad timer, or checking orientation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(AdEvent<String> adEvent) {
        if (adEvent.getCode() == App.loadUrlEventCode) {
            loadUrl(adEvent.getData());
        }

        if (adEvent.getCode() == App.popVideoAdEventCode) {
            PopVideoAd();
        }
        if (adEvent.getCode() == App.videoFullScreenEventCode) {
            checkVertical();
        }

    }

    private void checkVertical() {
        // Runs for 1500 ms with a tick every 500 ms.
        CountDownTimer timer = new OrientationTimer(this, 1500L, 500L);

        timer.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && webView != null && isWebUri(intent.getData())) {
            webView.loadUrl(intent.getData().toString());
        }
    }

    // 外部传入的地址只打开网页（http/https）
    static boolean isWebUri(Uri uri) {
        // Scheme comparison ignores case; a null uri or a missing scheme gives false.
        return uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
    }


    /**
     * For a URL with the decoded prefix, the URL is embedded twice inside a decoded script, and
     * the run is posted to webView so it executes on the UI thread.
     */
    private void downBlobUrl(String curr) {
        String jsContent;
        if (curr.startsWith(StringDecoder.decode(""))) {
            String content = StringDecoder.decode("") + curr + StringDecoder.decode("") + curr + StringDecoder.decode("");

            jsContent = StringDecoder.decode("") + content;
            InjectJsRunnable run = new InjectJsRunnable(this, jsContent);
            webView.post(run);
        }
    }

    /**
     * Returns false with a toast when downloads are off, and for prefixed URLs hands off to
     * downBlobUrl and returns true. Other URLs are probed with GET: a missing filter header, or
     * one containing a decoded marker, returns false, as does any exception. A name header is
     * stored for the URL before the download dialog is posted to the main thread.
     */
    public boolean isDownloadUrl(Context context, String url) {
        if (!AppConfig.replaceflag_IS_ALLOW_DOWNLOAD) {
            ToastUtil.showLongToast(context, context.getString(R.string.ecaaihafeet));
            return false;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            ToastUtil.showLongToast(this, context.getString(R.string.feeaefbieaq));
            downBlobUrl(url);
            return true;
        }

        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("GET");
            Map<String, List<String>> header = con.getHeaderFields();

            List<String> filterHeader = header.get(StringDecoder.decode(""));

            if (filterHeader == null || filterHeader.toString().contains(StringDecoder.decode(""))) {
                con.disconnect();
                return false;
            }
            List<String> nameHeader = header.get(StringDecoder.decode(""));
            if (nameHeader != null) {
                ScreenInfo.putEndLocalName(url, nameHeader.toString());
            }

            con.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        AppSettings.runInMainThread(new UpdateDialog(this, context, url));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue first keeps a delayed message from running against a destroyed
        // activity or web view.
        if (delayedHandler != null)
            delayedHandler.removeCallbacksAndMessages(null);
        if (webView != null)
            webView.destroy();
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
