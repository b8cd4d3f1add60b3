/*
 * Drives the full-screen picture screens with synthetic touch events on a fixed 480 by 800 layout.
 * photo finds the pager's current page, loaded decides when a picture has arrived, and tests wait
 * on it before touching a page. A long press is a down event, a second of simulated time, then an
 * up event at the same point. Saved pictures are checked against the album directory and the media
 * store, and their bytes against what the server serves.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import cn.quanonix.fyj.activity.home.MyPublishFragment;
import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.wanba.PictureDisplayActivity;
import cn.quanonix.fyj.activity.wanba.YuLanXiangQingTupianActivity;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.view.photescale.PhotoView;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Pictures full screen: a post's pictures, an avatar, my posts' pictures. */
public class PicturesTest extends PostTestCase {
	@Test
	public void postPicturesFullScreenSwipeZoomSaveAndClose() throws Exception {
		FyjServer.User author = loggedIn("picAuthor");
		FyjServer.Post post = publish(author, "三张图", 3);
		loggedIn("picViewer");
		// The second of three thumbnails is tapped, so the viewer opens on index 1, shown as 2/3.
		detail(post).findViewById(R.id.xuantiexiangqing_listview).findViewById(R.id.xuantiexiangqing_image2).performClick();
		YuLanXiangQingTupianActivity pictures = (YuLanXiangQingTupianActivity) host.run(100);
		assertEquals("2/3", text(pictures.getWindow().getDecorView(), R.id.yulan_tupian_index));
		ViewPager pager = (ViewPager) pictures.findViewById(R.id.yulan_tupian_pager);
		runUntil(() -> loaded(photo(pager)));
		assertEquals(post.pics.get(1).get("pic"), pictures.getIntent().getStringArrayListExtra("imageUrls").get(1));

		// One swipe moves from item 1 to the last item, 2.
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals("3/3", text(pictures.getWindow().getDecorView(), R.id.yulan_tupian_index));
		PhotoView photo = photo(pager);
		runUntil(() -> loaded(photo));
		doubleTap(photo);
		assertTrue(photo.getScale() > 1.5f);

		long down = SystemClock.uptimeMillis();
		photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0));
		host.run(1000); // held: a long press
		photo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 300, 0));
		PopupWindow save = Shadows.shadowOf(host.app()).getLatestPopupWindow();
		File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Files already in the album are noted so the single new one can be isolated; the album
		// may not exist before the first save.
		java.util.List<File> before = album.exists() ? java.util.Arrays.asList(album.listFiles()) : java.util.Collections.emptyList();
		assertEquals("保存至您的相册成功", toastAfter(save.getContentView().findViewById(R.id.save_to_albumsBtn)));
		java.util.List<File> saved = new java.util.ArrayList<File>(java.util.Arrays.asList(album.listFiles()));
		saved.removeAll(before);
		assertEquals(1, saved.size());
		// The saved file must match the third picture byte for byte.
		assertArrayEquals(download((String) post.pics.get(2).get("pic")), Files.readAllBytes(saved.get(0).toPath()));

		// A single tap closes the viewer.
		photo.performClick();
		assertTrue(pictures.isFinishing());
	}

	@Test
	public void anAvatarAndMyPostsPicturesInThePictureDisplay() {
		FyjServer.User me = loggedIn("picOwner");
		// The avatar URL is set on the server user before the profile loads it.
		me.headpic = FyjServer.BASE + "/upload/head/" + me.uid + "-face.png";
		publish(me, "两张图", 2);
		GeRenZiLiaoActivity profile = host.open(GeRenZiLiaoActivity.class, new Intent());
		PullToRefreshListView myPosts = loaded((PullToRefreshListView) fragment(profile, MyPublishFragment.class).getView().findViewById(R.id.listview));
		// The avatar view may not exist yet, so it is checked for null before loaded is asked.
		runUntil(() -> profile.findViewById(R.id.circleImageView1) != null && loaded((android.widget.ImageView) profile.findViewById(R.id.circleImageView1)));

		profile.findViewById(R.id.circleImageView1).performClick();
		PictureDisplayActivity avatar = (PictureDisplayActivity) host.run(100);
		assertEquals(me.headpic, avatar.getIntent().getStringExtra("headurl"));
		ViewPager pager = (ViewPager) avatar.findViewById(R.id.picture_display_pager);
		runUntil(() -> loaded(photo(pager)));
		long down = SystemClock.uptimeMillis();
		photo(pager).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0));
		host.run(1000);
		photo(pager).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 300, 0));
		// Media-store images are counted before the save so the one new entry can be checked.
		int images = count();
		ShadowDialog.getLatestDialog().findViewById(R.id.save_to_file).performClick();
		assertEquals("保存至您的相册、文件成功", lastToast());
		assertEquals(images + 1, count());
		photo(pager).performClick();
		assertTrue(avatar.isFinishing());

		rowWith(myPosts, "两张图").findViewById(R.id.userpost_listview_small_image_2).performClick();
		PictureDisplayActivity pictures = (PictureDisplayActivity) host.run(100);
		ViewPager pictPager = (ViewPager) pictures.findViewById(R.id.picture_display_pager);
		// The second small thumbnail opens the two-picture display at index 1.
		assertEquals(1, pictPager.getCurrentItem());
		assertEquals(2, pictPager.getAdapter().getCount());
		runUntil(() -> loaded(photo(pictPager)));
	}

	private int count() {
		android.database.Cursor c = host.app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		int n = c == null ? 0 : c.getCount();
		if (c != null) c.close();
		return n;
	}

	/** The picture of the pager's current page. */
	private static PhotoView photo(ViewPager pager) {
		// A measure and layout pass first makes the pager create its pages.
		layout(pager);
		try {
			// Pager children need not be in page order, so each child's position is read from
			// ViewPager.LayoutParams by reflection, the field not being public.
			Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
			position.setAccessible(true);
			for (int i = 0; i < pager.getChildCount(); i++) {
				View page = pager.getChildAt(i);
				if (position.getInt(page.getLayoutParams()) == pager.getCurrentItem()) return (PhotoView) page.findViewById(R.id.picdisplay_photoview);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		throw new AssertionError("no current page");
	}

	private static boolean loaded(android.widget.ImageView image) {
		// Only a BitmapDrawable whose bitmap is 96 pixels wide counts as loaded; any other
		// drawable or size reads as not yet loaded.
		return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 96;
	}

	private static void layout(View view) {
		View root = view.getRootView();
		// Measured exactly at 480 by 800 so the coordinates used by the gestures fall inside the
		// views.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	private void swipeLeft(ViewPager pager) {
		layout(pager);
		long t = SystemClock.uptimeMillis();
		// From x 400 the finger moves 30 pixels left every 20 ms for ten moves, then lifts at x
		// 100 after 220 ms: 300 pixels in 220 ms, a quick leftward fling.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 400 - i * 30, 400, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 400, 0));
		host.run(1000);
	}

	private void doubleTap(View view) {
		long t = SystemClock.uptimeMillis();
		// Two taps at the centre of the 480 by 800 layout, 150 ms apart, within the platform's
		// default 300 ms double-tap timeout; host.run then lets any zoom animation finish.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 240, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 240, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 240, 400, 0));
		host.run(1000);
	}

	private static byte[] download(String url) throws Exception {
		// Reads the whole response body from the server.
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return in.readAllBytes();
		}
	}
}
