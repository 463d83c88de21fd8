package app.web.browser;

class RefreshCompleteTask implements Runnable {
    final RefreshHandler refreshHolder;

    RefreshCompleteTask(RefreshHandler refreshHolder) {
        this.refreshHolder = refreshHolder;
    }

    @Override
    public void run() {
        this.refreshHolder.refreshLayout.refreshComplete();
    }
}
