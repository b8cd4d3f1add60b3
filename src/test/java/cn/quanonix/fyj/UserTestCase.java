package cn.quanonix.fyj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

/** Helpers of the user tests (profiles, settings, invites, shop): the Me tab, waits, list rows. */
public abstract class UserTestCase extends AppTestCase {
	/** The phone's shared storage is mounted. */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The main frame with its Me tab chosen and loaded. */
	protected Activity meTab() {
		Activity frame = host.open(FyjMainFrameActivity.class, new Intent());
		host.run(300);
		tab(frame, R.id.frame_user_tab);
		until(() -> frame.findViewById(R.id.nicheng_text) != null && text(frame, R.id.nicheng_text).length() > 0);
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

	/** Runs the looper until the condition holds, at most ten seconds. */
	protected void until(BooleanSupplier condition) {
		for (int t = 0; t < 10000 && !condition.getAsBoolean(); t += 100) {
			host.run(100);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The drawable resource a view's background was made from. */
	protected static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The row at an adapter position, scrolled into view as a user would scroll to it. */
	protected static View row(ListView list, int position) {
		list.setSelection(position);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
