/*
 * Opens every activity the manifest declares, each with one intent that carries every extra any
 * screen reads, and records each screen that throws or ends up destroyed. Two accounts, one post
 * and a small PNG file are made first, so the ids, URLs and file path in the extras point at real
 * data. The failures are joined into one string and compared with the empty string, so a single
 * run reports every broken screen at once.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** Every activity of the manifest opens for a logged-in user with the extras its callers give it. */
public class ScreensTest extends AppTestCase {
	@Test
	public void everyActivityOfTheManifestOpens() throws Exception {
		// no card in this phone: the picture screens are not reached from a scanned folder, so none is scanned
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		FyjServer.User other = loggedIn("other");
		FyjServer.User me = loggedIn("screens");
		new ServerApi(host.app()).publishShowPost("" + me.uid, me.token, "1", "a post", "", "");
		// The post count read right after publishing is taken as the new post's id.
		int postid = FyjServer.posts.size();
		String pic = FyjServer.BASE + "/upload/show/a.png";
		ArrayList<String> pics = new ArrayList<String>(Arrays.asList(pic, pic));

		java.io.File picture = new java.io.File(host.app().getFilesDir(), "picture.png");
		// An 8x8 bitmap saved as PNG gives the screens that read "filepath" a real image to
		// decode.
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(picture));

		List<String> failures = new ArrayList<String>();
		ActivityInfo[] activities = host.app().getPackageManager()
				.getPackageInfo(host.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		for (ActivityInfo info : activities) {
			// A new intent is built for each activity, so changes one screen makes to its extras
			// never reach the next.
			Intent intent = new Intent().putExtra("gameid", 1).putExtra("postid", postid).putExtra("ouid", "" + other.uid)
					.putExtra("userId", "" + other.uid).putExtra("uid", "" + other.uid).putExtra("nickname", "other")
					.putExtra("url", "http://app.example/help.html").putExtra("headurl", pic).putExtra("remotepath", pic)
					.putExtra("phone", "13900000000").putExtra("pwd", PASSWORD).putExtra("mobile", "13900000000")
					.putExtra("title", "title").putExtra("msgid", 1).putExtra("imageUrls", pics).putExtra("images", pics)
					.putExtra("pics", pics).putExtra("data", pics).putExtra("name", "folder").putExtra("picNumber", "1")
					.putExtra("filepath", picture.getPath());
			try {
				Activity activity = host.open(Class.forName(info.name).asSubclass(Activity.class), intent);
				// This lets the screen's loading run before the check, so a screen that finishes
				// itself on its extras shows up as destroyed.
				host.run(300);
				if (activity.isDestroyed()) {
					failures.add(info.name + " destroyed");
				}
			} catch (Throwable e) {
				// Catching Throwable also records errors such as a class that fails to link, so
				// the loop still goes on to the next activity.
				failures.add(info.name + ": " + e);
				e.printStackTrace();
			}
		}
		// Comparing with the empty string puts every failing screen, one per line, in the failure
		// message.
		assertEquals("", String.join("\n", failures));
	}
}
