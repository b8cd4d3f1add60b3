/*
 * Gives user tests their way into the Me tab: open the main frame, let it run 300 ms, tap the user
 * tab, then run until the nickname text is filled, which is taken as the sign that the tab has
 * loaded.
 */
package cn.quanonix.fyj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;

/** Helpers of the user tests (profiles, settings, invites, shop): the Me tab and its tabs. */
public abstract class UserTestCase extends AppTestCase {
	/** The main frame with its Me tab chosen and loaded. */
	protected Activity meTab() {
		Activity frame = host.open(FyjMainFrameActivity.class, new Intent());
		host.run(300);
		tab(frame, R.id.frame_user_tab);
		// The view may be missing until the tab's layout is in place, hence the null check before
		// its text is read.
		runUntil(() -> frame.findViewById(R.id.nicheng_text) != null && text(frame, R.id.nicheng_text).length() > 0);
		return frame;
	}

	/** Taps a tab of the main frame; a tab tapped within half a second (wall clock) of the last one is ignored. */
	protected static void tab(Activity frame, int id) {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		click(frame, id);
	}

	/** The drawable resource a view's background was made from. */
	protected static int background(View view) {
		// Robolectric's shadow records the resource a drawable was made from, so tests can compare
		// backgrounds by id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
