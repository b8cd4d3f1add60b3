/*
 * Goes through the settings entries reached from the Me tab, against FyjServer: password change,
 * phone change by SMS code, QQ, Weibo and WeChat bindings, cache clearing, help, feedback, about,
 * the update download and logging out. Each test opens settings through the helper, clicks an
 * entry and takes the screen host.run returns. It then checks both what the screen shows and what
 * the server's user record holds. The update test publishes a release on the shared server and
 * clears it in a finally block.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import cn.quanonix.fyj.activity.init.BannerWebActivity;
import cn.quanonix.fyj.activity.init.FirstStartLoginActivity;
import cn.quanonix.fyj.activity.user.AboutAppActivity;
import cn.quanonix.fyj.activity.user.BindSendCodeActivity;
import cn.quanonix.fyj.activity.user.MianzeShengmingActivity;
import cn.quanonix.fyj.activity.user.ResetPasswordActivity;
import cn.quanonix.fyj.activity.user.UserBindActivity;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.service.AppUpDateService;
import cn.quanonix.fyj.utils.QqTokenKeeper;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** Settings: password, phone, account bindings, cache, help, feedback, about, update, log out. */
public class SettingsTest extends UserTestCase {
	/** The settings screen of a phone account, opened from the Me tab. */
	private Activity settings(FyjServer.User me) {
		// the login screen keeps the account's phone number
		UserInfoPrefs.savePhoneNumber(host.app(), me.mobile);
		click(meTab(), R.id.me_fragment_setting);
		// The value host.run returns after the click is the settings screen the entry opened.
		return host.run(100);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void passwordChangeRefusesAWrongOldPasswordThenSaves() {
		FyjServer.User me = loggedIn("settingsPassword");
		click(settings(me), R.id.shezhi_reset_password);
		Activity reset = host.run(100);
		assertTrue(reset instanceof ResetPasswordActivity);
		type(reset, R.id.old_password_edit, "wrong-old");
		type(reset, R.id.new_password_edit, "changed77");
		type(reset, R.id.new_password_confirm_edit, "changed77");
		click(reset, R.id.toplayout_right);
		// The server refuses the wrong old password with this toast, and the stored password is
		// left as it was.
		runUntil(() -> "原密码错误".equals(lastToast()));
		assertEquals(PASSWORD, me.pwd);
		type(reset, R.id.old_password_edit, PASSWORD);
		// Only the old password is corrected; the new ones typed before are still in their fields.
		click(reset, R.id.toplayout_right);
		// The screen finishes only on success, so waiting for that is waiting for the server's
		// answer.
		runUntil(reset::isFinishing);
		assertEquals("密码修改成功", lastToast());
		assertEquals("changed77", me.pwd);
	}

	@Test
	public void phoneNumberIsChangedWithAnSmsCode() {
		FyjServer.User me = loggedIn("settingsPhone");
		click(settings(me), R.id.shezhi_bind_account);
		Activity bind = host.run(100);
		assertTrue(bind instanceof UserBindActivity);
		click(bind, R.id.btn_phone);
		Activity phone = host.run(100);
		String mobile = newMobile();
		type(phone, R.id.bind_mobile_edit, mobile);
		type(phone, R.id.bind_psw_edit, PASSWORD);
		click(phone, R.id.toplayout_right);
		runUntil(() -> host.top() instanceof BindSendCodeActivity);
		Activity code = host.top();
		// The code typed is the one the server recorded as sent to this number.
		type(code, R.id.edit_yzm, FyjServer.smsCodes.get(mobile));
		click(code, R.id.toplayout_right);
		runUntil(code::isFinishing);
		assertEquals("修改成功", lastToast());
		assertEquals(mobile, me.mobile);
		// The new number is also stored locally, where the login screen reads it.
		assertEquals(mobile, UserInfoPrefs.getPhoneNumber(host.app()));
		// each screen hands the number back to the one that opened it
		shadowOf(phone).receiveResult(shadowOf(phone).getNextStartedActivityForResult().intent, shadowOf(code).getResultCode(),
				shadowOf(code).getResultIntent());
		// Handing the code screen's result to the phone screen makes it finish in turn.
		assertTrue(phone.isFinishing());
		shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivityForResult().intent, shadowOf(phone).getResultCode(),
				shadowOf(phone).getResultIntent());
		// The bind screen masks the middle digits: for 13912345678 it shows 139****5678.
		assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(bind, R.id.user_bind_pho_number));
	}

	@Test
	public void qqWeiboAndWechatAreBoundAndUnboundThroughTheStandIns() throws Exception {
		// as in a newly started app: the QQ token keeper, a singleton, keeps the first context it is given
		Field keeper = QqTokenKeeper.class.getDeclaredField("instance");
		keeper.setAccessible(true);
		// Nulling the static field lets the next use make a new keeper with this test's context.
		keeper.set(null, null);
		FyjServer.User me = loggedIn("settingsBind");
		appLogin(me); // the login screen, finished, no longer takes WeChat's answers
		click(settings(me), R.id.shezhi_bind_account);
		Activity bind = host.run(100);
		int[] buttons = {R.id.btn_qzone, R.id.btn_sina, R.id.btn_wechat};
		// The expected toasts follow the button order: QQ and Weibo report a binding, WeChat an
		// authorization.
		String[] bound = {"绑定成功", "绑定成功", "授权成功"};
		for (int i = 0; i < buttons.length; i++) {
			click(bind, buttons[i]);
			String toast = bound[i];
			// The toast is copied into an effectively final local so the lambda can use it.
			runUntil(() -> toast.equals(lastToast()));
			host.run(100);
			// Once bound, a button's background turns to the unbind icon.
			assertEquals(R.drawable.jiechubangding_icon, icon(bind, buttons[i]));
		}
		// Binding leaves the stored login token, entry 0 of the user info, unchanged.
		assertEquals(me.token, UserInfoPrefs.getUserInfo(host.app())[0]);
		// the bindings are kept: the screen opened again shows them bound
		Activity again = host.open(UserBindActivity.class, new Intent());
		for (int button : buttons) {
			// The button's resource name is the failure message, so a failure names the button.
			assertEquals(again.getResources().getResourceEntryName(button), R.drawable.jiechubangding_icon, icon(again, button));
			click(again, button);
			// No loop is run after the click, so unbinding changes the icon at once, with no
			// dialog or server wait.
			assertEquals(R.drawable.bangding_icon, icon(again, button));
		}
		// A third opening shows all three unbound, so the unbinding is kept as well.
		Activity third = host.open(UserBindActivity.class, new Intent());
		for (int button : buttons) {
			assertEquals(R.drawable.bangding_icon, icon(third, button));
		}
	}

	@Test
	public void clearingTheCacheEmptiesItsFolders() throws Exception {
		FyjServer.User me = loggedIn("settingsCache");
		File image = new File(StorageUtils.getRootDir() + "/fyj/image/cache/cached.jpg");
		File upload = new File(StorageUtils.getRootDir() + "/fyj/upload/cached.gif");
		File shot = new File(StorageUtils.getRootDir() + "/fyj/shot/cached.png");
		for (File file : new File[] {image, upload, shot}) {
			file.getParentFile().mkdirs();
			// Each file gets 1 << 20 = 1048576 zero bytes.
			Files.write(file.toPath(), new byte[1 << 20]);
		}
		Activity settings = settings(me);
		assertEquals("清除缓存(1M)", text(settings, R.id.shezhi_clear));
		click(settings, R.id.shezhi_clear);
		// button2 of the dialog confirms the clearing.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		// The label drops to 0M at once, while the files go later, hence the wait that follows.
		assertEquals("清除缓存(0M)", text(settings, R.id.shezhi_clear));
		assertEquals("缓存已清除", lastToast());
		runUntil(() -> !image.exists() && !upload.exists() && !shot.exists());
		// The image cache folder itself stays; only its contents are removed.
		assertEquals(0, image.getParentFile().list().length);
	}

	@Test
	public void helpFeedbackAboutAndDisclaimer() throws Exception {
		FyjServer.User me = loggedIn("settingsPages");
		Activity settings = settings(me);
		click(settings, R.id.shezhi_help);
		Activity help = host.run(100);
		assertTrue(help instanceof BannerWebActivity);
		String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("http://app.example/help.html", url);
		// Fetching the URL shows it serves a page, not just that the WebView was pointed at it.
		try (InputStream page = new URL(url).openStream()) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("help.html"));
		}

		int sent = FyjServer.feedback.size();
		click(settings, R.id.shezhi_feedback);
		Activity feedback = host.run(100);
		// Sending with an empty box only shows a toast. The loop run afterwards gives any request
		// time to arrive, and the unchanged count shows none did.
		click(feedback, R.id.toplayout_right);
		assertEquals("请输入反馈内容", lastToast());
		host.run(300);
		assertEquals(sent, FyjServer.feedback.size());
		type(feedback, R.id.feedBack_edit, "more boards please");
		click(feedback, R.id.toplayout_right);
		runUntil(feedback::isFinishing);
		assertEquals("反馈成功，谢谢！", lastToast());
		// The server stores each feedback as the sender's uid, a colon and the text.
		assertEquals(me.uid + ": more boards please", FyjServer.feedback.get(sent));

		click(settings, R.id.shezhi_aboutfyj);
		Activity about = host.run(100);
		assertTrue(about instanceof AboutAppActivity);
		assertEquals("版本号：1.0", text(about, R.id.version_text));
		click(about, R.id.mianze_iv);
		assertTrue(host.run(100) instanceof MianzeShengmingActivity);
	}

	@Test
	public void updateServiceDownloadsTheReleaseTheServerNamesAndHandsItToTheInstaller() throws Exception {
		FyjServer.User me = loggedIn("settingsUpdate");
		// the app's own package as built, standing for its next release
		byte[] apk = Files.readAllBytes(new File("target/resources.ap_").toPath());
		try {
			// Version 1.0 with code 1 matches the version the about screen shows, so the first
			// check answers that the app is up to date.
			FyjServer.publishRelease("1.0", 1, "fyj-1.0.apk", apk, false);
			click(settings(me), R.id.shezhi_aboutfyj);
			Activity about = host.run(100);
			click(about, R.id.gengxin_iv);
			runUntil(() -> "已是最新版本".equals(lastToast()));

			// A release with the higher code 2 makes the next check offer an update dialog.
			FyjServer.publishRelease("2.0", 2, "fyj-2.0.apk", apk, false);
			click(about, R.id.gengxin_iv);
			runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			// Accepting starts AppUpDateService, whose start intent Robolectric records but does
			// not run.
			ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
			Intent start = shadowOf(host.app()).getNextStartedService();
			assertEquals(AppUpDateService.class.getName(), start.getComponent().getClassName());
			// The service is built and started by hand with the recorded intent, since Robolectric
			// does not run started services.
			Robolectric.buildService(AppUpDateService.class, start).create().startCommand(0, 1);

			// the system's download manager fetches the file the server named and reports it done
			DownloadManager downloads = (DownloadManager) host.app().getSystemService(Context.DOWNLOAD_SERVICE);
			// The service keeps the download id in the DOWNLOAD_APP prefs. The -1 default would
			// find no request.
			long id = host.app().getSharedPreferences("DOWNLOAD_APP", Context.MODE_PRIVATE).getLong("DOWNLOAD_TAG", -1);
			ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
			assertEquals(FyjServer.BASE + "/upload/apk/fyj-2.0.apk", request.getUri().toString());
			File file = new File(request.getDestination().getPath());
			file.getParentFile().mkdirs();
			// The shadow download manager fetches nothing, so the test copies the server's file to
			// the requested destination itself.
			try (InputStream in = new URL(request.getUri().toString()).openStream()) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
			// The completion broadcast makes the app look up the finished download and start the
			// package installer on it.
			host.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			runUntil(() -> !host.others.isEmpty());
			Intent install = host.others.get(host.others.size() - 1);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(file.getPath(), install.getData().getPath());
		} finally {
			// Clearing the release even when the test fails keeps later tests from being offered
			// this update.
			FyjServer.release = null;
		}
	}

	@Test
	public void logOutGoesBackToTheFirstLoginScreen() {
		loggedIn("settingsLogout");
		Activity frame = meTab();
		click(frame, R.id.me_fragment_setting);
		Activity settings = host.run(100);
		click(settings, R.id.shezhi_exit);
		assertTrue(host.run(100) instanceof FirstStartLoginActivity);
		// Logging out finishes both the settings screen and the main frame beneath it.
		assertTrue(settings.isFinishing());
		assertTrue(frame.isFinishing());
		// The stored token is emptied.
		assertEquals("", UserInfoPrefs.getUserInfo(host.app())[0]);
	}

	private static int icon(Activity activity, int id) {
		return background(activity.findViewById(id));
	}
}
