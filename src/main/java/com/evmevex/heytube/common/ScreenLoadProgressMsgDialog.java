/*
 * Shows a modal dialog styled by CStyle_ScreenLoadBackGroundDialog with a spinner and a message
 * beneath it, stacked vertically and both centred horizontally, and returns it already shown.
 */
package com.evmevex.heytube.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmevex.heytube.R;

/**
 *****************************************************************************
 * @file : ScreenLoadProgressMsgDialog.java
 * @description :
 * [ SCREEN 전체를 DIMMED 처리한다. ]
 *****************************************************************************
 */
public class ScreenLoadProgressMsgDialog extends Dialog {

	public ScreenLoadProgressMsgDialog(Context context) {
		super(context, R.style.CStyle_ScreenLoadBackGroundDialog);
	}

	/**
	 * The spinner image comes from drawable_id, msg is shown as text, and cancelable decides
	 * whether back or outside touches close the dialog.
	 */
	public static ScreenLoadProgressMsgDialog show(Context context, boolean cancelable, int drawable_id, String msg) {

		ScreenLoadProgressMsgDialog dialog = new ScreenLoadProgressMsgDialog(context);
		dialog.setCancelable(cancelable);

		ProgressBar progressBar = new ProgressBar(context);
		Drawable drawable = context.getResources().getDrawable(drawable_id);
		progressBar.setIndeterminateDrawable(drawable);

		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT
		);

		barParams.gravity = Gravity.CENTER_HORIZONTAL;

		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		// The vertical layout fills the dialog content area, and the order of the addView calls
		// puts the bar above the text.
		dialog.addContentView(mainLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mainLayout.addView(progressBar,barParams);

		TextView textView = new TextView(context);
		textView.setText(msg);
		// 20 pixels of top padding separate the message from the spinner.
		textView.setPadding(0, 20, 0, 0);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT
		);

		textParams.gravity = Gravity.CENTER_HORIZONTAL;
		mainLayout.addView(textView,textParams);

		dialog.show();

		return dialog;
	}

}
