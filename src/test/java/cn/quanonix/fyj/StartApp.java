/*
 * Starts the app the way a user would see it, for looking at by hand. Marking isFirstRun false in
 * the "start" prefs goes with the stored session. start.millis, 3000 by default, sets how long the
 * app runs before the last screenshot.
 */
package cn.quanonix.fyj;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: the replacement server, then the launcher activity with its
 * application; prints each activity the app opens and saves its screenshot under target/screens.
 * Run with: mvn -q test -Dtest=StartApp
 * With -Dstart.login=MOBILE the account is first made on the server and its session stored as a
 * previous login leaves it, so the start logs in by itself.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostWebView.class)
public class StartApp extends AppTestCase {
	@Test
	public void start() {
		String mobile = System.getProperty("start.login");
		if (mobile != null) {
			loggedIn("玩家" + mobile, mobile);
			host.app().getSharedPreferences("start", 0).edit().putBoolean("isFirstRun", false).commit();
		}
		host.screens = new File("target/screens");
		host.launch();
		host.run(Long.getLong("start.millis", 3000));
		host.shoot();
	}
}
