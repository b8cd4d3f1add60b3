/*
 * Goes through phone sign-up from the first login screen, through its three steps, to the main
 * frame, checking the server's user record along the way. The code and password step makes the
 * account. The profile step sets sex, birthday, area, avatar and nickname. The test also checks
 * that the tracker point is sent once and never again. A second test checks that the agreement
 * screen shows the bundled text.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import cn.quanonix.fyj.activity.init.FirstStartLoginActivity;
import cn.quanonix.fyj.activity.init.RegisterFirstStepActiviyt;
import cn.quanonix.fyj.activity.init.RegisterSecondStepActiviyt;
import cn.quanonix.fyj.activity.init.RegisterThirdStepActiviyt;
import cn.quanonix.fyj.activity.init.YongHuXieYiActivity;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.AbstractWheel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Sign-up by phone: code, password and profile to the main frame; the agreement; the tracker point. */
@Config(shadows = HostWebView.class)
public class SignUpTest extends AppTestCase {
	@Test
	public void phoneSignUpTakesCodePasswordAndProfileToTheMainFrame() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Hits are counted from here, so those made by other tests on the shared server don't
		// matter.
		int trackerHits = FyjServer.trackerHits.size();
		Activity first = host.open(FirstStartLoginActivity.class, new Intent());
		click(first, R.id.phone_register_btn);
		Activity step1 = host.run(100);
		assertTrue(step1 instanceof RegisterFirstStepActiviyt);
		String mobile = newMobile();
		// Without its first digit the number is refused on the spot with a toast, so no wait is
		// needed.
		fill(step1, R.id.phone_edit, mobile.substring(1));
		click(step1, R.id.title_right_text);
		assertEquals("请输入手机号", lastToast());
		fill(step1, R.id.phone_edit, mobile);
		click(step1, R.id.title_right_text);
		runUntil(() -> host.top() instanceof RegisterSecondStepActiviyt);
		String code = FyjServer.smsCodes.get(mobile);
		assertNotNull(code);

		Activity step2 = host.top();
		// Any code but the sent one works: 111111 if the sent code happens to be 000000, otherwise
		// 000000.
		fill(step2, R.id.send_code_codeEdit, code.equals("000000") ? "111111" : "000000");
		fill(step2, R.id.send_code_pwdEdit, PASSWORD);
		click(step2, R.id.title_right_text);
		runUntil(() -> "验证码错误".equals(lastToast()));
		// A wrong code creates no account.
		assertNull(FyjServer.userByMobile(mobile));
		fill(step2, R.id.send_code_codeEdit, code);
		click(step2, R.id.title_right_text);
		runUntil(() -> host.top() instanceof RegisterThirdStepActiviyt);
		FyjServer.User user = FyjServer.userByMobile(mobile);
		assertEquals(PASSWORD, user.pwd);
		// The channel code is 8, so the step sends its tracker point.
		assertEquals(trackerHits + 1, FyjServer.trackerHits.size());
		assertTrue(FyjServer.trackerHits.get(trackerHits).contains("p=1N"));

		Activity step3 = host.top();
		click(step3, R.id.sexImage);
		click(step3, R.id.birthdayBtn);
		Dialog picker = ShadowDialog.getLatestDialog();
		// Wheel items count from zero: items 95, 2 and 6 give 1995-03-07, so the year wheel starts
		// at 1900.
		wheel(picker, R.id.year).setCurrentItem(95);
		wheel(picker, R.id.month).setCurrentItem(2);
		wheel(picker, R.id.day).setCurrentItem(6);
		picker.findViewById(R.id.ok).performClick();
		assertEquals("1995-03-07", ((TextView) step3.findViewById(R.id.birthdayBtn)).getText().toString());
		click(step3, R.id.areaBtn);
		picker = ShadowDialog.getLatestDialog();
		wheel(picker, R.id.country).setCurrentItem(3);
		wheel(picker, R.id.city).setCurrentItem(2);
		picker.findViewById(R.id.ok).performClick();
		// The fourth province of province_city.txt and its third city.
		assertEquals("浙江-温州", ((TextView) step3.findViewById(R.id.areaBtn)).getText().toString());

		// The avatar: a picture from the gallery, which the crop app writes where it is told.
		click(step3, R.id.avatarImage);
		ShadowDialog.getLatestDialog().findViewById(R.id.guide_main_albumsBtn).performClick();
		// The next intent started for a result is the gallery pick.
		IntentForResult pick = shadowOf(step3).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File picture = new File(host.app().getFilesDir(), "gallery.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(step3).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The picked picture's result makes the step ask a crop app to write into the URI under
		// "output". The test does the crop's work by copying the picked file there.
		IntentForResult crop = shadowOf(step3).getNextStartedActivityForResult();
		File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
		cropped.getParentFile().mkdirs();
		Files.copy(new File(crop.intent.getData().getPath()).toPath(), cropped.toPath());
		// A null result intent is enough here, since the step reads the cropped picture from the
		// output file.
		shadowOf(step3).receiveResult(crop.intent, Activity.RESULT_OK, null);
		runUntil(() -> "上传成功".equals(lastToast()));
		assertTrue(user.headpic.startsWith(FyjServer.BASE + "/upload/head/"));

		fill(step3, R.id.nickEdit, "新人");
		click(step3, R.id.title_right_text);
		// "新人" has two characters, under the six the step requires.
		assertEquals("昵称不能少于6个字符", lastToast());
		// Three characters plus the last four digits of the number make seven, over the minimum,
		// and the name changes with each run.
		String nickname = "新玩家" + mobile.substring(7);
		fill(step3, R.id.nickEdit, nickname);
		click(step3, R.id.title_right_text);
		runUntil(() -> host.top() instanceof FyjMainFrameActivity);
		assertEquals(nickname, user.nickname);
		// The single click on the sex image set sex to 2.
		assertEquals(2, user.sex);
		assertEquals("1995-03-07", user.birthday);
		assertEquals("浙江-温州", user.city);
		assertEquals(0, user.step);
		// The first login screen is finished once the main frame opens.
		assertTrue(first.isFinishing());

		// The point went once: a later third step finds its mark and sends nothing.
		host.open(RegisterThirdStepActiviyt.class, new Intent());
		host.run(300);
		assertEquals(trackerHits + 1, FyjServer.trackerHits.size());
	}

	@Test
	public void agreementShowsTheRegisterText() throws Exception {
		Activity step1 = host.open(RegisterFirstStepActiviyt.class, new Intent());
		click(step1, R.id.zhucexieyi);
		Activity agreement = host.run(100);
		assertTrue(agreement instanceof YongHuXieYiActivity);
		try (InputStream in = host.app().getAssets().open("register_cn.txt")) {
			// The text file is decoded as GBK; the screen's text must match it exactly.
			assertEquals(new String(in.readAllBytes(), "GBK"),
					((TextView) agreement.findViewById(R.id.serviceTextDetails)).getText().toString());
		}
	}

	private static AbstractWheel wheel(Dialog picker, int id) {
		return (AbstractWheel) picker.findViewById(id);
	}
}
