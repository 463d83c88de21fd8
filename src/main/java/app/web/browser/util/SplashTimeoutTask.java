package app.web.browser.util;

/**
 * 开屏广告超时：广告还没有结果时关闭欢迎页
 */
class SplashTimeoutTask implements Runnable {
    final SplashActivity splashActivity;

    SplashTimeoutTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        if (!splashActivity.loadFinished) {
            splashActivity.loadFinished = true;
            splashActivity.jump();
        }
    }
}
