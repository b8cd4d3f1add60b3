/*
 * Login screen that accepts phone and password, QQ, Sina Weibo and WeChat sign-in. onCreate loads
 * push channel info into userInfo, creates ServerApi, finds the views, registers
 * WechatAuthReceiver2 and attaches the listeners, in that order, so userInfo is set before any
 * login can run. Phone login goes through login, which validates the fields, fills loginInfo and
 * starts LoginTask. Third-party paths call loginRequest, which shows a blocking progress dialog
 * and starts ThirdPartyLoginTask with the type code. Avatar URLs are fetched through ImageLoader
 * with MainHeadImageListener, which carries the openId.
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
import cn.quanonix.fyj.model.ArticleInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.AuthHelper;
import cn.quanonix.fyj.utils.BdPushPrefs;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MainLoginActivity extends ShareActivity {

    ServerApi requestHelper;

    /**
     * Push channel info from BdPushPrefs. Elements 0 and 1 are appended to every third-party login
     * request.
     */
    String[] userInfo;

    private Button loginButton;

    EditText passwordEdit;

    private Button qqLoginButton;

    private Button sinaLoginButton;

    private Button wechatLoginButton;

    ProgressDialog progressDialog;

    private ImageView cancelImage;

    private TextView leftTitleText;

    EditText phoneEdit;
    private TextView forgetPasswordText;

    /**
     * Toasted when the empty part of the screen is tapped: the phone field's hint from the layout.
     */
    String hintText;

    private final int loginTypeQq = 2;

    private final int loginTypeSina = 3;

    private final int loginTypeWechat = 4;

    /**
     * Holds the phone login input between login and LoginTask: setTime receives the phone number,
     * setAuthor the password, and setCount the value 2.
     */
    ArticleInfo loginInfo = new ArticleInfo();

    /**
     * Listens for "cn.quanonix.fyj.wechat.auth". It is registered in onCreate and unregistered in
     * onDestroy, so both calls must stay paired.
     */
    private BroadcastReceiver wechatAuthReceiver = new WechatAuthReceiver2(this);

    /**
     * Builds a seven-element request: token, device id, app flag, source id "2", an empty slot and
     * the two channel entries. The dialog is created once and then reused on later attempts. It is
     * made non-cancelable, with DialogDismissKeyListener handling key presses instead.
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
        progressDialog.setOnKeyListener(new DialogDismissKeyListener(this));
        progressDialog.setMessage("连接星河乐园..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new ThirdPartyLoginTask(this, loginType).execute(params);

    }

    /**
     * Two package-visible aliases for loginRequest, so same-package listeners and receivers can
     * reach it.
     */
    void onThirdPartyLogin(int loginType, String xAccessToken) { loginRequest(loginType, xAccessToken); }

    void startThirdPartyLogin(int loginType, String xAccessToken) { loginRequest(loginType, xAccessToken); }

    final void storeCredential(String phoneNumber) {
        UserInfoPrefs.clearPhoneNumber(getApplicationContext());
        UserInfoPrefs.savePhoneNumber(getApplicationContext(), phoneNumber);
    }

    private void thirdPartyLogin(String url, String openId) {
        ImageLoader.getInstance().loadImage(url,
                new MainHeadImageListener(this, openId));
    }

    void onAuthResult(String url, String openId) { thirdPartyLogin(url, openId); }

    private void initViews() {
        cancelImage = (ImageView) findViewById(R.id.cancle_image);
        leftTitleText = (TextView) findViewById(R.id.title_left_text);
        qqLoginButton = (Button) findViewById(R.id.login_qq_btn);
        sinaLoginButton = (Button) findViewById(R.id.login_sina_btn);
        loginButton = (Button) findViewById(R.id.main_login_btn);
        phoneEdit = (EditText) findViewById(R.id.main_login_phone_edit);
        passwordEdit = (EditText) findViewById(R.id.main_login_password_edit);
        forgetPasswordText = (TextView) findViewById(R.id.forget_password_text);

        wechatLoginButton = (Button) findViewById(R.id.login_wechat_btn);

        cancelImage.setImageResource(R.drawable.title_cancle_image);
        leftTitleText.setText(R.string.login);
        hintText = phoneEdit.getHint().toString();
    }

    private void bindListeners() {

        cancelImage.setOnClickListener(new CloseClickListener(this));
        forgetPasswordText.setOnClickListener(new OpenPasswordResetListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        qqLoginButton.setOnClickListener(new QqLoginClickListener(this));
        sinaLoginButton.setOnClickListener(new WeiboLoginClickListener(this));

        wechatLoginButton.setOnClickListener(new RegisterClickListener(this));

        findViewById(R.id.login_layout).setOnClickListener(
                new ShowHintClickListener(this));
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

    /**
     * Both fields must be non-empty, and an empty phone is reported before an empty password. The
     * phone must then be exactly 11 characters of untrimmed input; for example, 10 or 12
     * characters get "请输入正确的手机号".
     */
    public void login() {
        if (phoneEdit.getText().toString().length() == 0
                || passwordEdit.getText().toString().length() == 0) {
            if (phoneEdit.getText().toString().length() == 0) {
                ToastUtils.showToast3(getApplicationContext(), "手机号不能为空");
            } else if (passwordEdit.getText().toString().length() == 0) {
                ToastUtils.showToast3(getApplicationContext(), "密码不能为空");
            } else {
                ToastUtils.showToast3(getApplicationContext(), "手机号和密码不能为空");
            }
        } else {
            if (phoneEdit.getText().toString().length() == 11) {

                loginInfo.setTime(phoneEdit.getText().toString());
                loginInfo.setAuthor(passwordEdit.getText().toString());
                loginInfo.setCount(2);

                // Progress is shown through ToastUtils.showProgress2 rather than through the
                // progressDialog field.
                ToastUtils.showProgress2(this, "", "登录中...");
                new LoginTask(this).execute();

            } else {
                ToastUtils.showToast3(getApplicationContext(), "请输入正确的手机号");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_login_activity);
        MyApplication.getInstance().pushActivity(this);

        userInfo = BdPushPrefs.getChannelInfo(this);

        requestHelper = new ServerApi(this);

        initViews();
        registerWechatReceiver();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, then dismisses the third-party dialog
        // if one was ever created.
        unregisterReceiver(wechatAuthReceiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
