/*
 * Shows a verification-code screen for the phone passed in the intent, with a resend button tied
 * to a countdown. onCreate starts the countdown at once. The resend button re-checks the network
 * and calls sendCode. The right title area submits the code through ChangePhoneTask with the
 * stored login info and device id. Countdown messages go to a CountdownHandler and to a
 * CountdownTimerTask that runs once per second; both are given this activity, whose countdown and
 * countdownTimer fields they share. A progress dialog covers each network call, and Back dismisses
 * it without leaving the screen.
 */
package cn.quanonix.fyj.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.util.Timer;

public class BindSendCodeActivity extends Activity implements OnClickListener {

	private View leftLayout;
	private View rightLayout;
	private EditText codeEdit;
	String phone, password;
	ProgressDialog progressDialog;
	private String deviceId;
	/**
	 * These are the message codes for the handler; msgCountdown is the only one sent from this
	 * class.
	 */
	private final int msgCountdown = 1;
	private final int msgResendOk = 2;
	private final int msgFailed = 3;
	Button sendCodeBtn;

	String sendCodeText;

	/**
	 * The countdown value starts at 60 and is shared with the handler and timer task through this
	 * activity.
	 */
	int countdown = 60;
	Timer countdownTimer;

	@SuppressLint("HandlerLeak")
	Handler handler = new CountdownHandler(this);

	/**
	 * Creates a fresh Timer, posts one immediate countdown message, then schedules the timer task
	 * to run after 1000 ms and every 1000 ms after that.
	 */
	private void startCountdown() {
		countdownTimer = new Timer();
		Message msg = handler.obtainMessage();
		msg.what = msgCountdown;
		msg.sendToTarget();
		countdownTimer.schedule(new CountdownTimerTask(this), 1000, 1000);
	}

	private void initViews() {
		leftLayout = (View) findViewById(R.id.toplayout_left);
		rightLayout = (View) findViewById(R.id.toplayout_right);
		sendCodeBtn = (Button) findViewById(R.id.sendcode_btn);
		codeEdit = (EditText) findViewById(R.id.edit_yzm);

		((ImageView) findViewById(R.id.cancle_image))
				.setImageResource(R.drawable.title_cancle_image);

		((TextView) findViewById(R.id.title_left_text)).setText("填写验证码");

		((TextView) findViewById(R.id.title_right_text)).setText("确定");

		sendCodeBtn.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}

	/**
	 * The countdown is started before the send task runs. The dialog object is created only on the
	 * first send and reused on later ones.
	 */
	private void sendCode() {
		boolean isNetworkConnected = ScreenUtils
				.isNetworkConnected(BindSendCodeActivity.this);

		if (isNetworkConnected) {
			// SendCodeTask receives two params: the phone, then the device id.
			String[] params = { phone, deviceId };
			startCountdown();
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(BindSendCodeActivity.this);
			}
			progressDialog.setMessage("正在发送...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			new SendCodeTask(BindSendCodeActivity.this).execute(params);
		} else {
			ToastUtils.showToast2(BindSendCodeActivity.this,
					R.string.network_error);
		}
	}

	private void submitCode() {
		if (codeEdit.getText().toString().equals("")) {
			ToastUtils.showToast3(BindSendCodeActivity.this, "请输入验证码");
		} else {
			boolean isNetworkConnected = ScreenUtils
					.isNetworkConnected(BindSendCodeActivity.this);

			if (isNetworkConnected) {
				String[] loginInfo = UserInfoPrefs
						.getUserInfo(BindSendCodeActivity.this);
				String code = codeEdit.getText().toString().trim();
				// Params order: account name (login index 1), token (index 0), phone, trimmed
				// code, device id.
				String[] params = { loginInfo[1], loginInfo[0], phone, code,
						deviceId };
				AsyncTask changePhoneTask = new ChangePhoneTask(
						BindSendCodeActivity.this);

				// Unlike the send dialog, this one is built fresh on every submit and is left
				// cancelable.
				progressDialog = new ProgressDialog(BindSendCodeActivity.this);
				progressDialog.setMessage("正在提交...");
				progressDialog.show();

				changePhoneTask.execute(params);
			} else {
				ToastUtils.showToast2(BindSendCodeActivity.this,
						R.string.network_error);
			}
		}
	}

	/**
	 * Back is consumed whenever a progress dialog is showing. It dismisses that dialog
	 * instead of leaving the screen.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {

		if (v == leftLayout) {
			finish();
		} else if (v == rightLayout) {
			submitCode();
		} else if (v == sendCodeBtn) {
			// The network is checked here and again in sendCode. A new Timer and an immediate
			// countdown message come before sendCode, which then starts its own countdown.
			boolean isNetworkConnected = ScreenUtils
					.isNetworkConnected(BindSendCodeActivity.this);
			if (isNetworkConnected) {
				countdownTimer = new Timer();
				Message msg = handler.obtainMessage();
				msg.what = msgCountdown;
				msg.sendToTarget();
				sendCode();
			} else {
				ToastUtils.showToast2(BindSendCodeActivity.this,
						R.string.network_error);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sendcode_activity);
		MyApplication.getInstance().pushActivity(this);
		Intent intent = this.getIntent();
		// Caches the re-send string resource for the countdown display.
		sendCodeText = getString(R.string.re_send);

		deviceId = DeviceIdUtils.getDeviceId(this);
		phone = intent.getStringExtra("phone");
		password = intent.getStringExtra("pwd");

		initViews();
		// The countdown starts on entry without any send call from this screen.
		startCountdown();
	}
}
