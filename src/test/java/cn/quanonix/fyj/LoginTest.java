/*
 * Covers each way into the main frame, driving the login activities through AppTestCase helpers
 * and checking the result on FyjServer users and in UserInfoPrefs. Third-party sign-ins take their
 * identity from a static userNumber on the Tencent, SsoHandler or WXAPIFactory class. nextAccount
 * hands each test a number no earlier test has used, so the first sign-in creates a new account.
 * newIdentityInStep3 checks what every new identity must produce, and completeProfile then lets
 * the same identity go straight to the main frame.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.quanonix.fyj.activity.init.ChongZhiMiMaFirstStepActivity;
import cn.quanonix.fyj.activity.init.ChongZhiMiMaSecondStepActivity;
import cn.quanonix.fyj.activity.init.FirstStartLoginActivity;
import cn.quanonix.fyj.activity.init.MainLoginActivity;
import cn.quanonix.fyj.activity.init.RegisterFirstStepActiviyt;
import cn.quanonix.fyj.activity.init.RegisterThirdStepActiviyt;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.wxapi.WXEntryActivity;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;

/** Log in: phone and password, the stored session, QQ, Weibo and WeChat, a forgotten password. */
public class LoginTest extends AppTestCase {
	/** A third-party account no other test has signed in with. */
	private static int nextAccount = (int) (System.nanoTime() % 800) + 100;

	@Test
	public void phoneLoginShowsTheServersRefusalChecksThePhoneAndOpensTheMainFrame() {
		// The clock-derived suffix keeps the name distinct from earlier runs.
		FyjServer.User user = loggedIn("手机登录" + System.nanoTime() % 10000);
		// The token is kept to show that refused attempts leave it unchanged and a successful
		// login replaces it.
		String token = user.token;
		Activity login = host.open(MainLoginActivity.class, new Intent());
		fill(login, R.id.main_login_phone_edit, user.mobile);
		fill(login, R.id.main_login_password_edit, "wrong-" + PASSWORD);
		click(login, R.id.main_login_btn);
		runUntil(() -> "账号或密码错误".equals(lastToast()));
		// Dropping the first digit leaves a malformed number; its toast is expected at once,
		// without waiting for a reply.
		fill(login, R.id.main_login_phone_edit, user.mobile.substring(1));
		fill(login, R.id.main_login_password_edit, PASSWORD);
		click(login, R.id.main_login_btn);
		assertEquals("请输入正确的手机号", lastToast());
		assertEquals(token, user.token);

		fill(login, R.id.main_login_phone_edit, user.mobile);
		click(login, R.id.main_login_btn);
		runUntil(() -> host.top() instanceof FyjMainFrameActivity);
		assertNotEquals(token, user.token);
		// Element 0 of getUserInfo is the stored token.
		assertEquals(user.token, UserInfoPrefs.getUserInfo(host.app())[0]);
		assertEquals(user.mobile, UserInfoPrefs.getPhoneNumber(host.app()));
		assertTrue(login.isFinishing());
	}

