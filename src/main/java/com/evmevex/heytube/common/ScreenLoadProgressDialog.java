/*
 * Shows a modal dialog styled by CStyle_ScreenLoadDialog that holds only a spinning progress bar.
 * Each static show overload builds, fills and shows the dialog, then returns it so the caller can
 * dismiss it later. The title-based overloads chain down to the four-argument one, defaulting to
 * not cancelable and no cancel listener. The drawable-id overloads let the caller choose the
 * spinner image, and one of them can move the dialog lower.
 */
package com.evmevex.heytube.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evmevex.heytube.R;

/**
*****************************************************************************
 * @file : ScreenLoadProgressDialog.java
 * @description :
 * [ SCREEN 전체를 DIMMED 처리한다. ]
 *****************************************************************************
 */
public class ScreenLoadProgressDialog extends Dialog {

	/**
	 * Only applies the style; the progress bar content is added by the show methods.
	 */
	public ScreenLoadProgressDialog(Context context) {
		super(context, R.style.CStyle_ScreenLoadDialog);
	}

	public static ScreenLoadProgressDialog show(Context context, CharSequence title) {
		return show(context, title, false);
	}

	public static ScreenLoadProgressDialog show(Context context, CharSequence title, boolean cancelable) {
		return show(context, title, cancelable, null);
	}

	public static ScreenLoadProgressDialog show(Context context, CharSequence title, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		ScreenLoadProgressDialog dialog = new ScreenLoadProgressDialog(context);
		dialog.setTitle(title);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);

		// The indeterminate drawable replaces the default spinner animation, and addContentView
		// appends the bar at its wrapped size.
		ProgressBar progressBar = new ProgressBar(context);
		Drawable drawable = context.getResources().getDrawable(R.drawable.com_screen_progressbar_custom_style);
		progressBar.setIndeterminateDrawable(drawable);

		dialog.addContentView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		dialog.show();

		return dialog;
	}
	
	/**
	 * Same as the title version but with no title or cancel listener, and the spinner image comes
	 * from the caller's drawable id.
	 */
	public static ScreenLoadProgressDialog show(Context context, boolean cancelable, int drawable_id) {
		ScreenLoadProgressDialog dialog = new ScreenLoadProgressDialog(context);
		dialog.setCancelable(cancelable);

		ProgressBar progressBar = new ProgressBar(context);
		Drawable drawable = context.getResources().getDrawable(drawable_id);
		progressBar.setIndeterminateDrawable(drawable);

		dialog.addContentView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		dialog.show();

		return dialog;
	}

	public static ScreenLoadProgressDialog show(Context context, boolean cancelable, int drawable_id, String gravity) {
		ScreenLoadProgressDialog dialog = new ScreenLoadProgressDialog(context);
		dialog.setCancelable(cancelable);

		ProgressBar progressBar = new ProgressBar(context);
		Drawable drawable = context.getResources().getDrawable(drawable_id);
		progressBar.setIndeterminateDrawable(drawable);

		dialog.addContentView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// Only the exact string "BOTTOM" moves the dialog; any other value, null included, leaves
		// its position. The y offset grows by 100 pixels from its current value, e.g. from 0 to
		// 100, and is set before show so the dialog first appears at the shifted place.
		if ("BOTTOM".equals(gravity)) {
			WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
			wmlp.y = wmlp.y + 100;

			dialog.getWindow().setAttributes(wmlp);
		}
		dialog.show();

		return dialog;
	}

}
