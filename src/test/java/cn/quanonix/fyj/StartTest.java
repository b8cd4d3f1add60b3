/*
 * Drives the app's start flow through host, the launcher and clock shared by the app tests. A
 * first launch must go from the welcome screen to the guide within one second, add one device
 * activation to FyjServer and store a push channel. Paging the guide forward and tapping its
 * visible button must then open login and finish the guide. A later launch, with the first-run
 * flag already false, must reach login directly.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.quanonix.fyj.activity.init.AppGuideActivity;
import cn.quanonix.fyj.activity.init.FirstStartLoginActivity;
import cn.quanonix.fyj.activity.init.WelcomeActivity;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.utils.BdPushPrefs;

import org.junit.Test;

/** Start: the welcome screen, the device's activation, the push bind, the guide. */
public class StartTest extends AppTestCase {
	@Test
	public void firstStartActivatesTheDeviceAndShowsTheGuideWhoseLastPageOpensLogin() {
		// The activation count is read before launch, so the check below needs exactly one new
		// activation whatever earlier tests have added.
		int activations = FyjServer.activations.size();
		assertTrue(host.launch() instanceof WelcomeActivity);
		Activity guide = host.run(1000);
		assertTrue(guide instanceof AppGuideActivity);
		assertEquals(activations + 1, FyjServer.activations.size());
		// A non-empty first channel field shows that a push bind was stored for this app.
		assertTrue(BdPushPrefs.getChannelInfo(host.app())[0].length() > 0);

		ViewPager pager = (ViewPager) guide.findViewById(R.id.a_hot_fragment_header_banner);
		// Steps to pages 1, 2 and 3 (the fourth) and runs 300 ms after each, so the page change
		// and its indicator settle.
		for (int page = 1; page < 4; page++) {
			pager.setCurrentItem(page);
			host.run(300);
		}
		// The fourth indicator dot's pressed state is what shows the pager reached that page.
		assertTrue(((ImageView) guide.findViewById(R.id.a_hot_fragment_header_dian4)).isPressed());
		clickLastPageButton(pager);
		assertTrue(host.run(100) instanceof FirstStartLoginActivity);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void laterStartWithoutStoredLoginGoesStraightToLogin() {
		// commit() writes synchronously, so isFirstRun is already false in the "start" preferences
		// when the launch reads them.
		host.app().getSharedPreferences("start", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
		host.launch();
		assertTrue(host.run(1000) instanceof FirstStartLoginActivity);
	}

	/**
	 * The pager keeps several guide pages as children, each with a next_step_btn, so visibility
	 * picks the one page that shows it.
	 */
	private static void clickLastPageButton(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			android.view.View button = pager.getChildAt(i).findViewById(R.id.next_step_btn);
			if (button.getVisibility() == android.view.View.VISIBLE) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no visible button on the guide pages");
	}
}
