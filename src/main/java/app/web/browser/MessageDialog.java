/*
 * A styled message dialog built by chaining setters and then calling show. By default it cannot be
 * cancelled. The title, HTML message, button texts and listeners are stored in fields and read
 * only when onCreate inflates the layout, so they must be set before the first show. The cancel
 * and confirm views call back through NegativeButtonClickListener and ConfirmClickListener, which
 * read the package-visible listener fields. show skips finishing or destroyed activities, and
 * constructor errors go to ShowCommonMessage.
 */
package app.web.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

import app.browser.ui.base.BaseDialog;

/**
 * 消息框
 * 
 */
public class MessageDialog extends BaseDialog
{
	/**
	 * These values are defaults that both constructors replace.
	 */
	private int width = 0;
	private int height = 300;
	private CharSequence title = null;
	private String message = null;
	private CharSequence positiveText = null;
	private CharSequence negativeText = null;
	/**
	 * These fields are package-visible so the click listener classes can call them with this
	 * dialog.
	 */
	DialogInterface.OnClickListener positiveListener = null;
	DialogInterface.OnClickListener negativeListener = null;
	private Object tag = null;
	protected Context context;
	protected Resources resources;

	public MessageDialog(Context context)
	{
		// 让dialog的样式也同时生效
		super(context, R.style.common_dialog);
		try
		{
			this.context = context;
			resources = context.getResources();
			Window dialogWindow = this.getWindow();
			// The width is the message_dialog_width dimension in pixels, and the height wraps the
			// content.
			width = context.getResources().getDimensionPixelSize(R.dimen.message_dialog_width);
			height = WindowManager.LayoutParams.WRAP_CONTENT;

			WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
			layoutParams.width = width;
			layoutParams.height = height;
			dialogWindow.setAttributes(layoutParams);
			this.setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		}
		catch (Exception ex)
		{
			ShowCommonMessage(context, ex.getLocalizedMessage());
		}

	}

	/**
	 * Sets up the dialog like the single-argument constructor, except that cancelable controls
	 * both back-key and outside-touch cancelling.
	 */
	public MessageDialog(Context context, boolean cancelable)
	{
		// 让dialog的样式也同时生效
		super(context, R.style.common_dialog);
		try
		{
			this.context = context;
			resources = context.getResources();
			Window dialogWindow = this.getWindow();
			width = context.getResources().getDimensionPixelSize(R.dimen.message_dialog_width);
			height = WindowManager.LayoutParams.WRAP_CONTENT;

			WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
			layoutParams.width = width;
			layoutParams.height = height;
			dialogWindow.setAttributes(layoutParams);
			this.setCanceledOnTouchOutside(cancelable);
			this.setCancelable(cancelable);
		}
		catch (Exception ex)
		{
			ShowCommonMessage(context, ex.getLocalizedMessage());
		}
	}

	public static void ShowCommonMessage(Context context, String message)
	{
		if (context == null)
			return;

		AlertDialog dlg = (new AlertDialog.Builder(context)).setTitle(context.getString(R.string.dialog_title)).setMessage(message).setIcon(R.drawable.dialog_icon).setPositiveButton(context.getString(R.string.ok), new CancelDialogListener()).create();
		// TYPE_APPLICATION keeps the alert an ordinary window of the activity.
		dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
		dlg.setCanceledOnTouchOutside(true);
		
		dlg.show();
	}

	
	
	protected void onCreate(Bundle savedInstanceState)
	{
		// The view is built here, so setters called after the first show do not change the texts
		// on screen.
		addContentView(initContentView(context),new ViewGroup.LayoutParams(width, height));
	}

	@Override
	public void show()
	{
		// The cast requires an Activity context; any other context type throws here.
		Activity activity = (Activity) context;
		if (activity != null)
		{
			if (activity.isFinishing())
				return;
			else
			{
				// isDestroyed is only available from API 17.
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

	private void closeJsPrompt()
	{
		if (tag != null && tag instanceof JsResult)
		{
			JsResult result = (JsResult) tag;
			result.cancel();
		}
	}

	public void dismiss()
	{
		// Exceptions from the base dismiss are swallowed, so callers such as ConfirmClickListener
		// never see them.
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
        View contentView = View.inflate(context, R.layout.message_dialog, null);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView title = contentView.findViewById(R.id.tv_tips);
        TextView sure = contentView.findViewById(R.id.sure);
        TextView content = contentView.findViewById(R.id.content_text);
        // The message is parsed as HTML, so tags are rendered, and text containing < or & may
        // display differently from how it was written.
        content.setText(Html.fromHtml(message));
        title.setText(this.title);

        cancel.setOnClickListener(new NegativeButtonClickListener(this));
        sure.setOnClickListener(new ConfirmClickListener(this));
        // The button texts stay null unless setPositiveButton or setNegativeButton was called, and
        // a null text shows an empty button.
        cancel.setText(negativeText);
        sure.setText(positiveText);
        return contentView;

    }
 
	public MessageDialog setMessageEx(String message)
	{
		this.message = message;
		return this;
	}
	/**
	 * Resolves the string immediately from the resources captured in the constructor.
	 */
	public MessageDialog setMessageEx(int messageID)
	{
		this.message = resources.getString(messageID);
		return this;
	}

	/**
	 * Stores the text and the listener used by ConfirmClickListener, and returns this for
	 * chaining.
	 */
	public MessageDialog setPositiveButton(String positiveText,DialogInterface.OnClickListener positiveListener)
	{
		this.positiveText = positiveText;
		this.positiveListener = positiveListener;
		return this;
	}

	public MessageDialog setNegativeButton(String negativeText,DialogInterface.OnClickListener negativeListener)
	{
		this.negativeText = negativeText;
		this.negativeListener = negativeListener;
		return this;
	}
 
	public MessageDialog setTitleEx(CharSequence title)
	{
		this.title = title;
		return this;
	}
	/**
	 * Resolves the title string at call time, not at show time.
	 */
	public MessageDialog setTitleEx(int titleID)
	{
		this.title = resources.getString(titleID);
		return this;
	}
	
	/**
	 * Stores an arbitrary object with the dialog and returns this for chaining.
	 */
	public MessageDialog setTag(Object tag)
	{
		this.tag = tag;
		return this;
	}

	public MessageDialog setTitleIcon(int resourceid)
	{
		return this;
	}

	/**
	 * Changes only the window attributes using the current width; the height field that onCreate
	 * uses for the content view keeps its earlier value.
	 */
	public MessageDialog setHeight(int height)
	{
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = width;
		layoutParams.height = height;
		this.getWindow().setAttributes(layoutParams);
		return this;
	}

	/**
	 * Updates both fields as well as the window, so a call before the first show also sizes the
	 * content view added in onCreate.
	 */
	public MessageDialog setSize(int width, int height)
	{
		this.height = height;
		this.width = width;
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = width;
		layoutParams.height = height;
		this.getWindow().setAttributes(layoutParams);
		return this;
	}

}
