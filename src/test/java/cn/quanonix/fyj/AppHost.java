/*
 * Does the system's part around the app in Robolectric tests. open builds each activity through an
 * ActivityController after passing its intent through a Parcel. run then steps the paused main
 * looper in 50 ms slices, destroys activities that are finishing, hands queued AsyncTask work to a
 * real thread pool and opens the activities the app started, so opened and top follow the app's
 * screens. A test makes one host, drives it with open and run, and calls close at the end so
 * background threads stop before the next test.
 */
package cn.quanonix.fyj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Does the host's part for the app under Robolectric: opens the manifest's launcher activity, runs
 * the main looper while background work finishes, and opens each activity the app starts.
 */
public class AppHost {
	/**
	 * Every activity opened, in order, finished ones included; top is the last.
	 */
	public final List<Activity> opened = new ArrayList<Activity>();
	/** The activities not yet destroyed, each with what drives its lifecycle. */
	private final List<ActivityController<?>> alive = new ArrayList<ActivityController<?>>();
	/** Intents started for other apps (gallery, installer, SMS, ...), which the host does not open. */
	public final List<Intent> others = new ArrayList<Intent>();
	/**
	 * Folder for screenshots; while null, shoot does nothing.
	 */
	public File screens;
	/** AsyncTask work waits here until the looper runs, so a screen is laid out before its answers arrive. */
	private final List<Runnable> background = new ArrayList<Runnable>();
	/**
	 * Cached pool: each queued task gets a thread, so tasks that wait on each other do not block
	 * one another.
	 */
	private final ExecutorService workers = Executors.newCachedThreadPool();
	/** The phone's shared storage: one folder for the whole run, as the app keeps storage paths in statics. */
	private static File storage;

	public AppHost() {
		// Only the first host reads the directory; later hosts in the run reuse it.
		if (storage == null) {
			storage = Environment.getExternalStorageDirectory();
		}
		// its public folders (Download, ...) are inside it, as on a phone
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
		// AsyncTask execution now only queues the task; run later passes it to the pool.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			// Locked because tasks may be queued from threads other than the one calling run.
			synchronized (background) {
				background.add(task);
			}
		});
	}

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public Activity launch() {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return open(intent);
	}

	public <T extends Activity> T open(Class<T> cls, Intent intent) {
		intent.setClassName(app(), cls.getName());
		// the system hands an activity its own copy of the intent, parceled
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// The parcel must be rewound to 0 after writing, or createFromParcel would read from the
		// end.
		parcel.setDataPosition(0);
		intent = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// The screen being left is saved before the new one appears.
		shoot();
		// setup takes the activity through create, start, resume and visible.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		T activity = controller.get();
		alive.add(controller);
		opened.add(activity);
		System.out.println("activity: " + cls.getName());
		return activity;
	}

	public Activity open(Intent intent) {
		try {
			// An intent with no component makes getComponent return null and fails here; run sends
			// such intents to others instead.
			return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Ends the test's run: waits for the background work still under way, so none reaches the next test. */
	public void close() throws InterruptedException {
		// shutdown lets running and queued tasks finish; awaitTermination gives them up to 20 s
		// and returns without error if some are still running.
		workers.shutdown();
		workers.awaitTermination(20, TimeUnit.SECONDS);
	}

	/** Saves the screen of the last activity opened, as it is now, when a folder for screens is set. */
	public void shoot() {
		if (screens != null && !opened.isEmpty()) {
			// Named by the count so far and the class, e.g. the third activity opened gives
			// 3-ClassName.png.
			screenshot(top(), new File(screens, opened.size() + "-" + top().getClass().getSimpleName() + ".png"));
		}
	}

	/** The last activity opened. */
	public Activity top() {
		// Throws if no activity has been opened yet.
		return opened.get(opened.size() - 1);
	}

	/**
	 * Runs the main looper for the given clock time in small steps, giving background threads real
	 * time between steps, and opens every activity started meanwhile. Returns the last one opened.
	 */
	public Activity run(long millis) {
		// t starts at 0 and includes millis, so run(100) takes three 50 ms steps, 150 ms of looper
		// time.
		for (long t = 0; t <= millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			// a finished activity is paused, stopped and destroyed, as the system does
			for (ActivityController<?> controller : new ArrayList<ActivityController<?>>(alive)) {
				if (controller.get().isFinishing()) {
					alive.remove(controller);
					// Paused, stopped and destroyed in that order, as a finishing activity would
					// be.
					controller.pause().stop().destroy();
				}
			}
			// Locked against tasks being queued while the list is moved to the pool and cleared.
			synchronized (background) {
				for (Runnable task : background) {
					workers.execute(task);
				}
				background.clear();
			}
			Intent next;
			// Drains every start recorded this step; an activity opened here may start another,
			// which the same loop picks up.
			while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
				// Explicit intents are opened; implicit ones, such as a picker or an installer,
				// are only recorded in others.
				if (next.getComponent() != null) {
					open(next);
				} else {
					others.add(next);
				}
			}
			try {
				// A real 5 ms sleep gives pool threads and the server time to progress between
				// looper steps.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return opened.isEmpty() ? null : top();
	}

	public static void screenshot(Activity activity, File file) {
		View view = activity.getWindow().getDecorView();
		// A window never laid out has width 0; it is measured and laid out at 480 by 800 px so the
		// bitmap is not empty.
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, 480, 800);
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Missing parent folders are made first, so any path under screens works.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
