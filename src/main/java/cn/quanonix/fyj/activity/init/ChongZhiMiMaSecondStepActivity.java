/*
 * Second step of a password reset: the user enters the SMS code and a new password for the number
 * passed in the "mobile" extra. onCreate starts a 60-second resend countdown right away. Each
 * start sends what=1 to CountdownHandler2 immediately and schedules a tick task on a Timer thread,
 * every second after a one-second delay. onClick sends the resend button to resendCode, the left
 * title area to finish, and the confirm text to submitReset. submitReset validates the input and
 * launches ResetPasswordTask, and onDestroy cancels the timer so no ticks run afterwards.
 */
package cn.quanonix.fyj.activity.init;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

@SuppressLint("HandlerLeak")
public class ChongZhiMiMaSecondStepActivity extends Activity implements
        View.OnClickListener {
    ServerApi requestHelper;

    Button resendButton;
    private ImageView cancelImage;
    private TextView leftTitleText;
    private ImageView rightImage;
    private TextView rightTitleText;
    EditText codeEdit;
    EditText pwdEdit;
    private View leftLayout;

    /**
     * Seconds remaining, starting at 60. It is package-visible, so the handler and tick task
     * classes, which receive this activity, can read and change it.
     */
    int countdown = 60;
    Timer countdownTimer;
    private String mobile = "";

    /**
     * Created during construction on the main thread, so the messages it receives are handled
     * there even when they are sent from the Timer thread.
     */
    Handler handler = new CountdownHandler2(this);

    private void startCountdown() {
        // Without a connection, only a toast is shown and nothing is scheduled, so the countdown
        // never starts.
        if (!ScreenUtils.isNetworkConnected((Context) this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
        } else {
            countdownTimer = new Timer();
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.sendToTarget();
            // The first tick comes after 1000 ms, then one every 1000 ms; for example, ticks at 1
            // s, 2 s and 3 s after the start.
            countdownTimer.schedule(new CountdownTickTask(this), 1000, 1000);
        }
    }

    private void initViews() {
        resendButton = (Button) findViewById(R.id.send_code_reSendBtn);
        cancelImage = (ImageView) findViewById(R.id.cancle_image);
        leftTitleText = (TextView) findViewById(R.id.title_left_text);
        rightImage = (ImageView) findViewById(R.id.right_image);
        rightTitleText = (TextView) findViewById(R.id.title_right_text);
        codeEdit = (EditText) findViewById(R.id.send_code_codeEdit);
        pwdEdit = (EditText) findViewById(R.id.send_code_pwdEdit);
        leftLayout = findViewById(R.id.toplayout_left);

        cancelImage.setImageResource(R.drawable.title_cancle_image);
        rightImage.setImageResource(R.drawable.title_lanse_line_image);
        leftTitleText.setText(R.string.chongzhimima);
        rightTitleText.setText(R.string.queding);

        resendButton.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightTitleText.setOnClickListener(this);
    }

    private void submitReset() {
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (code.length() == 0) {
            ToastUtils.showToast3(ChongZhiMiMaSecondStepActivity.this, "请输入验证码");
        } else {
            // The length is measured with ScreenUtils.getStringWidth, not String.length, and must
            // lie in 6 to 16 inclusive. A width of 5 or 17 is rejected with a toast.
            int strlen = ScreenUtils.getStringWidth(pwd);
            if (strlen < 6) {
                ToastUtils.showToast3(ChongZhiMiMaSecondStepActivity.this,
                        "密码长度不能少于6个字符");
            } else if (strlen > 16) {
                ToastUtils.showToast3(ChongZhiMiMaSecondStepActivity.this,
                        "密码长度不能多于16个字符");
            } else {
                String deviceId = DeviceIdUtils.getDeviceId(this);
                // The params are in the order mobile, password, code, device id, and
                // ResetPasswordTask receives them by position.
                Object[] params = {mobile, pwd, code, deviceId};
                new ResetPasswordTask(this).execute(params);
            }
        }
    }

    /**
     * Same steps as startCountdown, except that the tick task is CountdownTimerTask2.
     */
    private void resendCode() {
        if (!ScreenUtils.isNetworkConnected((Context) this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
        } else {
            countdownTimer = new Timer();
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.sendToTarget();
            countdownTimer.schedule(new CountdownTimerTask2(this), 1000, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == resendButton)
            resendCode();
        else if (view == leftLayout) {
            finish();
        } else if (view == rightTitleText) {
            submitReset();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_code);
        MyApplication.getInstance().pushActivity(this);
        requestHelper = new ServerApi(this);
        // getExtras() must not be null, so the starting intent has to carry extras that include
        // "mobile".
        mobile = this.getIntent().getExtras().getString("mobile");
        initViews();
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
