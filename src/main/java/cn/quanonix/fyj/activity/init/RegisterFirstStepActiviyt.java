/*
 * First step of phone registration, which also offers QQ, Sina Weibo and WeChat sign-in. onCreate
 * creates the ServerApi, loads push channel info and starts CheckStatusTask. It then finds the
 * views, registers WechatAuthReceiver and binds the listeners. Third-party sign-in goes through
 * loginRequest, which shows a non-cancelable progress dialog and starts UserInfoTask with a type
 * code. Avatar URLs load through ImageLoader with HeadImageLoadListener, which carries the openId.
 * The "next step" text uses SendCodeClickListener and the agreement text uses
 * AgreementClickListener.
 */
package cn.quanonix.fyj.activity.init;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.AuthHelper;
import cn.quanonix.fyj.utils.BdPushPrefs;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class RegisterFirstStepActiviyt extends ShareActivity {

    ServerApi api;

    private ImageView cancelImage;

    private ImageView rightImage;

    private TextView leftTitleText;

    private TextView rightTitleText;

    private TextView agreementText;

    EditText phoneEdit;

    /**
     * Filled in onCreate before any listener is bound. loginRequest reads elements 0 and 1, so at
     * least two entries are needed.
     */
    private String[] userInfo;

    private Button qqButton;
    private Button sinaButton;
    private Button wechatButton;

    ProgressDialog progressDialog;

    private final int loginTypeQq = 2;
    private final int loginTypeSina = 3;
    private final int loginTypeWechat = 4;

    /**
     * Registered in onCreate through registerWechatReceiver and unregistered in onDestroy; the two
     * calls must stay paired.
     */
    private BroadcastReceiver wechatAuthReceiver = new WechatAuthReceiver(this);

    /**
     * Uses the same request layout as the login screen: token, device id, app flag, source id "2",
     * an empty slot, then the two channel entries. The dialog is built once and reused, and
     * because it cannot be cancelled, DismissOnKeyListener handles key presses.
     */
    private void loginRequest(int loginType, String xAccessToken) {
        String deviceId = DeviceIdUtils.getDeviceId(this).toString();
        String appFlag = ScreenUtils.getAppFlag(this);
        String loginSourceId = "2";

        String[] params = {xAccessToken, deviceId, appFlag, loginSourceId, "",
                userInfo[0], userInfo[1]};

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setOnKeyListener(new DismissOnKeyListener(this));
        progressDialog.setMessage("连接星河乐园..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        new UserInfoTask(this, loginType).execute(params);

    }

    /**
     * Static bridges that take the activity explicitly, so same-package classes can reach the
     * private loginRequest and thirdPartyLogin through them.
     */
    static void loginByType(RegisterFirstStepActiviyt act, int loginType, String xAccessToken) { act.loginRequest(loginType, xAccessToken); }

    static void handleAuthInfo(RegisterFirstStepActiviyt act, String url, String openId) { act.thirdPartyLogin(url, openId); }


    private void thirdPartyLogin(String url, String openId) {
        ImageLoader.getInstance().loadImage(url,
                new HeadImageLoadListener(this, openId));
    }

    /**
     * Uses the WeChat API handle mIWXAPI, which is inherited from ShareActivity.
     */
    final void sendWechatLogin() {
        AuthHelper.loginWeChat(mIWXAPI);
    }

    private void registerWechatReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.quanonix.fyj.wechat.auth");
        registerReceiver(wechatAuthReceiver, filter);
    }

    public void initViews() {
        cancelImage = (ImageView) findViewById(R.id.cancle_image);
        cancelImage.setImageResource(R.drawable.title_cancle_image);

        rightImage = (ImageView) findViewById(R.id.right_image);
        rightImage.setImageResource(R.drawable.edit_bg);

        leftTitleText = (TextView) findViewById(R.id.title_left_text);
        rightTitleText = (TextView) findViewById(R.id.title_right_text);
        agreementText = (TextView) findViewById(R.id.zhucexieyi);
        leftTitleText.setText(R.string.yanzhengshouji);
        rightTitleText.setText(R.string.next_step);

        phoneEdit = (EditText) findViewById(R.id.phone_edit);

        sinaButton = (Button) findViewById(R.id.login_sina_btn);
        qqButton = (Button) findViewById(R.id.login_qq_btn);

        wechatButton = (Button) findViewById(R.id.login_wechat_btn);
    }

    public void bindListeners() {
        agreementText.setOnClickListener(new AgreementClickListener(this));

        findViewById(R.id.toplayout_left).setOnClickListener(
                new FinishClickListener(this));
        rightTitleText.setOnClickListener(new SendCodeClickListener(this));

        sinaButton.setOnClickListener(new SsoLoginClickListener(this));

        qqButton.setOnClickListener(new QqLoginClickListener2(this));

        wechatButton.setOnClickListener(new RegisterStepClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_first_step_activity);
        MyApplication.getInstance().pushActivity(this);
        api = new ServerApi(this);
        userInfo = BdPushPrefs.getChannelInfo(this);
        // Runs asynchronously, so onCreate carries on setting up the views without waiting for it.
        new CheckStatusTask(this).execute();
        initViews();
        registerWechatReceiver();
        bindListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate. Without this call, the system would keep a
        // reference to the activity after it is destroyed.
        unregisterReceiver(wechatAuthReceiver);
    }
}