	@Test
	public void nextStartLogsInWithTheStoredTokenAndAnEndedSessionGoesBackToLogin() {
		FyjServer.User user = loggedIn("自动登录" + System.nanoTime() % 10000);
		// Clearing the first-run flag makes launch take the stored-session path.
		host.app().getSharedPreferences("start", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
		host.launch();
		runUntil(() -> host.top() instanceof FyjMainFrameActivity);
		// The server recorded the device ID this app reports.
		assertEquals(DeviceIdUtils.getDeviceId(host.app()), user.deviceid);

		// A login on another device ends this session: the server answers code -1.
		new ServerApi(host.app()).login(user.mobile, PASSWORD, "other", "8", 2, "", "");
		// This launch presents the token that the other-device login has replaced.
		host.launch();
		runUntil(() -> host.top() instanceof FirstStartLoginActivity);
		assertEquals("登录已失效，请重新登录", lastToast());
	}

	@Test
	public void qqLoginOfANewIdentityImportsItsAvatarIntoSignUpAndAKnownOneOpensTheMainFrame() {
		Tencent.userNumber = nextAccount++;
		int users = FyjServer.users.size();
		Activity first = host.open(FirstStartLoginActivity.class, new Intent());
		click(first, R.id.login_qq_btn);
		// fromtype 2 is what the server is expected to record for a QQ sign-in; Weibo and WeChat
		// use 3 and 4 below.
		FyjServer.User user = newIdentityInStep3(users, 2);
		assertEquals("QQ用户" + Tencent.userNumber, ((TextView) host.top().findViewById(R.id.nickEdit)).getText().toString());

		// Only after the profile is submitted does the same identity skip sign-up and land on the
		// main frame.
		completeProfile(user);
		first = host.open(FirstStartLoginActivity.class, new Intent());
		click(first, R.id.login_qq_btn);
		runUntil(() -> host.top() instanceof FyjMainFrameActivity);
	}

	@Test
	public void weiboLoginOfANewIdentityImportsItsAvatarIntoSignUp() {
		SsoHandler.userNumber = nextAccount++;
		int users = FyjServer.users.size();
		Activity login = host.open(MainLoginActivity.class, new Intent());
		click(login, R.id.login_sina_btn);
		newIdentityInStep3(users, 3);
		assertEquals("微博用户" + SsoHandler.userNumber, ((TextView) host.top().findViewById(R.id.nickEdit)).getText().toString());
	}

	@Test
	public void wechatButtonsOfRegisterAndLoginSignInThroughWechat() {
		WXAPIFactory.userNumber = nextAccount++;
		int users = FyjServer.users.size();
		Activity register = host.open(RegisterFirstStepActiviyt.class, new Intent());
		click(register, R.id.login_wechat_btn);
		FyjServer.User user = newIdentityInStep3(users, 4);
		// host.opened records every activity opened, so the WeChat entry screen counts even if it
		// is no longer on top.
		assertTrue(host.opened.stream().anyMatch(activity -> activity instanceof WXEntryActivity));

		completeProfile(user);
		Activity login = host.open(MainLoginActivity.class, new Intent());
		click(login, R.id.login_wechat_btn);
		runUntil(() -> host.top() instanceof FyjMainFrameActivity);
		assertEquals(user.token, UserInfoPrefs.getUserInfo(host.app())[0]);
	}

	@Test
	public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() {
		FyjServer.User user = loggedIn("找回密码" + System.nanoTime() % 10000);
		Activity login = host.open(MainLoginActivity.class, new Intent());
		click(login, R.id.forget_password_text);
		Activity step1 = host.run(100);
		assertTrue(step1 instanceof ChongZhiMiMaFirstStepActivity);
		fill(step1, R.id.chongzhi_phone_edit, user.mobile);
		click(step1, R.id.title_right_text);
		runUntil(() -> host.top() instanceof ChongZhiMiMaSecondStepActivity);
		Activity step2 = host.top();
		// The code the server sent is read directly; the wrong code is chosen to differ from it,
		// 111111 only when the real one is 000000.
		String code = FyjServer.smsCodes.get(user.mobile);
		fill(step2, R.id.send_code_codeEdit, code.equals("000000") ? "111111" : "000000");
		fill(step2, R.id.send_code_pwdEdit, "new" + PASSWORD);
		click(step2, R.id.title_right_text);
		runUntil(() -> "验证码错误".equals(lastToast()));
		fill(step2, R.id.send_code_codeEdit, code);
		click(step2, R.id.title_right_text);
		// Both reset steps finish, which leaves the original login screen to reuse below.
		runUntil(() -> step1.isFinishing() && step2.isFinishing());
		assertEquals("修改成功", lastToast());
		assertEquals("new" + PASSWORD, user.pwd);

		fill(login, R.id.main_login_phone_edit, user.mobile);
		fill(login, R.id.main_login_password_edit, "new" + PASSWORD);
		click(login, R.id.main_login_btn);
		runUntil(() -> host.top() instanceof FyjMainFrameActivity);
	}

	/** A new third-party identity: the server's new account, its avatar uploaded and shown on sign-up step 3. */
	private FyjServer.User newIdentityInStep3(int users, int fromtype) {
		// users is the count taken before the sign-in, so exactly one account must have been
		// added.
		runUntil(() -> host.top() instanceof RegisterThirdStepActiviyt);
		assertEquals(users + 1, FyjServer.users.size());
		FyjServer.User user = FyjServer.users.get(FyjServer.users.size());
		assertEquals(fromtype, user.fromtype);
		// headpic is a URL under FyjServer.BASE; with the base cut off it must be a key of
		// FyjServer.files, proving the avatar was uploaded.
		assertTrue(FyjServer.files.containsKey(user.headpic.substring(FyjServer.BASE.length())));
		// Step 3 receives the same URL as its headurl extra.
		assertEquals(user.headpic, host.top().getIntent().getStringExtra("headurl"));
		assertEquals(user.token, UserInfoPrefs.getUserInfo(host.app())[0]);
		return user;
	}

	private void completeProfile(FyjServer.User user) {
		// Submits the profile straight through ServerApi, with a name derived from the uid so it
		// is unique.
		new ServerApi(host.app()).submitProfile("" + user.uid, user.token, "玩家" + user.uid, "1", "1990-01-01", "北京");
	}
}
