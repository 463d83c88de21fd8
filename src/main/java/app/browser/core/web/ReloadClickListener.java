/*
 * Reloads the page's SwipeWebLayout when the view is clicked; the null check skips the call when
 * no web view exists.
 */
package app.browser.core.web;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final DraggableWebViewActivity draggableWebViewActivity;

    ReloadClickListener(DraggableWebViewActivity draggableWebViewActivity) {
        this.draggableWebViewActivity = draggableWebViewActivity;
    }

    @Override
    public void onClick(View v) {
        if(draggableWebViewActivity.webView != null){
            draggableWebViewActivity.webView.reload();

        }
    }
}
