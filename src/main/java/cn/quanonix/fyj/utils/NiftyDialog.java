/*
 * Full-screen dialog built from nifty_dialog_layout with a title, message, icon and two optional
 * buttons, configured through chained setters that return this. initView wires a
 * DialogShowListener that runs the entry animation on show and a DialogClickListener on the main
 * layout; both read the package-level animationType, cancelable and parentPanel fields. dismiss
 * hides both buttons again, so after a dismiss a button becomes visible again once its text setter
 * runs.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;

public class NiftyDialog extends Dialog implements DialogInterface {
	private RelativeLayout mainLayout;
	private TextView titleText, messageText;
	private Button leftButton, rightButton;
	private ImageView iconView;
	LinearLayout parentPanel;

	private View dialogView;
	private View titleDivider;

	private NiftyDialog customDialog;
	/**
	 * Read by DialogShowListener, which replaces values outside 1 to 14 with 13.
	 */
	int animationType;
	/**
	 * Read by DialogClickListener and show(); false by default, so a tap on the main layout does
	 * not dismiss.
	 */
	boolean cancelable;
	/**
	 * Passed with animationType to ViewEffects.playAnimation; 700 unless setDuration changes it.
	 */
	private int duration = 700;

	public NiftyDialog(Context context) {
		super(context);
		initView(context);
	}

	public NiftyDialog(Context context, int theme) {
		super(context, theme);
		initView(context);

	}

	final void startAnimation() {
		ViewEffects effect = new ViewEffects();
		// Animates mainLayout, not the whole dialog view.
		effect.playAnimation(mainLayout, animationType, duration);
	}

	private void initView(Context context) {
		dialogView = View.inflate(context, R.layout.nifty_dialog_layout, null);
		parentPanel = (LinearLayout) dialogView.findViewById(R.id.parentPanel);
		mainLayout = (RelativeLayout) dialogView.findViewById(R.id.main);
		titleText = (TextView) dialogView.findViewById(R.id.alertTitle);
		messageText = (TextView) dialogView.findViewById(R.id.message);
		iconView = (ImageView) dialogView.findViewById(R.id.icon);
		titleDivider = dialogView.findViewById(R.id.titleDivider);
		leftButton = (Button) dialogView.findViewById(R.id.button1);
		rightButton = (Button) dialogView.findViewById(R.id.button2);

		setContentView(dialogView);
		setOnShowListener(new DialogShowListener(this));
		// Taps anywhere on mainLayout go to DialogClickListener, which checks cancelable on each
		// tap.
		mainLayout.setOnClickListener(new DialogClickListener(this));
	}

	public NiftyDialog setAnimationType(int animationType) {
		this.animationType = animationType;
		return this;
	}

	/**
	 * Returns a separate dialog with the dialog_untran theme and keeps it in customDialog; later
	 * setters must be called on the returned object, not on this.
	 */
	public NiftyDialog createNewDialog(Context context) {
		customDialog = new NiftyDialog(context, R.style.dialog_untran);
		return customDialog;
	}

	public NiftyDialog setLeftClickListener(View.OnClickListener click) {
		leftButton.setOnClickListener(click);
		return this;
	}

	/**
	 * set message text
	 * 
	 * @param msg
	 *            set message string
	 */
	public NiftyDialog setMessage(CharSequence msg) {
		messageText.setText(msg);
		return this;
	}

	public NiftyDialog setTitleDividerColor(String colorString) {
		// Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
		// text it cannot parse.
		titleDivider.setBackgroundColor(Color.parseColor(colorString));
		return this;
	}

	public NiftyDialog setCancelableOnTouch(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public NiftyDialog setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public NiftyDialog setRightClickListener(View.OnClickListener click) {
		rightButton.setOnClickListener(click);
		return this;
	}

	public NiftyDialog setLeftButtonText(CharSequence leftText) {
		// Making the button visible here is what undoes the GONE set by dismiss.
		leftButton.setVisibility(View.VISIBLE);

		leftButton.setText(leftText);
		return this;
	}

	public NiftyDialog setMessageColor(String colorString) {
		messageText.setTextColor(Color.parseColor(colorString));
		return this;
	}

	public NiftyDialog setRightButtonText(CharSequence rightText) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(rightText);
		return this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window width and height are set to MATCH_PARENT so the dialog covers the full screen.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
	}

	@Override
	public void show() {
		// An empty title hides the whole topPanel.
		if (titleText.getText().equals("")) {
			dialogView.findViewById(R.id.topPanel).setVisibility(View.GONE);
		}

		// When cancelable, touches outside also cancel, and any exception from showing is
		// swallowed; otherwise exceptions from super.show() propagate.
		if (cancelable) {
			try {
				this.setCanceledOnTouchOutside(cancelable);
				super.show();
			} catch (Exception e) {
			}
		} else {
			super.show();
		}
	}

	// The same setters under the names the callers use.
	public NiftyDialog init(Context context) { return createNewDialog(context); }
	public NiftyDialog setType(int animationType) { return setAnimationType(animationType); }
	public NiftyDialog setButton1Text(CharSequence leftText) { return setLeftButtonText(leftText); }
	public NiftyDialog setButton2Text(CharSequence rightText) { return setRightButtonText(rightText); }
	public NiftyDialog setButton1Click(View.OnClickListener click) { return setLeftClickListener(click); }
	public NiftyDialog setButton2Click(View.OnClickListener click) { return setRightClickListener(click); }
}
