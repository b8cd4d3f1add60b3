/*
 * Landing screen on first start, offering account login, phone registration, QQ login and Sina
 * Weibo login. onCreate pushes the activity onto MyApplication, creates ServerApi and a
 * ProgressDialog, finds the four buttons, and gives each one a listener class constructed with
 * this activity. Those listeners call back through startThirdPartyLogin and loadHeadImage. These
 * are package-visible wrappers around the private loginWithType and thirdPartyLogin.
 */
package cn.quanonix.fyj.activity.init;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.BdPushPrefs;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FirstStartLoginActivity extends ShareActivity {

    ServerApi requestHelper;
    private Button loginButton;
    private Button phoneRegisterButton;
    private Button qqLoginButton;

    private Button sinaLoginButton;

    ProgressDialog progressDialog;
    private final int loginTypeQq = 2;
    private final int loginTypeSina = 3;
    private final int loginTypeWechat = 4;

    /**
     * Reads the push channel info on every call. The params array is url, device id, app flag,
     * source id "2", an empty slot, then channel info elements 0 and 1. getChannelInfo must
     * therefore return at least two entries.
     */
    private void loginWithType(int loginType, String url) {
        String[] userInfo = BdPushPrefs.getChannelInfo(this);
        String deviceId = DeviceIdUtils.getDeviceId(this).toString();
        String appFlag = ScreenUtils.getAppFlag(this);
        String loginSourceId = "2";

        String[] params = {url, deviceId, appFlag, loginSourceId, "",
                userInfo[0], userInfo[1]};
        new ThirdPartyLoginTask2(this, loginType).execute(params);
    }

    /**
     * Package-visible entry point that lets same-package listeners start the private login path.
     */
    void startThirdPartyLogin(int loginType, String url) { loginWithType(loginType, url); }

    /**
     * Passes the URL to ImageLoader.loadImage with a listener that carries openId, which is needed later in the
     * callback.
     */
    private void thirdPartyLogin(String url, String openId) {
        ImageLoader.getInstance().loadImage(url,
                new FirstStartHeadImageListener(this, openId));
    }

    /**
     * Wrapper that exposes thirdPartyLogin to same-package callbacks.
     */
    void loadHeadImage(String url, String openId) { thirdPartyLogin(url, openId); }

    public void initViews() {
        loginButton = (Button) findViewById(R.id.login_btn);
        phoneRegisterButton = (Button) findViewById(R.id.phone_register_btn);
        qqLoginButton = (Button) findViewById(R.id.login_qq_btn);
        sinaLoginButton = (Button) findViewById(R.id.login_sina_btn);

    }

    public void bindListeners() {
        loginButton.setOnClickListener(new OpenLoginClickListener(this));
        phoneRegisterButton.setOnClickListener(new OpenRegisterClickListener(this));
        qqLoginButton.setOnClickListener(new QqLoginClickListener3(this));
        sinaLoginButton
                .setOnClickListener(new WeiboLoginClickListener2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().pushActivity(this);

        setContentView(R.layout.first_start_login_activity);
        requestHelper = new ServerApi(this);
        progressDialog = new ProgressDialog(this);

        initViews();
        bindListeners();
    }

}
