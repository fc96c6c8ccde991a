/*
 * Builds and shows a themed alert dialog whose body is either a text message or a caller-supplied
 * view, with one centered button or a negative/positive pair. Each Builder constructor fills the
 * title, the body source and the button texts and listeners, and some of them install a default
 * listener that just cancels the dialog. createShow reads those fields once, inflates the shared
 * layout, chooses the button row from which texts are present, and shows the dialog as
 * non-cancelable.
 */
package com.evmevex.heytube.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevex.heytube.R;
import com.evmevex.heytube.common.CommUtil;

/**
 *	다이얼로그 커스터마이징
 *	다이얼로그를 두가지 형태로 보기 편하게 수정한 뷰 => 1) 버튼이 두개가 있는것, 2)버튼이 하나 있는것
 *	
 *		Usage]
 *			Builder builder = new Builder(getActivity(), "알림", "버전 1.1 업데이트 되었습니다.");
 *			builder.createShow();
 *	
 */
public class CommonDialog extends Dialog{
	/**
	 * createShow uses this constructor, with the R.style.Dialog theme.
	 */
	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}

	public CommonDialog(Context context) {
		super(context);
	}

	/**
	 * 빌더 클래스
	 */
	public static class Builder {
		private Context context; //컨텍스트
		private String title;	//제목
		private String message;	//메세지
		private String btnConfirm = "";	//버튼안의 텍스트(확인)
		private String btnCancle = "";	//버튼안의 텍스트(취소)
		private View contentView;	//커스텀 뷰
		private String positiveButtonText; //버튼안의 텍스트(확인)
		private OnClickListener positiveButtonClickListener;	//버튼안의 클릭리스너(확인)
		private String negativeButtonText; //버튼안의 텍스트(취소)
		private OnClickListener negativeButtonClickListener;	//버튼안의 클릭리스너(취소)

		/**
		 * The positive text comes from a string resource and its default listener cancels the
		 * dialog. negativeButtonText stays null, so createShow takes the single centered button.
		 */
		public Builder(Context context, String title, String message) {
			this.context = context;
			this.title = title;
			this.message = message;
			this.positiveButtonText = context.getResources().getString(R.string.CommonDialog_string_btnConfirm);
			
			this.positiveButtonClickListener = new OnClickListener(){
				@Override
				public void onClick(final DialogInterface dialog, final int which){
					dialog.cancel();
				}
			};
		}	
		/**
		 * Same as the first constructor, but with caller text on the single button.
		 */
		public Builder(Context context, String title, String message, String positiveButtonText){
			this.context = context;
			this.title = title;
			this.message = message;
			this.positiveButtonText = positiveButtonText;
			
			this.positiveButtonClickListener = new OnClickListener() {

				public void onClick(final DialogInterface dialog, final int which){
					dialog.cancel();
				}
			};
		}
		/**
		 * The caller's listener is used as given. If it is null, createShow attaches no click
		 * handler to the centered button, and since the dialog is non-cancelable it cannot be
		 * closed.
		 */
		public Builder(Context context, String title, String message, String positiveButtonText, OnClickListener positiveButtonClickListener) {
			this.context = context;
			this.title = title;
			this.message = message;
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = positiveButtonClickListener;
		}
		
		/**
		 * Both button texts are set. The negative side gets a listener that only cancels, while
		 * the positive listener is the caller's.
		 */
		public Builder(Context context, String title, String message, String positiveButtonText, String negativeButtonText, OnClickListener positiveButtonClickListener) {
			this.context = context;
			this.title = title;
			this.message = message;
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = positiveButtonClickListener;
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = new OnClickListener(){
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					dialog.cancel();
				}
			};
		}
		/**
		 * Two-button form in which the caller supplies both listeners.
		 */
		public Builder(Context context, String title, String message, String positiveButtonText, String negativeButtonText, OnClickListener positiveButtonClickListener, OnClickListener negativeButtonClickListener) {
			this.context = context;
			this.title = title;
			this.message = message;
			this.positiveButtonText = positiveButtonText;
			this.negativeButtonText = negativeButtonText;
			this.positiveButtonClickListener = positiveButtonClickListener;
			this.negativeButtonClickListener = negativeButtonClickListener;
		}
		/**
		 * message stays null here, so createShow puts contentView into the content area. Both
		 * texts come from resources, so the two-button row is shown, and its cancel side just
		 * cancels.
		 */
		public Builder(Context context, String title, View contentView, OnClickListener positiveButtonClickListener) {
			this.context = context;
			this.title = title;
			this.contentView = contentView;
			this.positiveButtonText = context.getResources().getString(R.string.CommonDialog_string_btnConfirm);
			this.positiveButtonClickListener = positiveButtonClickListener;
			this.negativeButtonText = context.getResources().getString(R.string.CommonDialog_string_btnCancle);
			this.negativeButtonClickListener = new OnClickListener(){
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					dialog.cancel();
				}
			};
		}
		/**
		 * Custom view with one button whose default listener cancels the dialog.
		 */
		public Builder(Context context, String title, View contentView, String positiveButtonText) {
			this.context = context;
			this.title = title;
			this.contentView = contentView;
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = new OnClickListener(){
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					dialog.cancel();
				}
			};
		}
		/**
		 * Custom view with one button and the caller's listener.
		 */
		public Builder(Context context, String title, View contentView, String positiveButtonText, OnClickListener positiveButtonClickListener) {
			this.context = context;
			this.title = title;
			this.contentView = contentView;
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = positiveButtonClickListener;
		}
		/**
		 * Custom view with two buttons and caller listeners for both.
		 */
		public Builder(Context context, String title, View contentView, String positiveButtonText, String negativeButtonText, OnClickListener positiveButtonClickListener, OnClickListener negativeButtonClickListener) {
			this.context = context;
			this.title = title;
			this.contentView = contentView;
			this.positiveButtonText = positiveButtonText;
			this.negativeButtonText = negativeButtonText;
			this.positiveButtonClickListener = positiveButtonClickListener;
			this.negativeButtonClickListener = negativeButtonClickListener;
		}
		/**
		 * Inflates a fresh layout on each call, so every call produces a separate dialog. When
		 * both message and contentView are set, the message wins and the view is not added. Any
		 * exception during setup is swallowed, and the dialog is then returned possibly unfilled
		 * and unshown.
		 */
		public CommonDialog createShow(){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.commondialog_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			//기본 설정(다이얼로그 뷰 꽉차게..)
			try{
				// Sets the window width through CommUtil.getDialogWidth before show() so the
				// window opens at that size.
				dialog.getWindow().getAttributes().width = CommUtil.getDialogWidth(context);
				// A transparent window background means only the inflated layout's own background
				// is visible.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				((TextView) layout.findViewById(R.id.id_tv_cmdialog_title)).setText(title);
				
				//title, content텍스트를 한줄로 해야 할때 id_ll_cmdialog_content 를 안쓰는 메세지 경우
				if(message != null){
					((TextView)layout.findViewById(R.id.id_tv_cmdialog_content)).setText(message);
				}else if(contentView != null){
					//텍스트 형태가 아닌경우 id_ll_cmdialog_content 뷰에 contentview 추가
					((LinearLayout)layout.findViewById(R.id.id_ll_cmdialog_content)).removeAllViews();
					((LinearLayout)layout.findViewById(R.id.id_ll_cmdialog_content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				
				// Both button rows exist in the layout. Exactly one of them is made visible below
				// and the other is set to GONE.
				LinearLayout ll_2btn = layout.findViewById(R.id.id_ll_2btn);
				LinearLayout ll_1btn = layout.findViewById(R.id.id_ll_1btn);
				
				Button leftbtn = layout.findViewById(R.id.id_btn_cmdialog_leftbtn);
				Button rightbtn = layout.findViewById(R.id.id_btn_cmdialog_rightbtn);
				Button centerbtn = layout.findViewById(R.id.id_btn_cmdialog_centerbtn);
				
				// Two buttons appear only when both texts pass CommUtil.isNotNullBlank. For
				// example, the four-argument view constructor leaves negativeButtonText null, so
				// it falls to the else branch.
				if(CommUtil.isNotNullBlank(positiveButtonText) && CommUtil.isNotNullBlank(negativeButtonText)){
					//자체적으로 두개버튼 쓰는 뷰 설정
					ll_2btn.setVisibility(View.VISIBLE);
					ll_1btn.setVisibility(View.GONE);
					
					
					// The right button carries the positive action and reports BUTTON_POSITIVE to
					// the listener. With a null listener the button keeps no handler.
					if(positiveButtonClickListener !=null){
						rightbtn.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
							}
						});
					}
					// The left button carries the negative action and reports BUTTON_NEGATIVE.
					if(negativeButtonClickListener != null){
						leftbtn.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
							}
						});
					}
					// Texts are set even when no listener was attached.
					leftbtn.setText(negativeButtonText);
					rightbtn.setText(positiveButtonText);
				}else{
					//자체적으로 한개버튼 쓰는 뷰 설정 -> 가운데버튼 + >>positive
					ll_2btn.setVisibility(View.GONE);
					// In this branch the negative text and listener are ignored, and only the
					// positive ones drive the centered button.
					ll_1btn.setVisibility(View.VISIBLE);
					if(positiveButtonClickListener !=null){
						centerbtn.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
							}
						});
					}
					// With the three-argument constructor this text can be null, which leaves the
					// centered button without the confirm label.
					centerbtn.setText(positiveButtonText);
				}
				
				dialog.setContentView(layout);
				// The back key and outside touches do not close the dialog, so only a button
				// listener that cancels or dismisses closes it.
				dialog.setCancelable(false);
				// Called last so that the content, buttons and width are all in place before the
				// dialog appears.
				dialog.show();				
			}catch(Exception e){}
			return dialog;
		}
	}
}
