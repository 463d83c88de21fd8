/*
 * Every switch and string the generated app reads is a public static field here, read and assigned
 * directly by other classes with no getters, validation or persistence between them. The values
 * below hold until something assigns new ones. Because the fields are plain mutable statics, a
 * change made anywhere at runtime is seen by every later reader in the same process.
 */
package app.web.browser;

/**
 * 应用配置（每个生成的应用替换 replaceflag_ 的值）。
 * 没有固定地址：主页地址是一个设置，由 init() 从系统属性 "url" 读取，或由测试/启动器直接赋值。
 */
public class AppConfig {
    // 欢迎页、协议、导航栏
    public static boolean replaceflag_IS_SHOW_WELCOME = true;
    public static boolean replaceflag_IS_SHOW_REGLAWS = true;
    public static boolean replaceflag_IS_SHOW_COUNTER = true;
    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;

    // 注册码检查
    public static boolean replaceflag_IS_SHOW_REGMACHINE = true;
    public static String replaceflag_REGMACHINE_SECRET = "";
    public static String replaceflag_REGMACHINE_TIPS = "";

    // 浏览行为
    public static boolean replaceflag_IS_ALLOW_DOWNLOAD = true;
    public static boolean replaceflag_IS_VERTICAL = true;
    public static boolean replaceflag_IS_ALLOW_CAPTURE = true;
    public static boolean replaceflag_IS_CAN_COPY = true;
    public static boolean replaceflag_IS_SAVEPIC = true;
    public static boolean replaceflag_IS_FULL_SCREEN = false;
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER = false;
    public static boolean replaceflag_IS_WEB_DOWNPULL = false;
    public static boolean replaceflag_IS_SHOW_DIRECTION = false;
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD = false;
    public static boolean replaceflag_IS_SHOW_EXITDIALOG = false;
    /**
     * The colour is written as a hex string, while AppSettings.setStatusBarColor takes an int
     * colour, so it has to be parsed before that call.
     */
    public static String replaceflag_STATUSBARCOLOR = "#FFFFFF";
    public static String replaceflag_INJECT_JS = "";
    public static String replaceflag_innerDomain = "";
    public static String replaceflag_search_engine_baidu = "";

    // 地址
    public static String replaceflag_mHomeUrl = "";
    public static String replaceflag_LAWS_URL = "";
    public static String replaceflag_PRIVATE_URL = "";

    // 提示框
    public static boolean replaceflag_IS_SHOW_TIPSDIALOG = false;
    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
    public static String replaceflag_TIPS_DIALOG_INFO = "";
    public static String replaceflag_TIPS_DIALOG_URL = "";

    // 版本检查
    public static boolean replaceflag_IS_SHOW_CHECKVERSION = false;
    public static boolean replaceflag_CHECKVERSION_EVERYTIME = false;
    public static String replaceflag_CHECKVERSION_URL = "";

    // 广告 / 统计
    public static boolean replaceflag_IS_SHOW_AD = false;
    public static boolean replaceflag_IS_SHOWADTIME = false;
    /**
     * Holds a number as text, so readers must parse it before comparing or counting with it.
     */
    public static String replaceflag_POPVEDIOAD_SPAN = "0";
    public static String replaceflag_CSJ_APP_KEY = "";
    public static String replaceflag_infoFlowAd = "";
    public static String replaceflag_popAd = "";
    public static String replaceflag_rewardsAd = "";
    public static String replaceflag_splashAd = "";
    public static String replaceflag_UMENG_APPKEY = "";

    // 应用启动时调用：主页地址取系统属性 "url"（未设置时保持当前值）
    public static void init() {
        // A set property overrides any value assigned before init() runs. A value meant to win
        // over the property must therefore be assigned after this call. Calling init() again with
        // the property unset leaves the current value unchanged.
        replaceflag_mHomeUrl = System.getProperty("url", replaceflag_mHomeUrl);
    }
}
