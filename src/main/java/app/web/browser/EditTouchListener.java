/*
 * Returning false leaves the touch unconsumed, so the input field still handles focus, the cursor
 * and the keyboard as usual.
 */
package app.web.browser;

import android.view.MotionEvent;
import android.view.View;

// 输入框触摸：不消费事件
class EditTouchListener implements View.OnTouchListener {
    final BrowserActivity browser;

    EditTouchListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
