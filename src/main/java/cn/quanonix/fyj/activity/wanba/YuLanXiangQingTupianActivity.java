/*
 * Builds one inflated page per picture url, each with its own click, long-click and touch
 * listeners, and hands the list to the pager adapter. The pager reports page changes back here;
 * onPageSelected keeps the current index in position and shows it as "n/total". A long press leads
 * through showSavePopup to saveImageToGallery, which copies the image loader's disk-cache file
 * into the public Pictures folder. The popup is kept in savePopup so that onDestroy can dismiss
 * it.
 */
package cn.quanonix.fyj.activity.wanba;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.ViewPagerAdapter;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.FileUtils;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.view.photescale.PhotoView;
import cn.quanonix.fyj.view.photescale.ScrollViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A post's pictures full screen ("imageUrls", opened at "position"): swipe between them, pinch to
 * zoom, tap to close, long press to save the picture to the gallery.
 */
public class YuLanXiangQingTupianActivity extends Activity implements OnPageChangeListener {
	float downX;
	float downY;
	/**
	 * Index of the shown page. It starts at the "position" extra (0 if absent) and follows every
	 * page change.
	 */
	int position;
	PopupWindow savePopup;
	private ArrayList<String> imageUrls;
	private TextView indexText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yulan_xiangqing_tupian_activity);
		MyApplication.getInstance().pushActivity(this);
		// "imageUrls" must be present, because the loop below iterates it and onPageSelected reads
		// its size.
		imageUrls = getIntent().getStringArrayListExtra("imageUrls");
		position = getIntent().getIntExtra("position", 0);
		indexText = (TextView) findViewById(R.id.yulan_tupian_index);
		ArrayList pages = new ArrayList();
		for (String url : imageUrls) {
			View page = getLayoutInflater().inflate(R.layout.picdisplay_item, null);
			PhotoView photoView = (PhotoView) page.findViewById(R.id.picdisplay_photoview);
			ImageLoaderHelper.displayImage(photoView, url);
			photoView.setOnClickListener(new PictureClickListener(this));
			photoView.setOnLongClickListener(new PictureLongClickSaveListener(this, url));
			page.setOnTouchListener(new PictureTouchListener(this));
			pages.add(page);
		}
		ScrollViewPager pager = (ScrollViewPager) findViewById(R.id.yulan_tupian_pager);
		pager.setAdapter(new ViewPagerAdapter(pages));
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(position);
		// setCurrentItem does not report a page change when the index is already current (for
		// example 0), so onPageSelected is called directly to fill in the counter.
		onPageSelected(position);
	}

	/**
	 * Offers to save the picture at url (page index) in a popup over the bottom of the screen.
	 */
	void showSavePopup(View anchor, int index, String url) {
		View view = getLayoutInflater().inflate(R.layout.save_dialog_person, null);
		// The popup fills the window and is focusable. A tap on firstView is handled the same way
		// as the cancel button.
		savePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// Only the album option is offered; the file option is hidden.
		view.findViewById(R.id.save_to_file).setVisibility(View.GONE);
		view.findViewById(R.id.save_to_albumsBtn).setOnClickListener(new ConfirmSaveClickListener(this, url));
		view.findViewById(R.id.save_to_cancel).setOnClickListener(new CancelSaveClickListener(this));
		view.findViewById(R.id.firstView).setOnClickListener(new CancelSaveClickListener(this));
		savePopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Copies the downloaded picture from the image cache into the public Pictures folder and has
	 * the media scanner add it to the gallery.
	 */
	void saveImageToGallery(String url) {
		// Only a picture already in the loader's disk cache can be saved. A picture that has not
		// been downloaded yet leads to the failure toast.
		File cached = ImageLoader.getInstance().getDiskCache().get(url);
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File saved = null;
		// The folder is created if it is missing. If mkdirs fails, nothing is copied.
		if (cached != null && cached.exists() && (dir.exists() || dir.mkdirs())) {
			try {
				FileInputStream in = new FileInputStream(cached);
				// The name is the cache file's name plus ".jpg", so saving the same picture twice
				// targets the same file name.
				saved = FileUtils.saveStream(dir.getPath() + "/", cached.getName() + ".jpg", in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A null result and an empty file both count as failure.
		if (saved != null && saved.length() > 0) {
			// The scan makes the new file appear in the gallery.
			MediaScannerConnection.scanFile(this, new String[] { saved.getPath() }, null, null);
			ToastUtils.showToast(this, "保存至您的相册成功");
		} else {
			ToastUtils.showToast(this, "保存失败");
		}
	}

	@Override
	public void onPageSelected(int index) {
		position = index;
		// Shown 1-based: with 5 pictures, index 2 reads "3/5".
		indexText.setText((index + 1) + "/" + imageUrls.size());
	}

	@Override
	public void onPageScrolled(int index, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before the activity goes, because a PopupWindow left showing on a
		// destroyed activity leaks its window.
		if (savePopup != null)
			savePopup.dismiss();
		MyApplication.getInstance().finishActivity(this);
		super.onDestroy();
	}
}
