/*
 * Click handler that opens the activity's search, passing the current page URL as the starting
 * text. The click is ignored while the activity has no web view.
 */
package app.browser.core.web;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final DraggableWebViewActivity draggableWebViewActivity;

    SearchClickListener(DraggableWebViewActivity draggableWebViewActivity) {
        this.draggableWebViewActivity = draggableWebViewActivity;
    }

    @Override
    public void onClick(View v) {
        if (draggableWebViewActivity.webView != null) {
            draggableWebViewActivity.showSearch(draggableWebViewActivity.webView.getUrl());
        }
    }
}
