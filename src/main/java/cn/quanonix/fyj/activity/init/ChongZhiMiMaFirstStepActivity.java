/*
 * First step of a password reset: it collects a phone number and reacts to a reset broadcast.
 * onCreate inflates the layout, pushes the activity onto MyApplication and creates a ServerApi
 * helper. It then sets up the title bar and phone field and attaches CloseActivityListener to the
 * left area and PhoneSubmitListener to the "next step" text. Finally it registers ResetPwdReceiver
 * for "cn.quanonix.fyj.reset_pwd".
 */
package cn.quanonix.fyj.activity.init;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;

public class ChongZhiMiMaFirstStepActivity extends Activity {

    private ImageView cancelImage;

    private ImageView rightImage;

    private TextView leftTitleText;

    private TextView rightTitleText;

    /**
     * Package-visible, so same-package listener classes that hold this activity can read the
     * entered number.
     */
    EditText mobileEdit;

    ServerApi requestHelper;

    /**
     * Created together with the activity so that the same instance is registered in onCreate and
     * unregistered in onDestroy. Android throws if asked to unregister an instance that was never
     * registered.
     */
    private BroadcastReceiver resetPwdReceiver = new ResetPwdReceiver(this);

    private void registerResetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.quanonix.fyj.reset_pwd");
        registerReceiver(resetPwdReceiver, filter);
    }

    private void unregisterResetReceiver() {
        unregisterReceiver(resetPwdReceiver);
    }

    public void initViews() {
        cancelImage = (ImageView) findViewById(R.id.cancle_image);
        cancelImage.setImageResource(R.drawable.title_cancle_image);

        rightImage = (ImageView) findViewById(R.id.right_image);
        rightImage.setImageResource(R.drawable.title_lanse_line_image);

        leftTitleText = (TextView) findViewById(R.id.title_left_text);
        rightTitleText = (TextView) findViewById(R.id.title_right_text);
        leftTitleText.setText(R.string.chongzhimima);
        rightTitleText.setText(R.string.next_step);

        mobileEdit = (EditText) findViewById(R.id.chongzhi_phone_edit);
    }

    public void bindListeners() {
        findViewById(R.id.toplayout_left).setOnClickListener(
                new CloseActivityListener(this));
        rightTitleText.setOnClickListener(new PhoneSubmitListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongzhimima_first_step_activity);
        MyApplication.getInstance().pushActivity(this);
        requestHelper = new ServerApi(this);
        initViews();
        bindListeners();
        registerResetReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerResetReceiver in onCreate. Both calls must stay, in that pairing.
        unregisterResetReceiver();
    }
}
