/*
 * Hosts a web page and decides, for each touch gesture, whether ancestors may intercept it. A
 * gesture that starts in the left fifth of the screen lets parents intercept moves, and one
 * starting anywhere else keeps them out. A header registered through setTwoHead is animated by a
 * short ValueAnimator, and its size is read by a runnable posted after registration. An optional
 * external touch listener sees every event before normal dispatch.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.web.browser.BrowserActivity;
import app.web.browser.util.ScreenInfo;
import app.web.browser.util.BaseLayout;

public class SwipeWebLayout extends BaseLayout {

    protected int heightBelowSearchBar;
    RelativeLayout headContainer;
    View headView;
    private ValueAnimator animator;
    int offsetLimit = 50;
    private float lastRawY;
    private float lastRawX;
    private View.OnTouchListener touchListener;
    public BrowserActivity webViewPage;
    public int parentIndex = -1;
    private boolean isExpanded = true;

    public SwipeWebLayout(Context context) {
        super(context);
    }

    public SwipeWebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeWebLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Interception is blocked on every event, and ACTION_MOVE then re-decides from where the
        // gesture began.
        this.requestDisallowInterceptTouchEvent(true);
        if (this.touchListener!=null){
            // The listener's return value is ignored; the event is still dispatched normally.
            this.touchListener.onTouch(this,ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                lastRawX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // On a 1080 px wide screen, a gesture starting at x below 216 lets parents
                // intercept, so an edge swipe can reach them.
                if (lastRawX < ScreenInfo.screenWidth * 1.0f / 5) {
                    this.requestDisallowInterceptTouchEvent(false);
                }else {
                    this.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTwoHead(RelativeLayout head, View h) {
        this.headContainer = head;
        this.headView = h;
        // post runs the runnable on the UI thread after this call returns.
        head.post(new LayoutSizeRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
       return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The flag holds the last scrollUp value and starts as true. A repeated value returns at once:
     * the first anim(true) does nothing, anim(false) runs 0 to 1, then anim(true) runs 1 to 0. A
     * running animation is cancelled first, so only one drives the header.
     */
    public void anim(boolean scrollUp) {
        if (this.isExpanded == scrollUp) {
            return;
        }
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
        }
        this.isExpanded =scrollUp;
        float start = 0;
        float end = 1.0f;
        if (scrollUp) {
            start = 1.0f;
            end = 0;
        }
        this.animator = ValueAnimator.ofFloat(start, end);
        this.headContainer.requestLayout();
        this.animator.addUpdateListener(new AnimUpdateListener(this));
        animator.setDuration(120);
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // Example: range 300 and offset 0 give left false, right true; offset 299 gives right
        // false, because 299 is not below range - 1; range 0 is false in both directions.
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    public void setWebViewPage(BrowserActivity webViewPage) {
        this.webViewPage = webViewPage;
    }

    public void setParent(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setOnTouchListenerWebview(View.OnTouchListener touchListener){
        this.touchListener = touchListener;
    }
}
