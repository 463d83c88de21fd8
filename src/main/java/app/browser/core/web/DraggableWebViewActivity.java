/*
 * Builds one web page view: it inflates the page layout, puts a SwipeWebLayout into its container
 * and wires the search bar, the reload icon and icon dragging. The constructor calls initView at
 * once, so every view field is set before getView or getWebView is used. When the given context is
 * a BrowserActivity, the web view's top margin follows its full-screen mode and showSearch can
 * reach its search box; otherwise both return early. Touches on the icon move it by changing its
 * margins inside a FrameLayout, and report whether the gesture counted as a drag.
 */
package app.browser.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.web.browser.R;
import app.web.browser.BrowserActivity;

public class DraggableWebViewActivity extends Activity implements View.OnTouchListener {

    public String url;
    public Activity activity;
    public FrameLayout rootLayout;
    public BrowserActivity browserActivity;
    /**
     * Set once a move strays more than 10 px from the press point; onTouch returns it, so a drag
     * consumes the events while a plain tap still reaches the click listener.
     */
    boolean isDragging;
    SwipeWebLayout webView;
    private ProgressBar loadingProgress;
    private ImageView micIcon;
    private View searchBar;
    private RelativeLayout webViewRoot;
    /**
     * Distance from the raw touch point to the icon's left and top margins at press time, so the
     * icon keeps the same grab point while it moves.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * Raw press coordinates, used only to measure how far the finger has travelled.
     */
    private int touchStartX;
    private int touchStartY;

    public DraggableWebViewActivity(Context activity) {
        this.activity = (Activity)activity;
        // browserActivity stays null for any other context, which turns off the full-screen layout
        // and showSearch.
        if (activity instanceof BrowserActivity){
            this.browserActivity = (BrowserActivity) activity;
        }

        initView();
    }

    public View getView(){

        // The tag lets code that holds only the view find this page object again.
        rootLayout.setTag(this);
        return rootLayout;
    }




    public View initView() {
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.layout_web_page, null);

        micIcon = rootLayout.findViewById(R.id.mike_icon);
        searchBar = rootLayout.findViewById(R.id.rl_searchbg);
        loadingProgress = rootLayout.findViewById(R.id.progressbar);
        loadingProgress.setVisibility(View.VISIBLE);
        webViewRoot = rootLayout.findViewById(R.id.rl_webview_root);

        webView = new SwipeWebLayout(activity);

        RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // Index 0 places the web view first in the container, so the container's other children
        // are drawn above it.
        webViewRoot.addView(webView, 0);

        // Runs after the default full-size params are set, so those defaults remain when there is
        // no BrowserActivity.
        setFullScreenWebViewLayoutParam();
        searchBar.setOnClickListener(new SearchClickListener(this));
        micIcon.setOnClickListener(new ReloadClickListener(this));
        // The icon has both a click and a touch listener; onTouch returns false for short taps, so
        // the click still fires.
        micIcon.setOnTouchListener(this);

        activity.registerForContextMenu(webViewRoot);

        return rootLayout;
    }

    public void setFullScreenWebViewLayoutParam(){
        Resources resources = activity.getResources();
        int searchBarHeight = resources.getDimensionPixelSize(R.dimen.search_bar_height);
        if(this.browserActivity == null){
            return;
        }

        // In full screen the web view starts at the top; otherwise its top margin equals
        // search_bar_height, so a 48 px bar gives a topMargin of 48.
        if (browserActivity.isFullScreenMode()) {
            RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = 0;
            webView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = searchBarHeight;
            webView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are used because the view's own coordinates shift as it moves.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // 记录触摸点与视图的偏移量，拖动时视图随触摸点移动
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // The cast requires the icon's parent to be a FrameLayout; other layout params
                // would throw ClassCastException.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
                // For a press at x=300 with leftMargin 260, touchOffsetX is 40, and a later move
                // to x=350 sets leftMargin to 310.
                touchOffsetX = x - lp.leftMargin;
                touchOffsetY = y - lp.topMargin;
                touchStartX = x;
                touchStartY = y;
                isDragging = false;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
                lp.leftMargin = x - touchOffsetX;
                lp.topMargin = y - touchOffsetY;
                // Negative right and bottom margins let the icon keep its size when it is pushed
                // towards the parent's right or bottom edge.
                lp.rightMargin = -250;
                lp.bottomMargin = -250;
                view.setLayoutParams(lp);
                // Moving more than 10 px on either axis marks a drag; the flag is only cleared by
                // the next press.
                if (Math.abs(x - touchStartX) > 10 || Math.abs(y - touchStartY) > 10) {
                    isDragging = true;
                }
                this.rootLayout.invalidate();
            }
            break;
        }
        // Other actions, such as ACTION_UP, return the current flag: after a drag, true consumes
        // the release, so no click fires.
        return isDragging;
    }

    public SwipeWebLayout getWebView() {
        return webView;
    }


    /**
     * Shows the host's top search bar, fills its text field with the URL and puts the cursor at
     * the end; does nothing without a BrowserActivity.
     */
    final void showSearch(String url) {
        if (browserActivity == null) {
            return;
        }
        browserActivity.findViewById(R.id.topSearchBar).setVisibility(View.VISIBLE);
        EditText searchText = browserActivity.findViewById(R.id.search_text);
        searchText.requestFocus();
        searchText.setText(url);
        searchText.setSelection(searchText.length());
    }


}
