package app.web.browser;

class RefreshCompleteTask implements Runnable {
    final RefreshHolder refreshHolder;

    RefreshCompleteTask(RefreshHolder refreshHolder) {
        this.refreshHolder = refreshHolder;
    }

    @Override
    public void run() {
        this.refreshHolder.refreshLayout.refreshComplete();
    }
}
