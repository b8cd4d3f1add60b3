package cn.quanonix.fyj;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: the replacement server, then the launcher activity with its
 * application; prints each activity the app opens and saves its screenshot under target/screens.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() {
		AppHost host = new AppHost();
		host.screens = new File("target/screens");
		host.launch();
		host.run(Long.getLong("start.millis", 3000));
	}
}
