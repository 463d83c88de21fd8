/*
 * Closes the law agreement panel and moves on through activity.jump. The agreement state is fixed
 * when the listener is created, not read at click time.
 */
package app.web.browser;

import android.view.View;

class AgreementClickListener implements View.OnClickListener
{
    AgreementClickListener(BrowserActivity browserActivity,boolean hasAgreedLaw){
        this.activity = browserActivity;
        this.hasAgreedLaw = hasAgreedLaw;
    }
    final BrowserActivity activity;
    final boolean hasAgreedLaw;
    @Override
    public void onClick(View v)
    {
        // With the laws panel enabled, the click proceeds only if the law was agreed. With the
        // panel disabled it always proceeds. An enabled panel without agreement does nothing.
        if ((AppConfig.replaceflag_IS_SHOW_REGLAWS) && (this.hasAgreedLaw))
        {
            activity.lawsLayout.setVisibility(View.GONE);
            activity.jump();
        }
        else if (!AppConfig.replaceflag_IS_SHOW_REGLAWS)
        {
            activity.lawsLayout.setVisibility(View.GONE);
            activity.jump();
        }
    }
}
