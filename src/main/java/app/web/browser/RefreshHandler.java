/*
 * Pull-to-refresh handler. It allows a pull only while the page is scrolled to its top and the
 * layout's default check agrees. It then reloads the page and posts RefreshCompleteTask after a
 * fixed delay.
 */
package app.web.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

// 下拉刷新
class RefreshHandler implements PtrHandler {
    /**
     * One second counted from the start of the refresh, however long the reload actually takes.
     */
    private static final long COMPLETE_DELAY = 1000L;
    final BrowserActivity browser;
    final PtrClassicFrameLayout refreshLayout;

    RefreshHandler(BrowserActivity browser, PtrClassicFrameLayout refreshLayout) {
        this.browser = browser;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A page scrolled down by any amount blocks the pull, whatever the content view reports.
        if (browser.webView != null && browser.webView.getWebScrollY() > 0) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (browser.webView != null) {
            browser.webView.reload();
        }
        // This is posted even without a web view, so the refresh header is never left waiting for
        // a reload.
        frame.postDelayed(new RefreshCompleteTask(this), COMPLETE_DELAY);
    }
}
