/*
 * Second registration screen. It takes the mobile number from the starting intent, collects the
 * verification code and a password, and submits them through RegisterSubmitTask together with the
 * device id and operator code. onCreate runs SecondStepResendTask, binds the views and starts a
 * countdown. The resend button starts another countdown and sends the mobile number and device id
 * through SecondStepVerifyTask. Timer tasks and CountdownHandler each hold this activity, and
 * onDestroy cancels the Timer kept in countdownTimer.
 */
package cn.quanonix.fyj.activity.init;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import java.util.Timer;

// 注册2步
public class RegisterSecondStepActiviyt extends Activity implements View.OnClickListener {

	private ImageView cancelImage;
	private ImageView rightImage;
	private TextView titleLeftText;

	private TextView titleRightText;
	private EditText codeEdit;
	private EditText pwdEdit;
	Button resendButton;

	ServerApi dataHelper;

	/**
	 * Holds the Timer created by the latest startCountdown or resendCode call; onDestroy cancels
	 * only this one.
	 */
	Timer countdownTimer;
	/**
	 * Countdown start value of 60. It is package-private, like handler, resendButton and
	 * countdownTimer, so same-package helpers built with this activity can use it.
	 */
	int countdown = 60;

	/**
	 * Filled from the "mobile" extra in onCreate, and sent as the first parameter to both
	 * RegisterSubmitTask and SecondStepVerifyTask.
	 */
	private String mobile = "";
	/**
	 * Created at field initialization with this activity. A message with what = 1 is posted to it
	 * each time a countdown starts.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CountdownHandler(this);

	private void initViews() {
		cancelImage = (ImageView) findViewById(R.id.cancle_image);
		cancelImage.setVisibility(View.GONE);
		rightImage = (ImageView) findViewById(R.id.right_image);
		rightImage.setImageResource(R.drawable.edit_bg);
		titleLeftText = (TextView) findViewById(R.id.title_left_text);
		titleRightText = (TextView) findViewById(R.id.title_right_text);
		titleLeftText.setText(R.string.shezhimima);
		titleRightText.setText(R.string.queding);

		codeEdit = (EditText) findViewById(R.id.send_code_codeEdit);
		pwdEdit = (EditText) findViewById(R.id.send_code_pwdEdit);
		resendButton = (Button) findViewById(R.id.send_code_reSendBtn);
		resendButton.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
	}

	/**
	 * Checks the code first and then the password, and shows only the first failing rule as a
	 * toast. Password length comes from ScreenUtils.getStringLength and must be 6 to 16 inclusive,
	 * so a length of 5 fails and 16 passes.
	 */
	private boolean validateInput() {
		boolean pass = false;
		String checkCode = codeEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();
		if (checkCode.length() == 0) {
			ToastUtils.showToast(RegisterSecondStepActiviyt.this, "请输入验证码");
		} else {
			int length = ScreenUtils.getStringLength(pwd);
			if (length < 6) {
				ToastUtils.showToast(RegisterSecondStepActiviyt.this, "密码不能少于6个字符");
			} else if (length > 16) {
				ToastUtils.showToast(RegisterSecondStepActiviyt.this, "密码不能多于16个字符");
			} else {
				pass = true;
			}
		}
		return pass;
	}

	/**
	 * Reads both fields before validating; nothing is sent unless validateInput returns true.
	 */
	private void submitRegister() {
		String checkCode = codeEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();

		boolean pass = validateInput();
		if (pass) {
			String deviceId = DeviceIdUtils.getDeviceId(RegisterSecondStepActiviyt.this);
			String subscriber = ScreenUtils.getOperatorCode(this);
			// Positional parameters are mobile, password, code, device id, operator code and the
			// fixed string "2". This order must stay in step with what RegisterSubmitTask reads.
			Object[] params = new Object[6];
			params[0] = mobile;
			params[1] = pwd;
			params[2] = checkCode;
			params[3] = deviceId;
			params[4] = subscriber;
			params[5] = "2";
			new RegisterSubmitTask(this).execute(params);
		}
	}

	/**
	 * With no network, only a toast is shown and no timer starts. Otherwise a what = 1 message
	 * goes to the handler at once, and CountdownTimerTask then runs every 1000 ms after a first
	 * delay of 1000 ms.
	 */
	private void startCountdown() {
		boolean isNetworkAvailable = ScreenUtils.isNetworkAvailable(RegisterSecondStepActiviyt.this);
		if (!isNetworkAvailable) {
			Toast.makeText(RegisterSecondStepActiviyt.this, R.string.network_error, Toast.LENGTH_SHORT).show();
		} else {
			countdownTimer = new Timer();

			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();

			countdownTimer.schedule(new CountdownTimerTask(this), 1000, 1000);
		}
	}

	/**
	 * Uses the same network check and countdown start as startCountdown, but with
	 * CountdownTimerTaskSecond. It also asks again with mobile and device id through
	 * SecondStepVerifyTask.
	 */
	private void resendCode() {
		boolean isNetworkAvailable = ScreenUtils.isNetworkAvailable(RegisterSecondStepActiviyt.this);
		if (!isNetworkAvailable) {
			Toast.makeText(RegisterSecondStepActiviyt.this, R.string.network_error, Toast.LENGTH_SHORT).show();
		} else {
			countdownTimer = new Timer();

			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();

			countdownTimer.schedule(new CountdownTimerTaskSecond(this), 1000, 1000);

			// Gets the device id with the application context, whereas submitRegister passes the
			// activity itself.
			String deviceId = DeviceIdUtils.getDeviceId(getApplicationContext());
			Object[] params = new Object[2];
			params[0] = mobile;
			params[1] = deviceId;
			new SecondStepVerifyTask(this).execute(params);
		}
	}

	@Override
	public void onClick(View v) {
		// Matches views by identity against the two fields set in initViews; clicks on any other
		// view are ignored.
		if (v == resendButton) {
			resendCode();
		} else if (v == titleRightText) {
			submitRegister();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_code);

		MyApplication.getInstance().pushActivity(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		// getExtras returns null when the starting intent carried no extras, and this call would
		// then throw, so the caller must put "mobile" in the intent.
		mobile = bundle.getString("mobile");

		dataHelper = new ServerApi(this);

		// Records that the second step was reached (page 2, with no uid before sign-up); the code
		// was sent from the first step, and the resend button asks again through resendCode.
		new SecondStepResendTask(this).execute();

		initViews();

		startCountdown();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The Timer is still null if no countdown ever started, for example when the network check
		// failed. Cancelling it stops its scheduled tasks once the activity is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}
}
