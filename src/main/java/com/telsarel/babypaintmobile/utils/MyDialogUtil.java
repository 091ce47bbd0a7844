/*
 * Builds and shows the app's popup dialogs from one shared instance. showDialog takes a numeric
 * type plus an optional payload and has createDialog build the matching Dialog subclass, sizing
 * its views by the screen scale. It then fills in the text, image, buttons and listeners for that
 * type and shows the dialog. The frame setters rely on views looked up in createDialog's default
 * branch, so createDialog must run first. dismissDialog closes the dialog and drops the shared
 * instance, so the next getInstance starts fresh.
 */
package com.telsarel.babypaintmobile.utils;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.data.PictureData;
import com.telsarel.hdkbabypaintmobile.R;

import org.cocos2d.nodes.CCDirector;

public class MyDialogUtil {
	/**
	 * Global flag read and set by the share button listeners; a tap is ignored while it is true.
	 */
	public static boolean shareLocked;
	// 单例模式
	private static MyDialogUtil instance = null;

	/**
	 * Lazily creates the shared instance; synchronized so that concurrent first calls get one
	 * object. After dismissDialog clears it, the next call returns a new, empty instance.
	 */
	public static synchronized MyDialogUtil getInstance() {
		if (instance == null) {
			instance = new MyDialogUtil();
		}
		return instance;
	}

	// Dialog的显示类
	private Dialog dialog;
	/**
	 * These frame views are assigned only by createDialog's default branch; the weibo, feedback
	 * and picture types leave them unset.
	 */
	private ImageView titleImage;
	private ImageView infoImage;
	private TextView infoText;
	private Button positiveButton;
	private Button negativeButton;
	private LinearLayout checkBoxLayout;
	private CheckBox checkBox;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;

