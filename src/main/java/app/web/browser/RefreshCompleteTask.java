/*
 * Runnable that calls refreshComplete on the refresh handler's refreshLayout, which ends the
 * layout's refreshing state.
 */
package app.web.browser;

class RefreshCompleteTask implements Runnable {
    final RefreshHandler refreshHandler;

    RefreshCompleteTask(RefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        this.refreshHandler.refreshLayout.refreshComplete();
    }
}
