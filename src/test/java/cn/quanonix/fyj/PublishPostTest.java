/*
 * Robolectric tests of writing and publishing a post, from the publish screen through the local
 * picture picker, its previews, the camera, emoji and voice recording, checked against what the
 * in-memory FyjServer stored. Before each test, MediaProvider stands in for the media store as an
 * in-memory SQLite table, and deviceWithPictures fills it with eight Camera pictures and one
 * Screenshots picture, each also written as a real PNG under external storage. The ResultAtFinish
 * shadow captures the result a screen holds when it first finishes. returnResult then passes that
 * captured result to the screen that started it, which is how each test walks screens back by
 * hand. The tests depend on deviceWithPictures having run first, because the folder and picture
 * counts they assert come from its nine rows.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.quanonix.fyj.activity.wanba.FaTieActivity;
import cn.quanonix.fyj.activity.wanba.FatieTupianActivity;
import cn.quanonix.fyj.activity.wanba.FatieYuLanActivity;
import cn.quanonix.fyj.activity.wanba.MouLeiXuanBaActivity;
import cn.quanonix.fyj.localpic.LocalImageActivity;
import cn.quanonix.fyj.localpic.LocalImageItem;
import cn.quanonix.fyj.localpic.PanelViewGruop;
import cn.quanonix.fyj.localpic.SelectImageActivity;
import cn.quanonix.fyj.localpic.ShowPicsActivity;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Publishing a post and picking local pictures for it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PublishPostTest.ResultAtFinish.class)
public class PublishPostTest extends AppTestCase {
	/** The device's media store: image rows the picker's scan queries. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Set in onCreate; a new provider instance gets its own empty database.
		 */
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A null path makes an in-memory database, so the table starts empty each time the
			// provider is set up.
			db = SQLiteDatabase.create(null);
			// The columns are those named by MediaStore.Images.Media.DATA, MIME_TYPE and
			// DATE_MODIFIED, which addPicture fills and the picker's scan queries.
			db.execSQL("create table images (_id integer primary key, _data text, mime_type text, date_modified integer)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The uri is ignored: every query reads the one images table, with no grouping or
			// having clause.
			return db.query("images", projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The new row id is appended to the caller's uri; SQLiteDatabase.insert gives -1 on
			// failure, which would yield an id of -1.
			return ContentUris.withAppendedId(uri, db.insert("images", null, values));
		}

		@Override
		public String getType(Uri uri) {
			// The same MIME type is given for every uri.
			return "vnd.android.cursor.dir/image";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return db.delete("images", selection, args);
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return db.update("images", values, selection, args);
		}
	}

	@Before
	public void deviceWithPictures() throws Exception {
		// With the state mounted, the app treats external storage as usable, and the pictures
		// written under it can be found.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registered under the media store's authority, so queries on
		// MediaStore.Images.Media.EXTERNAL_CONTENT_URI reach MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		// The index serves as both date and seed, so the eight Camera pictures have different
		// pixels and modification dates 0 to 7.
		for (int i = 0; i < 8; i++) {
			addPicture("Camera", "cam" + i + ".png", 40, i);
		}
		// A second folder with a single picture, so the picker lists two folders: Camera (8) and
		// Screenshots (1).
		addPicture("Screenshots", "shot.png", 40, 9);
	}

	/** Writes a PNG of random pixels and adds its row to the media store, as the device keeps them. */
	private File addPicture(String folder, String name, int side, int date) throws Exception {
		// The folder name becomes the parent directory, and the tests expect the folder list to
		// use it as the group title.
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder + "/" + name);
		// The date doubles as the pixel seed.
		writePicture(file, side, date);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		values.put(MediaStore.Images.Media.DATE_MODIFIED, date);
		// Inserting through the resolver sends the row to MediaProvider registered above.
		host.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		return file;
	}

	private static void writePicture(File file, int side, int seed) throws Exception {
		// mkdirs gives false when the folder already exists; the result is not needed.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		// A fixed seed gives the same pixels on every run, so file sizes and bytes can be
		// compared.
		Random random = new Random(seed);
		for (int x = 0; x < side; x++) {
			for (int y = 0; y < side; y++) {
				// 0xff000000 makes each pixel opaque, and nextInt(0xffffff) picks an RGB value
				// from 0 to 0xfffffe. Noise barely compresses: at side 160 there are 160 * 160 * 3
				// = 76800 colour bytes, so the camera test can count on a file over 50000 bytes.
				bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
			}
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so Bitmap.compress ignores the quality of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The system takes a screen's result when it finishes: a result set afterwards is lost. */
	@Implements(Activity.class)
	public static class ResultAtFinish extends ShadowActivity {
		/**
		 * Robolectric injects the activity this shadow belongs to.
		 */
		@RealObject
		private Activity activity;
		/**
		 * The result code and intent set by the time of the first finish; they stay unchanged
		 * after that.
		 */
		int code;
		Intent data;

		@Implementation
		@Override
		protected void finish() {
			// Once the activity is finishing, later finish calls leave the captured result alone,
			// so a setResult made after finishing is lost, as with the system.
			if (!activity.isFinishing()) {
				// ShadowActivity records what setResult was given; both are read before
				// super.finish runs.
				code = getResultCode();
				data = getResultIntent();
			}
			// ShadowActivity's own finish still runs, so isFinishing turns true and returnResult's
			// check passes.
			super.finish();
		}
	}

	/** Hands a finished screen's result to the screen that started it, as the system does; the host ends the finished one. */
	private static void returnResult(Activity from, Activity to) {
		// A result counts only once the screen has finished, which is when ResultAtFinish captured
		// it.
		assertTrue(from.isFinishing());
		// The class-level @Config makes ResultAtFinish the shadow of every Activity, so the cast
		// holds.
		ResultAtFinish result = Shadow.extract(from);
		// ShadowActivity.receiveResult looks up which of to's startActivityForResult calls used
		// from's intent, and calls to's onActivityResult with that request code. Passing an intent
		// that to never started for a result makes it fail.
		shadowOf(to).receiveResult(from.getIntent(), result.code, result.data);
	}

	@Test
	public void picksLocalPicturesFromAFolderUpToTheLimitAndReturnsThemToThePublishScreen() {
		loggedIn("picker");
		// The gameid extra is needed: the second test shows the screen finishing without it.
		FaTieActivity fatie = host.open(FaTieActivity.class, new Intent().putExtra("gameid", 1));
		AbsListView slots = (AbsListView) fatie.findViewById(R.id.relese_dynamic_gridView);
		// Tapping the first, empty slot opens the source dialog, whose albums button starts the
		// folder screen.
		slots.performItemClick(row(slots, 0), 0, 0);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.guide_main_albumsBtn));
		Activity folders = host.run(100);
		assertTrue(folders instanceof LocalImageActivity);
		AbsListView folderList = (AbsListView) folders.findViewById(R.id.activity_localimage_grid);
		// The folder scan finishes asynchronously, so the test waits until the grid has an
		// adapter.
		runUntil(() -> folderList.getAdapter() != null);
		assertEquals(2, folderList.getAdapter().getCount());
		// The test does not depend on folder order. camera is the Camera row's index, and 1 -
		// camera is the Screenshots row (0 becomes 1, 1 becomes 0).
		int camera = text(row(folderList, 0), R.id.adapter_grid_group_title).equals("Camera") ? 0 : 1;
		assertEquals("（8）", text(row(folderList, camera), R.id.adapter_grid_group_count));
		folderList.performItemClick(row(folderList, camera), camera, camera);
		SelectImageActivity select = (SelectImageActivity) host.run(300);
		AbsListView grid = (AbsListView) select.findViewById(R.id.activity_showimage_grid);
		assertEquals(8, grid.getAdapter().getCount());
		// The picker starts at 0 of a limit of 6 pictures.
		assertEquals("图片和视频0/6", text(select, R.id.title_left_text));

		// the folder panel slides up over the grid; a folder picked there fills the grid
		PanelViewGruop panel = (PanelViewGruop) select.findViewById(R.id.sliding_layout);
		AbsListView panelList = (AbsListView) select.findViewById(R.id.activity_localimage_grid);
		click(select, R.id.btn_galary);
		host.run(500);
		assertTrue(panel.isExpanded());
		// Choosing Screenshots in the slid-up panel closes it and fills the grid with its single
		// picture.
		panelList.performItemClick(row(panelList, 1 - camera), 1 - camera, 1 - camera);
		host.run(500);
		assertFalse(panel.isExpanded());
		assertEquals(1, grid.getAdapter().getCount());
		// The screenshot's path is kept, because the final check expects it first in the chosen
		// list.
		String shot = (String) grid.getAdapter().getItem(0);
		click(row(grid, 0).findViewById(R.id.adapter_grid_child_checkbox));
		click(select, R.id.btn_galary);
		host.run(500);
		// Switching back to Camera keeps the screenshot selected, as the 6/6 count below shows.
		panelList.performItemClick(row(panelList, camera), camera, camera);
		host.run(500);
		assertEquals(8, grid.getAdapter().getCount());

		// five more make six, the limit: a seventh is refused
		for (int i = 0; i < 5; i++) {
			click(row(grid, i).findViewById(R.id.adapter_grid_child_checkbox));
		}
		assertEquals("图片和视频 6/6 ", text(select, R.id.title_left_text));
		// A seventh tick gives the pic_max toast, and the static selectedImages still holds six.
		click(row(grid, 5).findViewById(R.id.adapter_grid_child_checkbox));
		assertEquals(select.getString(R.string.pic_max), lastToast());
		assertEquals(6, LocalImageActivity.selectedImages.size());

		// the preview of a seventh refuses it too; after one is unchecked it takes it
		click(row(grid, 5));
		FatieYuLanActivity preview = (FatieYuLanActivity) host.run(200);
		// With six already chosen, confirming in the preview is refused and the screen stays open.
		click(preview, R.id.toplayout_right);
		assertFalse(preview.isFinishing());
		click(preview, R.id.toplayout_left);
		returnResult(preview, select);
		// Unticking row 0 frees a slot, so confirming row 5's preview now adds it. The selection
		// becomes screenshot, rows 1, 2, 3, 4, 5.
		click(row(grid, 0).findViewById(R.id.adapter_grid_child_checkbox));
		click(row(grid, 5));
		preview = (FatieYuLanActivity) host.run(200);
		click(preview, R.id.toplayout_right);
		returnResult(preview, select);
		host.run(100);
		assertEquals("图片和视频 6/6 ", text(select, R.id.title_left_text));
		assertEquals(select.getString(R.string.yulan) + "(6)", text(select, R.id.btn_display));

		// the preview of the choice: the third page unchecked leaves five
		click(select, R.id.btn_display);
		ShowPicsActivity pics = (ShowPicsActivity) host.run(200);
		ViewPager pager = (ViewPager) pics.findViewById(R.id.show_pics_pager);
		assertEquals(6, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		host.run(100);
		click(pics, R.id.show_checkBox_cancel);
		assertFalse(((CheckBox) pics.findViewById(R.id.show_checkBox_cancel)).isChecked());
		click(pics, R.id.toplayout_right);
		returnResult(pics, select);
		host.run(100);
		assertEquals("图片和视频 5/6 ", text(select, R.id.title_left_text));

		// The grid's result goes to the folder screen first and then on to the publish screen, the
		// order in which they were started.
		click(select, R.id.toplayout_right);
		returnResult(select, folders);
		returnResult(folders, fatie);
		host.run(200);
		// Five pictures of the limit of six are now shown.
		assertEquals("5/6", text(fatie, R.id.publish_numText));
		List<String> chosen = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			// The publish screen's slot adapter holds LocalImageItem entries, in selection order.
			chosen.add(((LocalImageItem) slots.getAdapter().getItem(i)).getImagePath());
		}
		assertEquals(Arrays.asList(shot, path(grid, 1), path(grid, 3), path(grid, 4), path(grid, 5)), chosen);
		// With five pictures, the sixth slot has no picture item.
		assertNull(slots.getAdapter().getItem(5));
	}

	private static String path(AbsListView grid, int position) {
		// The grid adapter's items are file paths, matching the _data column of the media store.
		return (String) grid.getAdapter().getItem(position);
	}

	@Test
	public void publishScreenNeedsAGameRefusesAnEmptyPostAndClosesOnPublishingWithoutShares() {
		FyjServer.User user = loggedIn("quick");
		// Without a gameid the publish screen shows a toast and finishes straight away.
		Activity noGame = host.open(FaTieActivity.class, new Intent());
		assertTrue(noGame.isFinishing());
		assertEquals("get gameid error", lastToast());

		MouLeiXuanBaActivity board = host.open(MouLeiXuanBaActivity.class, new Intent().putExtra("gameid", 8));
		host.run(300);
		click(board, R.id.fatie_linearlayout);
		FaTieActivity fatie = (FaTieActivity) host.run(200);
		EditText content = (EditText) fatie.findViewById(R.id.relese_dynamic_et_content);
		// Text that is only spaces is refused with the fatie_no_content toast. The screen stays
		// open and no post by this user reaches the server.
		content.setText("   ");
		click(fatie, R.id.toplayout_right);
		host.run(300);
		assertEquals(fatie.getString(R.string.fatie_no_content), lastToast());
		assertFalse(fatie.isFinishing());
		assertTrue(FyjServer.posts.values().stream().noneMatch(p -> p.uid == user.uid));

		content.setText("只有文字");
		click(fatie, R.id.toplayout_right);
		// Publishing goes over HTTP to FyjServer, so the test waits until the screen finishes.
		runUntil(fatie::isFinishing);
		// FyjServer's publishShowPost grants 5 exp through gainExp, and the app shows this
		// message.
		assertEquals("您增加了5经验！", lastToast());
		// The board gets the publish screen's result and reloads its list.
		returnResult(fatie, board);
		AbsListView list = ((PullToRefreshListView) board.findViewById(R.id.xuanba_tiezi_listview)).getRefreshableView();
		// The new post is expected at list position 1. Reloading is asynchronous, so the test
		// waits for it.
		runUntil(() -> "只有文字".equals(postText(list, 1)));
		assertEquals("只有文字", postText(list, 1));
		FyjServer.Post post = FyjServer.posts.values().stream().filter(p -> p.uid == user.uid).findFirst().get();
		// The post keeps the gameid 8 that the board was opened with.
		assertEquals(8, post.gameid);
		assertTrue(post.pics.isEmpty());
	}

	@Test
	public void publishesAPostWithTextEmojiPicturesAndVoiceThatTheBoardThenShows() throws Exception {
		FyjServer.User user = loggedIn("poster");
		MouLeiXuanBaActivity board = host.open(MouLeiXuanBaActivity.class, new Intent().putExtra("gameid", 7).putExtra("gamename", "棋牌"));
		host.run(300);
		click(board, R.id.fatie_linearlayout);
		FaTieActivity fatie = (FaTieActivity) host.run(200);
		AbsListView slots = (AbsListView) fatie.findViewById(R.id.relese_dynamic_gridView);

		// text and one emoji from each of the two emoji pages
		EditText content = (EditText) fatie.findViewById(R.id.relese_dynamic_et_content);
		content.setText("今晚开黑");
		click(fatie, R.id.select_biaoqing_btn);
		assertEquals(View.VISIBLE, fatie.findViewById(R.id.ll_face_container).getVisibility());
		ViewPager emoji = (ViewPager) fatie.findViewById(R.id.vPager);
		// One face is taken from each of the two emoji pages. After setCurrentItem and a run,
		// child page of the pager is expected to hold that page's grid.
		for (int page = 0; page < 2; page++) {
			emoji.setCurrentItem(page);
			host.run(100);
			AbsListView faces = (AbsListView) emoji.getChildAt(page).findViewById(R.id.gridview);
			faces.performItemClick(row(faces, 0), 0, 0);
		}
		// Picking a face appends its code to the text. Two ImageSpans then draw the two codes as
		// pictures.
		String text = "今晚开黑" + SmileUtils.ee_1 + SmileUtils.ee_21;
		assertEquals(text, content.getText().toString());
		assertEquals(2, content.getText().getSpans(0, text.length(), ImageSpan.class).length);

		// five pictures from the gallery, a large one from the camera
		slots.performItemClick(row(slots, 0), 0, 0);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.guide_main_albumsBtn));
		Activity folders = host.run(100);
		AbsListView folderList = (AbsListView) folders.findViewById(R.id.activity_localimage_grid);
		runUntil(() -> folderList.getAdapter() != null);
		int camera = text(row(folderList, 0), R.id.adapter_grid_group_title).equals("Camera") ? 0 : 1;
		folderList.performItemClick(row(folderList, camera), camera, camera);
		Activity select = host.run(300);
		AbsListView grid = (AbsListView) select.findViewById(R.id.activity_showimage_grid);
		String[] picked = new String[5];
		for (int i = 0; i < 5; i++) {
			// The path of each ticked row is kept, so the uploaded bytes can be compared with the
			// files later.
			click(row(grid, i).findViewById(R.id.adapter_grid_child_checkbox));
			picked[i] = (String) grid.getAdapter().getItem(i);
		}
		click(select, R.id.toplayout_right);
		returnResult(select, folders);
		returnResult(folders, fatie);
		host.run(200);
		assertEquals("5/6", text(fatie, R.id.publish_numText));

		// a shot that cannot be read: its preview says so and closes
		slots.performItemClick(row(slots, 5), 5, 5);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.guide_main_cameraUploadBtn));
		Intent damaged = shadowOf(fatie).getNextStartedActivityForResult().intent;
		// The camera is imitated by writing three bytes to the EXTRA_OUTPUT file, which cannot be
		// decoded as a picture.
		Files.write(new File(((Uri) damaged.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[] {1, 2, 3});
		// Like a camera that wrote to EXTRA_OUTPUT, the result is RESULT_OK with no data intent.
		shadowOf(fatie).receiveResult(damaged, Activity.RESULT_OK, null);
		Activity unreadable = host.run(300);
		assertTrue(unreadable instanceof FatieYuLanActivity);
		// The preview of an unreadable file shows the damaged-file toast and closes on its own.
		runUntil(unreadable::isFinishing);
		assertEquals("文件已损坏，或可能被删除", lastToast());
		host.run(200);

		slots.performItemClick(row(slots, 5), 5, 5);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.guide_main_cameraUploadBtn));
		Intent shot = shadowOf(fatie).getNextStartedActivityForResult().intent;
		File photo = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The camera writes into this folder, so the app has to create it before starting the
		// capture.
		assertTrue(photo.getParentFile().isDirectory());
		// A 160-pixel noise picture comes to over 50000 bytes (see writePicture), so it can be
		// told apart from the smaller compressed cover checked later.
		writePicture(photo, 160, 99);
		assertTrue(photo.length() > 50000);
		shadowOf(fatie).receiveResult(shot, Activity.RESULT_OK, null);
		FatieYuLanActivity preview = (FatieYuLanActivity) host.run(300);
		click(preview, R.id.toplayout_right);
		returnResult(preview, fatie);
		host.run(200);
		assertEquals("6/6", text(fatie, R.id.publish_numText));
		assertEquals(6, slots.getAdapter().getCount());

		// the second picture removed, the camera's chosen as the cover
		slots.performItemClick(row(slots, 1), 1, 1);
		FatieTupianActivity viewer = (FatieTupianActivity) host.run(200);
		// The viewer numbers pictures from 1, so slot index 1 shows 2 of 6.
		assertEquals("2/6", text(viewer, R.id.fatie_tupian_num));
		click(viewer, R.id.fatie_tupian_delete);
		returnResult(viewer, fatie);
		host.run(200);
		assertEquals("5/6", text(fatie, R.id.publish_numText));
		// Removing index 1 shifts the camera photo from slot 5 to slot 4: picked 0, 2, 3, 4, then
		// the photo.
		slots.performItemClick(row(slots, 4), 4, 4);
		viewer = (FatieTupianActivity) host.run(200);
		click(viewer, R.id.fatie_tupian_cover);
		returnResult(viewer, fatie);
		host.run(200);
		assertEquals(View.VISIBLE, row(slots, 4).findViewById(R.id.dynamic_item_firstPage).getVisibility());
		assertEquals(View.INVISIBLE, row(slots, 0).findViewById(R.id.dynamic_item_firstPage).getVisibility());

		// a voice held for over two seconds, then played back
		View rec = fatie.findViewById(R.id.fatie_recBtn);
		// ACTION_DOWN at (5, 5) starts the recording; ACTION_UP at 2400 ms ends it.
		rec.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		long pressed = System.currentTimeMillis();
		host.run(2400);
		// Both the screen's scheduled work (host.run) and real time are brought to 2400 ms before
		// release. Math.max keeps the sleep from going negative, which Thread.sleep would reject.
		// The length then shows as 2 seconds, not the too-short toast.
		Thread.sleep(Math.max(0, 2400 - (System.currentTimeMillis() - pressed)));
		rec.dispatchTouchEvent(MotionEvent.obtain(0, 2400, MotionEvent.ACTION_UP, 5, 5, 0));
		host.run(100);
		assertEquals("2\"", text(fatie, R.id.fatie_rec_lenth));
		assertFalse("录制时间过短".equals(lastToast()));
		File voice = new File(Environment.getExternalStorageDirectory(), "quanonix/voice_temp.amr");
		assertTrue(voice.exists());
		MediaPlayer[] player = new MediaPlayer[1];
		// The create listener catches the MediaPlayer the screen builds, so its playing state can
		// be checked.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
		// ShadowMediaPlayer needs media info registered for a data source before it will play it;
		// here the voice file is given a 2000 ms length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
		click(fatie, R.id.fatie_play);
		assertTrue(player[0].isPlaying());

		// shares to Weibo (signing in first), WeChat moments and Qzone
		click(fatie, R.id.send_to_weibo_btn);
		assertEquals("授权成功", lastToast());
		click(fatie, R.id.send_to_weixin_btn);
		click(fatie, R.id.send_to_qqzone_btn);

		int before = FyjServer.posts.size();
		click(fatie, R.id.toplayout_right);
		// FyjServer's updateShareExp raises sharenum by one per call after publishing. The test
		// waits for all three shares to be counted.
		runUntil(() -> FyjServer.posts.values().stream().anyMatch(p -> p.uid == user.uid && p.sharenum == 3));
		assertEquals(before + 1, FyjServer.posts.size());
		FyjServer.Post post = FyjServer.posts.values().stream().filter(p -> p.uid == user.uid).findFirst().get();
		assertEquals(7, post.gameid);
		assertEquals(text, post.content);
		assertEquals(5, post.pics.size());
		// the cover goes first, compressed; the others as they are, the removed one not at all
		assertEquals(1, post.pics.get(0).get("homeflag"));
		byte[] cover = stored(post, 0);
		// The cover is smaller than the source PNG and starts with 0xFF 0xD8, the JPEG
		// start-of-image marker, so the app re-encoded it.
		assertTrue(cover.length < photo.length() && (cover[0] & 0xff) == 0xff && (cover[1] & 0xff) == 0xd8);
		// Indexes into picked of the gallery pictures left after picked[1] was deleted, in slot
		// order.
		int[] kept = {0, 2, 3, 4};
		for (int i = 0; i < 4; i++) {
			assertEquals(0, post.pics.get(i + 1).get("homeflag"));
			// The other pictures are uploaded byte for byte, with no re-encoding.
			assertArrayEquals(Files.readAllBytes(new File(picked[kept[i]]).toPath()), stored(post, i + 1));
		}
		assertEquals(3, post.sharenum);

		// back on the board, the list shows the new post first
		click(fatie, R.id.toplayout_left);
		returnResult(fatie, board);
		AbsListView list = ((PullToRefreshListView) board.findViewById(R.id.xuanba_tiezi_listview)).getRefreshableView();
		// The board reloads after the result and shows the new post at position 1.
		runUntil(() -> text.equals(postText(list, 1)));
		assertEquals(text, postText(list, 1));
	}

	/** The text of a post row in a board's list, or null when the row shows no post. */
	private static String postText(AbsListView list, int position) {
		// A position with no row, or a row without the post text view, gives null instead of
		// throwing.
		View row = row(list, position);
		View content = row == null ? null : row.findViewById(R.id.tieba_neirong_text);
		// The post text is the first child of the tieba_neirong_text container.
		return content == null ? null : ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString();
	}

	private static byte[] stored(FyjServer.Post post, int index) {
		// Each pic entry's URL is the server base followed by the stored path.
		String url = (String) post.pics.get(index).get("pic");
		// FyjServer keeps uploads in files keyed by the path from /upload/ onwards, so cutting the
		// URL there finds the stored bytes.
		return FyjServer.files.get(url.substring(url.indexOf("/upload/")));
	}

	private static void click(View view) {
		// A missing view fails as an assertion instead of a NullPointerException.
		assertNotNull(view);
		view.performClick();
	}
}
