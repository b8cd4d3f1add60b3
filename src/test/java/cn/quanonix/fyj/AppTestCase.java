/*
 * Base class for app tests under Robolectric. Each test gets a fresh AppHost, and the @Before
 * steps start the replacement server if needed, reset a static click guard, catch uncaught
 * exceptions from any thread and mount shared storage. Helpers make accounts through the app's own
 * ServerApi, log in through the login screen, run the host until a condition holds, and find and
 * read views and list rows. After each test, close waits for background work and any uncaught
 * exception is rethrown so the test fails.
 */
package cn.quanonix.fyj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.quanonix.fyj.activity.init.MainLoginActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ArticleInfo;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs a test in the app's host against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	public static final String PASSWORD = "secret88";
	/**
	 * Static, so the counter keeps rising across all tests in the run.
	 */
	private static int nextMobile = 0;

	/**
	 * JUnit makes a new instance for each test, so each test gets its own host.
	 */
	protected final AppHost host = new AppHost();

	/** An exception no thread caught: the app's crash handler would end the process, so the test fails instead. */
	private volatile Throwable uncaught;

	@Before
	public void startServer() throws Exception {
		FyjServer.ensureStarted();
		// Each test is a new start of the app, whose static state would begin afresh; the click
		// guard's time would otherwise come from an earlier test's clock.
		java.lang.reflect.Field lastClick = cn.quanonix.fyj.utils.ToastUtils.class.getDeclaredField("lastClickTime");
		lastClick.setAccessible(true);
		// The field is static, so null is passed as the target.
		lastClick.setLong(null, 0);
		// Set again for every test; only the latest exception is kept and rethrown after the test.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			e.printStackTrace();
			uncaught = e;
		});
	}

	/** The phone's shared storage is mounted, as on a phone with its card in. */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void noUncaughtException() throws Throwable {
		// close runs first, so failures in background work that ends late are seen before the
		// check.
		host.close();
		if (uncaught != null) {
			throw uncaught;
		}
	}

	/** A phone number no other test has used in this run. */
	protected static String newMobile() {
		// The counter plus 10000 times the last three digits of the nanosecond clock, padded to
		// eight digits after 139; e.g. counter 3 and 42 give 00420003.
		return String.format("139%08d", ++nextMobile + (System.nanoTime() % 1000) * 10000);
	}

	/**
	 * Signs a new account up on the server through the app's own ServerApi calls, completes its
	 * profile, logs it in and stores the session the way LoginTask does.
	 */
	protected FyjServer.User loggedIn(String nickname) {
		return loggedIn(nickname, newMobile());
	}

	/** The same for the given mobile. */
	protected FyjServer.User loggedIn(String nickname, String mobile) {
		Context context = host.app();
		ServerApi api = new ServerApi(context);
		api.sendSmsCode(mobile, "device");
		// The order matters: the SMS code must be on the server before register reads it from
		// FyjServer.smsCodes, and submitProfile needs two fields of the register answer.
		ArticleInfo user = api.register(mobile, PASSWORD, FyjServer.smsCodes.get(mobile), "device", "8", "2");
		api.submitProfile(user.getSubtitle(), user.getSource(), nickname, "1", "1990-05-06", "北京");
		ArticleInfo result = api.login(mobile, PASSWORD, "device", "8", 2, "", "");
		// The login answer's fields are saved in the order saveUserInfo takes them; the user is
		// then read back from the server by mobile.
		UserInfoPrefs.saveUserInfo(context, result.getSource(), result.getSubtitle(), result.getUrl(), result.getImageUrl(),
				result.getContent(), result.getKey(), result.getDescription(), result.getCover());
		return FyjServer.userByMobile(mobile);
	}

	/** Logs the user in on the app's login screen; returns the screen it goes on to. */
	protected Activity appLogin(FyjServer.User user) {
		// A new login screen is opened even if another is already open.
		Activity login = host.open(MainLoginActivity.class, new Intent());
		fill(login, R.id.main_login_phone_edit, user.mobile);
		fill(login, R.id.main_login_password_edit, PASSWORD);
		click(login, R.id.main_login_btn);
		// Done as soon as any other activity is on top; a login that fails leaves this screen on
		// top until runUntil times out.
		runUntil(() -> host.top() != login);
		return host.top();
	}

	/** Runs the host until the condition holds (background work and the server answer in real time); fails after 20 s. */
	protected void runUntil(java.util.function.BooleanSupplier condition) {
		// Wall-clock deadline of 20 s; each pass advances the host with run(100), 150 ms of looper
		// time plus real sleeps.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// The message names the screen on top and the latest toast, to show where the flow
				// stopped.
				throw new AssertionError("timed out on " + host.top() + ", last toast " + lastToast());
			}
			host.run(100);
		}
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
		}
		// performClick calls the click listener directly, with no touch events.
		view.performClick();
	}

	/** Types the text into the activity's field. */
	protected static void fill(Activity activity, int id, String text) {
		((android.widget.EditText) activity.findViewById(id)).setText(text);
	}

	/** The text of the latest toast; the app's own toasts carry it in their view's toast_tv. */
	protected static String lastToast() {
		android.widget.Toast toast = ShadowToast.getLatestToast();
		// The app's toasts have a custom view holding toast_tv; other toasts have no such view, so
		// Robolectric's recorded text is used.
		View text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_tv);
		return text != null ? ((android.widget.TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The row at an adapter position (headers counted), scrolled into view as a user would scroll to it. */
	protected static View row(AbsListView list, int position) {
		// setSelection alone does not lay out rows; measuring and laying out at the current size
		// makes the row a child at once.
		list.setSelection(position);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// The child index is the position minus the first visible one; the result is null if the
		// row is still off screen.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The row of a list that shows the given text, scrolled into view, or null. */
	protected static View row(AbsListView list, String text) {
		// Scrolls through the positions in order, so the list is left at the match, or at the last
		// row when nothing matches.
		for (int p = 0; p < list.getCount(); p++) {
			View row = row(list, p);
			if (row != null && holds(row, text)) {
				return row;
			}
		}
		return null;
	}

	private static boolean holds(View view, String text) {
		// A TextView, EditText and Button included, matches only on its whole text; its children
		// are not searched.
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (holds(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
