/*
 * Checks that the application's default uncaught-exception handler, when a thread dies, shows the
 * crash toast, kills the process and calls System.exit with status 10. A security manager catches
 * that exit so the test JVM survives and the status can be checked.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import cn.quanonix.fyj.utils.AppInitializer;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** The crash handler that the application installs. */
public class CrashHandlerTest extends AppTestCase {
	/** The handler the application installed, read before the test base puts in its own. */
	private final Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();

	@Test
	@SuppressWarnings("removal")
	public void anUncaughtExceptionShowsTheCrashToastThenEndsTheProcess() throws Exception {
		// The field was read at construction, so it holds the application's handler, not the test
		// base's.
		assertSame(AppInitializer.getInstance(), installed);
		// Robolectric's Process.killProcess only records the kill; System.exit is refused here and its status kept.
		int[] exitStatus = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				// Throwing refuses the exit; the status is already stored for the assertion below.
				throw new SecurityException("the test JVM stays");
			}
		});
		try {
			Thread.setDefaultUncaughtExceptionHandler(installed);
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("crash");
			});
			crashing.start();
			crashing.join(10000);
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("程序出现异常，即将退出.", lastToast());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(10, exitStatus[0]);
	}
}
