/*
 * A dialog that holds one express ad view above a confirm button and a cancel button, and it
 * cannot be cancelled by the user. The constructor sizes the window to the screen width with
 * content height and inflates the layout once, keeping the view until onCreate attaches it. setAd
 * can then fill or hide the ad container. show will not appear over a finishing or destroyed
 * activity, and any setup error is reported through ShowCommonMessage instead of being thrown.
 */
package app.web.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.web.browser.util.ScreenInfo;
import app.browser.ui.base.BaseDialog;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 弹框
 * 
 */
public class AdDialog extends BaseDialog
{
	/**
	 * These values are only defaults. The constructor replaces both before onCreate reads them.
	 */
	private int width = 0;
	private int height = 300;
	DialogInterface.OnClickListener positiveListener = null;
	protected Context context;
	protected Resources resources;
	private View view;
	private RelativeLayout  contentLayout;
	private TextView confirmButton,cancelButton;

	public AdDialog(Context context)
	{
		// 让dialog的样式也同时生效
		super(context, R.style.common_dialog);
		try
		{
			this.context = context;
			resources = context.getResources();
			Window dialogWindow = this.getWindow();
			// ScreenInfo.screenWidth is read as it is, so it must already be set when a dialog is
			// built.
			width = ScreenInfo.screenWidth;
			height = WindowManager.LayoutParams.WRAP_CONTENT;

			WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
			layoutParams.width = width;
			layoutParams.height = height;
			dialogWindow.setAttributes(layoutParams);
			this.setCanceledOnTouchOutside(false);
			// The content is built here rather than in onCreate, so setAd can reach contentLayout
			// before the dialog is shown.
			view = initContentView(context);
			this.setCancelable(false);
		}
		catch (Exception ex)
		{
			ShowCommonMessage(context, ex.getLocalizedMessage());
		}
	}

	/**
	 * Shows a plain system alert with an OK button. A null context makes it return without doing
	 * anything.
	 */
	public static void ShowCommonMessage(Context context, String message)
	{
		if (context == null)
			return;
		AlertDialog dlg = (new AlertDialog.Builder(context)).setTitle(context.getString(R.string.dialog_title)).setMessage(message).setPositiveButton(context.getString(R.string.ok), new CancelDialogListener()).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		addContentView(view,new ViewGroup.LayoutParams(width, height));
	}

	@Override
	public void show()
	{
		// The cast requires the context to be an Activity; any other context type throws
		// ClassCastException here.
		Activity activity = (Activity) context;
		if (activity != null)
		{
			if (activity.isFinishing())
				return;
			else
			{
				// isDestroyed exists only from API 17, so older devices check isFinishing alone.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				{
					if (activity.isDestroyed())
					{
						return;
					}
				}
			}
		}
		super.show();
	}

	public void dismiss()
	{
		// Any exception from the base dismiss is swallowed, so closing never throws.
		try
		{
			super.dismiss();
		}
		catch (Exception ex)
		{
		}
	}

	private View initContentView(Context context)
    {
        this.mContext = context;
        View contentView = View.inflate(context, R.layout.ad_dialog, null);
        contentLayout= contentView.findViewById(R.id.rl_content);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        cancelButton=contentView.findViewById(R.id.tv_cancel);

        // Confirm is handled by DialogConfirmClickListener, while cancel only dismisses the
        // dialog.
        confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
        return contentView;

    } 

	/**
	 * Keeps the listener for the confirm path and returns this for chaining; the text argument is
	 * not stored here.
	 */
	public AdDialog setPositiveButton(String positiveText,DialogInterface.OnClickListener positiveListener)
	{
		this.positiveListener = positiveListener;
		return this;
	}

	/**
	 * Without a container nothing happens. A null ad hides the area; otherwise old views are
	 * removed so only this ad's view remains.
	 */
	public void setAd(TTNativeExpressAd ad)
	{
		if(contentLayout!=null)
		{
			if(ad!=null)
			{
				contentLayout.setVisibility(View.VISIBLE);
				contentLayout.removeAllViews();
				contentLayout.addView(ad.getExpressAdView());
			}else contentLayout.setVisibility(View.GONE);
		}
    }
}
