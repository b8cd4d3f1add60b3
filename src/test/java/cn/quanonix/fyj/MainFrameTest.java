/*
 * Opens FyjMainFrameActivity for a logged-in user and checks several things: which fragment sits
 * in main_frame_layout after each tab tap, the back-press exit, and the update offers that
 * FyjServer.publishRelease sets up. The update test resets FyjServer.release in a finally block so
 * later tests start with no release published.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.quanonix.fyj.activity.home.FindFragment;
import cn.quanonix.fyj.activity.home.MeHomeFragment;
import cn.quanonix.fyj.activity.home.MessageHomeFragment;
import cn.quanonix.fyj.activity.home.WanbaHomeFragment;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.service.AppUpDateService;
import cn.quanonix.fyj.utils.NiftyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main frame: its four tabs, the start-up update check, back twice to leave. */
public class MainFrameTest extends AppTestCase {
	@Test
	public void tabsSwitchTheirFragmentsAndBackTwiceLeaves() throws Exception {
		loggedIn("主框架" + System.nanoTime() % 10000);
		FyjMainFrameActivity frame = host.open(FyjMainFrameActivity.class, new Intent());
		// host.run lets the frame attach its first fragment before it is inspected.
		host.run(300);
		assertTrue(shown(frame) instanceof WanbaHomeFragment);
		// Each tab is reached from a different one and the message tab is revisited, covering both
		// a first and a repeated switch to it.
		tap(frame, R.id.frame_msg_tab, MessageHomeFragment.class);
		tap(frame, R.id.frame_user_tab, MeHomeFragment.class);
		tap(frame, R.id.frame_msg_tab, MessageHomeFragment.class);
		tap(frame, R.id.frame_find_tab, FindFragment.class);
		tap(frame, R.id.frame_home_tab, WanbaHomeFragment.class);
		tap(frame, R.id.frame_user_tab, MeHomeFragment.class);

		// The first back press only warns; the second, right after it, finishes the frame.
		frame.onBackPressed();
		assertEquals("再按一次退出程序", lastToast());
		assertFalse(frame.isFinishing());
		frame.onBackPressed();
		assertTrue(frame.isFinishing());
	}

	@Test
	public void startUpCheckOffersANewerVersionAndAForcedOneLeavesWhenDeclined() {
		loggedIn("升级检查" + System.nanoTime() % 10000);
		try {
			// Version code 1 is expected to be no newer than this build, so no dialog may appear.
			FyjServer.publishRelease("1.0", 1, "fyj-1.0.apk", new byte[1024], false);
			Dialog before = ShadowDialog.getLatestDialog();
			host.open(FyjMainFrameActivity.class, new Intent());
			host.run(1000);
			assertEquals("this build is no older: no offer", before, ShadowDialog.getLatestDialog());

			FyjServer.publishRelease("1.1", 2, "fyj-1.1.apk", new byte[1024], false);
			// Version code 2 is newer: accepting starts AppUpDateService with the file's URL under
			// /upload/apk/ and its name, and closes the offer.
			NiftyDialog offer = offer(host.open(FyjMainFrameActivity.class, new Intent()));
			offer.findViewById(R.id.button2).performClick();
			Intent download = shadowOf(host.app()).getNextStartedService();
			assertEquals(AppUpDateService.class.getName(), download.getComponent().getClassName());
			assertEquals(FyjServer.BASE + "/upload/apk/fyj-1.1.apk", download.getStringExtra("appurl"));
			assertEquals("fyj-1.1.apk", download.getStringExtra("filename"));
			assertFalse(offer.isShowing());

			// The last argument makes 1.2 forced, so declining with button1 finishes the frame.
			FyjServer.publishRelease("1.2", 3, "fyj-1.2.apk", new byte[1024], true);
			FyjMainFrameActivity frame = host.open(FyjMainFrameActivity.class, new Intent());
			offer(frame).findViewById(R.id.button1).performClick();
			assertTrue(frame.isFinishing());
		} finally {
			FyjServer.release = null;
		}
	}

	private NiftyDialog offer(FyjMainFrameActivity frame) {
		// A dialog is new only when it differs from the latest one before the wait, so an older
		// offer is never mistaken for this one.
		Dialog before = ShadowDialog.getLatestDialog();
		runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		NiftyDialog offer = (NiftyDialog) ShadowDialog.getLatestDialog();
		assertTrue(((TextView) offer.findViewById(R.id.message)).getText().toString().startsWith("发现新版本"));
		return offer;
	}

	private void tap(FyjMainFrameActivity frame, int tab, Class<? extends Fragment> fragment) throws InterruptedException {
		// A tap within 500 ms of the last one is dropped (ToastUtils.isFastDoubleClick).
		Thread.sleep(600);
		View view = frame.findViewById(tab);
		assertTrue("the tab takes the tap", view.isClickable());
		view.performClick();
		host.run(300);
		// Both the tab's selected state and the fragment shown must follow the tap.
		assertTrue(view.isSelected());
		assertTrue(fragment.isInstance(shown(frame)));
	}

	private static Fragment shown(FyjMainFrameActivity frame) {
		return frame.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
	}
}
