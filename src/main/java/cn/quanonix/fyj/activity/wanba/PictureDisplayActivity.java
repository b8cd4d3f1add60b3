/*
 * Shows one or more pictures in a swipeable pager and lets the user save a shown picture. onCreate
 * sets the layout and calls setupAdapter, which builds the pages from intent extras, before
 * setupPager, which attaches that adapter to the pager, so this order is required. A nonzero
 * "type" extra gives one page per entry of the "pics" list; type 0 gives a single head image,
 * decoded from the "headfile" path when that file exists and otherwise loaded from "headurl"
 * through ImageLoader. Long-pressing the head image opens a translucent dialog whose save button
 * adds the bitmap to the media store and writes a copy into the public Downloads folder. Tapping
 * the head image closes the screen.
 */
package cn.quanonix.fyj.activity.wanba;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.PhotoPagerAdapter;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.view.photescale.PhotoView;
import cn.quanonix.fyj.view.photescale.ScrollViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class PictureDisplayActivity extends Activity {

	/**
	 * Page views handed to PhotoPagerAdapter: one per picture in list mode, exactly one in
	 * head-image mode.
	 */
	private ArrayList views;
	private PhotoPagerAdapter adapter;
	private int position;
	/**
	 * Strings from the "pics" extra; only set in list mode.
	 */
	private ArrayList pics;
	private ScrollViewPager pager;
	private String headFile;
	private String headUrl;
	


	
	// 配置adapter
	private void setupAdapter() {

		// 0 is also the default when the extra is absent, so a caller that sends no type gets
		// head-image mode.
		int type = getIntent().getIntExtra("type", 0);
		if (type != 0) {

			views = new ArrayList();
			// The "pics" extra must be present here, since its size drives the loop below.
			pics = getIntent().getStringArrayListExtra("pics");
			// Only empty pages are inflated here; the picture strings go to PhotoPagerAdapter next
			// to them.
			for (int i = 0; i < pics.size(); i++) {
				View v = getLayoutInflater().inflate(
						R.layout.picdisplay_item, null);
				views.add(v);
			}
			adapter = new PhotoPagerAdapter(this, views, pics);

		} else {
			views = new ArrayList();
			View v = getLayoutInflater().inflate(
					R.layout.picdisplay_item, null);
			PhotoView pv = (PhotoView) v
					.findViewById(R.id.picdisplay_photoview);
			headFile = getIntent().getStringExtra("headfile");
			headUrl = getIntent().getStringExtra("headurl");
			// The local file is used only when the path is non-null, non-empty and exists on disk;
			// every other case falls back to the URL.
			if (headFile == null || (headFile.equals("") || !new File(headFile).exists())) {
				// For the URL path the bitmap and the long-press save are attached by
				// PictureLoadListener once loading completes, so no save is offered before then.
				ImageLoader.getInstance().displayImage(headUrl,
						pv, ImageLoaderHelper.getDisplayOptions(),
						new PictureLoadListener(pv));
			} else {
				// The decoded bitmap is shown and also held by the long-press listener, which
				// saves this same bitmap.
				Bitmap myBitmap = BitmapFactory.decodeFile(headFile);
				pv.setImageBitmap(myBitmap);
				pv.setOnLongClickListener(new PictureLongClickListener(myBitmap));
			}
			// A single tap closes the activity in both branches.
			pv.setOnClickListener(new FinishClickListener());
			views.add(v);
			adapter = new PhotoPagerAdapter(this, views);
		}
	}


	/**
	 * Copies src to dst in one FileChannel transfer covering the whole source size. IO errors are
	 * printed and not rethrown, so the caller cannot tell whether the copy happened.
	 */
	private void copyFile(File src, File dst) {
		FileInputStream inStream = null;
		FileOutputStream outStream = null;
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			inStream = new FileInputStream(src);
			outStream = new FileOutputStream(dst);
			inChannel = inStream.getChannel();
			outChannel = outStream.getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inStream.close();
				inChannel.close();
				outStream.close();
				outChannel.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/* 设置Adapter */
	private void setupPager() {
		// Defaults to 0 when the extra is absent.
		position = getIntent().getIntExtra("position", 0);
		pager = (ScrollViewPager) findViewById(R.id.picture_display_pager);
		pager.setAdapter(adapter);
		// Only positions of 1 or more are set explicitly; position 0 keeps the pager on its
		// default first page. For example, position 3 opens page index 3.
		if (position - 1 >= 0) {
			pager.setCurrentItem(position);
		}
	}

	/**
	 * The album button is hidden, so the dialog offers only save-to-file and cancel.
	 */
	public void showSaveDialog(final Bitmap bitmap) {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.save_dialog_person);
		dialog.findViewById(R.id.save_to_albumsBtn).setVisibility(View.GONE);
		dialog.findViewById(R.id.save_to_cancel).setOnClickListener(new DismissDialogClickListener(dialog));
		dialog.findViewById(R.id.save_to_file).setOnClickListener(new SavePictureClickListener(bitmap, dialog));
		dialog.show();
	}
	
	/**
	 * Same dialog, but saving copies the original file's bytes into Downloads instead of
	 * re-encoding the bitmap, and tapping firstView also closes it.
	 */
	public void showFileSaveDialog(final Bitmap bitmap, final File file) {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.save_dialog_person);
		dialog.findViewById(R.id.save_to_albumsBtn).setVisibility(View.GONE);
		dialog.findViewById(R.id.save_to_cancel).setOnClickListener(new CancelDialogClickListener(dialog));
		dialog.findViewById(R.id.firstView).setOnClickListener(new CloseDialogClickListener(dialog));
		dialog.findViewById(R.id.save_to_file).setOnClickListener(new SaveOrCopyPictureClickListener(bitmap, file, dialog));
		dialog.show();
		
	}

	
	/* 生命周期 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			// Must precede setupPager, which looks up the pager in this layout.
			setContentView(R.layout.picture_display_activity);
		MyApplication.getInstance().pushActivity(this);
		setupAdapter();
		setupPager();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	/* 点击事件 */
	/* 长按 显示popview(点击保存当前图片)*/
	/*内部类 */
	class PictureLongClickListener implements View.OnLongClickListener {
		private Bitmap bitmap;
		
		public PictureLongClickListener(Bitmap bitmap) {
			this.bitmap = bitmap;
		}
		
		@Override
		public boolean onLongClick(View v) {
			showSaveDialog(bitmap);
			// Returning false reports the long press as not consumed.
			return false;
		}
		
	}
	
	class SavePictureClickListener implements View.OnClickListener {
		private Bitmap bitmap;
		private Dialog dialog;
		
		public SavePictureClickListener(Bitmap bitmap, Dialog dialog) {
			this.bitmap = bitmap;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// insertImage returns the new image's content URI as a string. Its last path segment
			// names the Downloads copy: a URI ending in "/42" gives "42.jpg".
			String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
					null, null);
			// Any exception here, including a null URI from insertImage, skips the Downloads copy
			// without notice. The toast and dismiss below run either way.
			try {
				String[] split = url.split("/");
				String name = split[split.length - 1];
				File filename = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
								name + ".jpg");
				// The bitmap is written in PNG format, where the quality value 100 has no effect.
				bitmap.compress(CompressFormat.PNG, 100,
						new FileOutputStream(filename));
			} catch (Exception e) {
			}
			
			Toast toast = Toast.makeText(PictureDisplayActivity.this, "保存至您的相册、文件成功",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 51);
			toast.show();
			dialog.dismiss();
		}
		
	}
	
	class CancelDialogClickListener implements View.OnClickListener {
		private Dialog dialog;
		
		public CancelDialogClickListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
		
	}
	
	class CloseDialogClickListener implements View.OnClickListener {
		private Dialog dialog;
		
		public CloseDialogClickListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
		
	}
	
	class SaveOrCopyPictureClickListener implements View.OnClickListener {
		private Bitmap bitmap;
		private Dialog dialog;
		private File file;
		
		public SaveOrCopyPictureClickListener(Bitmap bitmap, File file, Dialog dialog) {
			this.bitmap = bitmap;
			this.dialog = dialog;
			this.file = file;
		}

		@Override
		public void onClick(View v) {
			String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
					null, null);
			try {
				String[] split = url.split("/");
				String name = split[split.length - 1];
				File filename = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
								name + ".jpg");
				// The original file is copied byte for byte, while the bitmap still went to the
				// media store above.
				copyFile(file, filename);
			} catch (Exception e) {
			}
			
			Toast toast = Toast.makeText(PictureDisplayActivity.this, "保存至您的相册、文件成功",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 51);
			toast.show();
			
			
			dialog.dismiss();
		}
		
	}
	
	class DismissDialogClickListener implements View.OnClickListener {
		private Dialog dialog;

		public DismissDialogClickListener(Dialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
		
	}
	

	
	/**
	 * Only completion acts. On cancel or failure nothing is set here, so no long-press save is
	 * attached.
	 */
	class PictureLoadListener implements ImageLoadingListener {
		
		private PhotoView pv;
		
		public PictureLoadListener(PhotoView pv) {
			this.pv = pv;
		}
		

		@Override
		public void onLoadingCancelled(String arg0, View arg1) {
			
		}

		@Override
		public void onLoadingComplete(String arg0, View arg1,
				final Bitmap bitmap) {
			pv.setImageBitmap(bitmap);
			// The long-press listener is attached only after loading and captures the loaded
			// bitmap for saving.
			pv.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					showSaveDialog(bitmap);
					return false;
				}

				
			});
		}

		@Override
		public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
			
		}

		@Override
		public void onLoadingStarted(String arg0, View arg1) {
			
		}
		
	}
	
	class FinishClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
		
	}
	

	
}
