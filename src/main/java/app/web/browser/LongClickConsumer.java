/*
 * Returning true marks every long click as handled, so no further long-press action runs on the
 * view it is attached to.
 */
package app.web.browser;

import android.view.View;

/**
 * 长按功能
 */
class LongClickConsumer implements View.OnLongClickListener
{
    final BrowserActivity activity;
    LongClickConsumer(BrowserActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public boolean onLongClick(View v)
    {
        return true;
    }
}