	/**
	 * Creates the Dialog for the type and sets pixel sizes. Reference values are multiplied by
	 * BabyPaintAty.scaleRatio, or scaled by screenLongSide/960 and screenShortSide/640. Any type
	 * not listed gets the frame dialog, which most showDialog types use.
	 */
	private void createDialog(int type) {
		switch (type) {
		case 1312:
			dialog = new WeiboDialog(this, CCDirector.theApp,
					R.string.dialog_title);
			dialog.setContentView(R.layout.dialog_weibo);
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			// With scaleRatio 1.5 the window becomes 702 by 294 pixels.
			params.width = (int) (468 * BabyPaintAty.scaleRatio);
			params.height = (int) (196 * BabyPaintAty.scaleRatio);
			dialog.getWindow().setAttributes(params);
			break;
		case 1305:
			dialog = new FeedbackDialog(this, CCDirector.theApp,
					R.string.dialog_title);
			dialog.setContentView(R.layout.dialog_feedback);
			WindowManager.LayoutParams params2 = dialog.getWindow()
					.getAttributes();
			params2.width = (int) (754 * BabyPaintAty.scaleRatio);
			params2.height = (int) (456 * BabyPaintAty.scaleRatio);
			dialog.getWindow().setAttributes(params2);

			// 设置底部的输入内容的长度及高度
			LinearLayout linear_one = (LinearLayout) dialog
					.findViewById(R.id.feedback_linear_one);
			// Replaces the first column's params outright, so any size the layout file gives this
			// view is overridden.
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
					(int) (446 * BabyPaintAty.scaleRatio),
					(int) (456 * BabyPaintAty.scaleRatio));

			params3.setMargins((int) (47 * BabyPaintAty.scaleRatio), 0,
					(int) (12 * BabyPaintAty.scaleRatio), 0);
			linear_one.setLayoutParams(params3);

			EditText edit_input = (EditText) dialog
					.findViewById(R.id.feedback_edit_input);
			// Top padding pushes the typed text down inside each field, scaled like the rest.
			edit_input.setPadding(0, (int) (150 * BabyPaintAty.scaleRatio), 0,
					0);
			EditText edit_qq = (EditText) dialog
					.findViewById(R.id.feedback_edit_qq);
			edit_qq.setPadding(0, (int) (50 * BabyPaintAty.scaleRatio), 0, 0);

			LinearLayout linear_two = (LinearLayout) dialog
					.findViewById(R.id.feedback_linear_two);
			LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params4.setMargins((int) (40 * BabyPaintAty.scaleRatio), 0, 0,
					(int) (36 * BabyPaintAty.scaleRatio));
			linear_two.setLayoutParams(params4);
			Button submit_btn = (Button) dialog
					.findViewById(R.id.feedback_button_submit);
			ViewGroup.LayoutParams params5 = submit_btn.getLayoutParams();
			params5.height = (int) (116 * BabyPaintAty.scaleRatio);
			params5.width = (int) (146 * BabyPaintAty.scaleRatio);
			submit_btn.setLayoutParams(params5);
			// The submit listener gets both fields so it can read and clear them on a press.
			submit_btn.setOnTouchListener(new FeedbackSubmitListener(this,
					edit_input, edit_qq));

			Button btn_return = (Button) dialog
					.findViewById(R.id.feeddialog_btnreturn);
			LinearLayout.LayoutParams param_btnReturn = (LinearLayout.LayoutParams) btn_return
					.getLayoutParams();
			// Sized from the short screen side: on a 720-pixel side, 90*720/640 = 101.25,
			// truncated to 101.
			param_btnReturn.width = (int) (90 * BabyPaintAty.screenShortSide / 640.f);
			param_btnReturn.height = (int) (90 * BabyPaintAty.screenShortSide / 640.f);
			// A negative left margin shifts the button left past its slot, for example -27 with
			// scaleRatio 1.5.
			param_btnReturn.leftMargin = (int) (0 - 18 * BabyPaintAty.scaleRatio);
			btn_return.setLayoutParams(param_btnReturn);
			btn_return.setOnClickListener(new FeedbackReturnClickListener(this));
			break;
		case 1316:
			dialog = new PictureDialog(this, CCDirector.theApp,
					R.string.dialog_title);
			// No content is set here; showDialog supplies the view once it has the picture.
			break;
		default:
			dialog = new FrameDialog(this, CCDirector.theApp,
					R.string.dialog_title);
			dialog.setContentView(R.layout.dialog_frame);
			// 设置标题按钮的大小
			titleImage = (ImageView) dialog
					.findViewById(R.id.dialog_frame_title);
			ViewGroup.LayoutParams layoutParams = titleImage.getLayoutParams();
			// Scales the size taken from the layout file rather than a constant: a 300-wide view
			// on a 1280 long side becomes 300*1280/960 = 400.
			layoutParams.width = (int) (layoutParams.width * BabyPaintAty.screenLongSide / 960.f);
			layoutParams.height = (int) (layoutParams.height * BabyPaintAty.screenShortSide / 640.f);
			titleImage.setLayoutParams(layoutParams);
			// 设置图片的大小
			infoImage = (ImageView) dialog
					.findViewById(R.id.dialog_frame_ivInfo);
			ViewGroup.LayoutParams layoutParams2 = infoImage.getLayoutParams();
			layoutParams2.width = (int) (layoutParams2.width * BabyPaintAty.screenLongSide / 960.f);
			layoutParams2.height = (int) (layoutParams2.height * BabyPaintAty.screenShortSide / 640.f);
			infoImage.setLayoutParams(layoutParams2);
			// 设置文字区域的大小
			infoText = (TextView) dialog.findViewById(R.id.dialog_frame_tvInfo);
			ViewGroup.LayoutParams layoutParams3 = infoText.getLayoutParams();
			layoutParams3.width = (int) (layoutParams3.width * BabyPaintAty.screenLongSide / 960.f);
			layoutParams3.height = (int) (layoutParams3.height * BabyPaintAty.screenShortSide / 640.f);
			infoText.setLayoutParams(layoutParams3);
			// 设置按钮大小
			positiveButton = (Button) dialog
					.findViewById(R.id.dialog_frame_btnposition);
			LinearLayout.LayoutParams param_position = (LinearLayout.LayoutParams) positiveButton
					.getLayoutParams();
			// Both buttons get the same width of 150 units on a 960-wide reference, which is 200
			// pixels on a 1280 long side.
			param_position.width = (int) (BabyPaintAty.screenLongSide * 150 / 960.f);
			positiveButton.setLayoutParams(param_position);
			negativeButton = (Button) dialog
					.findViewById(R.id.dialog_frame_btnnagative);
			LinearLayout.LayoutParams param_negative = (LinearLayout.LayoutParams) negativeButton
					.getLayoutParams();
			param_negative.width = (int) (BabyPaintAty.screenLongSide * 150 / 960.f);
			param_negative.leftMargin = (int) (80 * BabyPaintAty.screenLongSide / 960.f);
			negativeButton.setLayoutParams(param_negative);
			// 设置选择框
			checkBoxLayout = (LinearLayout) dialog
					.findViewById(R.id.dialog_frame_checkboxlayout);
			checkBox = (CheckBox) dialog.findViewById(R.id.dialog_frame_checkbox);
			break;
		}
	}

	/**
	 * Like the other setters below, this needs the frame views from createDialog's default branch.
	 */
	private void setPositiveClickListener(View.OnClickListener clickListener) {
			positiveButton.setOnClickListener(clickListener);
	}

	/**
	 * Text and image share the info area: showing one hides the other with GONE, so the hidden one
	 * takes no space.
	 */
	private void setInfoText(String info) {
		
			infoText.setVisibility(View.VISIBLE);
			infoImage.setVisibility(View.GONE);
			infoText.setText(info);
		
	}

	private void setNegativeVisible(boolean isVisible) {
		if (isVisible) {
			negativeButton.setVisibility(View.VISIBLE);
		} else {
			negativeButton.setVisibility(View.GONE);
		}
	}

	private void setInfoImage(int resourceId) {
		
			infoImage.setVisibility(View.VISIBLE);
			infoText.setVisibility(View.GONE);
			infoImage.setImageResource(resourceId);
		
	}

	private void setNegativeClickListener(View.OnClickListener clickListener) {
		
			negativeButton.setOnClickListener(clickListener);
		
	}

	private void setCheckBoxVisible(boolean isVisible) {
		if (isVisible) {
			checkBoxLayout.setVisibility(View.VISIBLE);
		} else {
			checkBoxLayout.setVisibility(View.GONE);
		}
	}

	private void setInfoTextResource(int strId) {
		
			infoText.setVisibility(View.VISIBLE);
			infoImage.setVisibility(View.GONE);
			infoText.setText(strId);
		
	}

	/**
	 * Does nothing when no dialog has been created.
	 */
	private void show() {
		if (dialog != null) {
			
				dialog.show();
			
		}
	}

	/**
	 * Reads the frame dialog's check box, so createDialog's default branch must have run.
	 */
	final boolean isCheckBoxChecked() {
		return checkBox.isChecked();
	}

	/**
	 * @return the dialog
	 */
	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * Hides the dialog if it is on screen, then clears the shared instance in either case, so the
	 * next getInstance builds a new one.
	 */
	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			
				dialog.dismiss();
			
		}
		instance = null;
	}

	/**
	 * object must be an Integer type code. object2 is the payload that type expects: a Bundle with
	 * "path" for 1300, a Bundle with "msg" and "url" for 1303, a PictureData for 1316, and unused
	 * otherwise. A payload of the wrong type throws ClassCastException.
	 */
	public void showDialog(Object object, Object object2) {

		int type = (Integer) object;
		
			// Runs before the switch because every branch below works on the dialog and views it
			// creates.
			createDialog(type);
		
		switch (type) {
		case 1302:
			setInfoImage(R.drawable.info_no_update);
			setNegativeVisible(false);
			setCheckBoxVisible(false);
			setPositiveClickListener(new ConfirmClickListener(this));
			show();
			break;
		case 1300:
			// A missing "path" key yields null, which is passed to the listener as is.
			String path = ((Bundle) object2).getString("path");
			setNegativeVisible(true);
			setCheckBoxVisible(false);
			setInfoImage(R.drawable.info_clean);
			setPositiveClickListener(new OpenFileClickListener(this, path));
			setNegativeClickListener(new CancelFileClickListener(this));
			show();
			break;
		case 1305:
			show();
			break;
		case 1316:
			// Inflated with no parent, so the root's XML layout attributes are not applied; the
			// window size set below fixes the dialog size instead.
			LinearLayout dialogView = (LinearLayout) LayoutInflater.from(
					CCDirector.theApp).inflate(R.layout.dialog_pictureshow,
					null);
			PictureData picData = (PictureData) object2;
			// The picture is loaded from the PictureData's imagePath and becomes the view's
			// background.
			Bitmap picture = FileUtils.loadBitmap(picData, picData.imagePath);
			dialogView.setBackgroundDrawable(new BitmapDrawable(picture));
			dialog.setContentView(dialogView);
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			params.width = (int) (768 * BabyPaintAty.scaleRatio);
			params.height = (int) (512 * BabyPaintAty.scaleRatio);
			dialog.getWindow().setAttributes(params);
			show();
			break;
		case 1308:
			setInfoTextResource(R.string.faildonload2);
			setNegativeVisible(false);
			setCheckBoxVisible(true);
			setPositiveClickListener(new RetryCancelListener(this));
			// Shows through getDialog directly rather than the null-checked show helper.
			getDialog().show();
			break;
		case 1307:
			setInfoTextResource(R.string.faildonload1);
			setNegativeVisible(false);
			setCheckBoxVisible(true);
			setPositiveClickListener(new RetryClickListener(this));

			show();
			break;
		case 1303:
			String msg = ((Bundle) object2).getString("msg");
			final String url = ((Bundle) object2).getString("url");
			setNegativeVisible(true);
			setCheckBoxVisible(false);
			setInfoText(msg);
			setPositiveClickListener(new OpenUrlClickListener(this, url));
			setNegativeClickListener(new CancelUrlClickListener(this));
			show();
			break;
		case 1310:
			setInfoTextResource(R.string.download_file_deletion);
			setNegativeVisible(false);
			setCheckBoxVisible(false);
			setPositiveClickListener(new DeleteClickListener(this));
			// Only this type reacts to the dialog being cancelled, such as by the back key.
			getDialog().setOnCancelListener(
					new DismissCancelListener(this));
			show();
			break;
		case 1311:
			setNegativeVisible(true);
			setCheckBoxVisible(false);
			setInfoTextResource(R.string.download_cancel);
			setPositiveClickListener(new CancelDownloadListener(this));

			setNegativeClickListener(new ContinueDownloadListener(this));
			show();
			break;
		case 1312:
			// The weibo layout was set in createDialog, so its views can be looked up here. Both
			// share buttons are sized 150 units square, which is 225 pixels at scaleRatio 1.5.
			LinearLayout linear = (LinearLayout) dialog
					.findViewById(R.id.weibo_linear_one);
			LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params_linear.setMargins((int) (55 * BabyPaintAty.scaleRatio), 0, 0,
					0);
			linear.setLayoutParams(params_linear);

			Button btn_share_qq = (Button) dialog
					.findViewById(R.id.weibo_btn_qq);
			ViewGroup.LayoutParams params_qq = btn_share_qq.getLayoutParams();
			params_qq.height = (int) (BabyPaintAty.scaleRatio * 150);
			params_qq.width = (int) (BabyPaintAty.scaleRatio * 150);
			btn_share_qq.setLayoutParams(params_qq);
			btn_share_qq.setOnClickListener(new QqShareClickListener(this));
			LinearLayout linear2 = (LinearLayout) dialog
					.findViewById(R.id.weibo_linear);
			LinearLayout.LayoutParams params_linear2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params_linear2.setMargins((int) (55 * BabyPaintAty.scaleRatio), 0,
					0, 0);
			linear2.setLayoutParams(params_linear2);
			Button btn_share_sina = (Button) dialog
					.findViewById(R.id.weibo_btn_sina);

			ViewGroup.LayoutParams params_btnweibo = btn_share_sina
					.getLayoutParams();
			params_btnweibo.height = (int) (BabyPaintAty.scaleRatio * 150);
			params_btnweibo.width = (int) (BabyPaintAty.scaleRatio * 150);
			btn_share_sina.setLayoutParams(params_btnweibo);

			btn_share_sina.setOnClickListener(new SinaShareClickListener(this));
			show();
			break;
		// Unlisted types still get a frame dialog built by createDialog, but it is never shown.
		default:
			break;
		case 1306:
			setInfoImage(R.drawable.info_exit);
			setNegativeVisible(true);
			setCheckBoxVisible(false);
			setPositiveClickListener(new ExitClickListener(this));
			setNegativeClickListener(new CancelExitClickListener(this));
			show();
			break;
		}
	}

}
