/*
 * Pager that previews every selected image, each page starting checked, and lets the user uncheck
 * pages. Confirming removes the unchecked items from LocalImageActivity.selectedImages and
 * finishes with result 3, which makes the selection screen rebuild its checked map; going back
 * changes nothing.
 */
package cn.quanonix.fyj.localpic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.BitmapUtils;
import cn.quanonix.fyj.view.photescale.PhotoView;
import cn.quanonix.fyj.view.photescale.ScrollViewPager;

import java.util.ArrayList;

public class ShowPicsActivity extends Activity implements OnPageChangeListener,
		View.OnClickListener {

	ScrollViewPager pager;
	private CheckBox selectCheckBox;
	private View leftButton;
	private View rightButton;
	ArrayList pageViews;
	/**
	 * One flag per page, indexed like selectedImages when the screen opened.
	 */
	boolean[] checkedFlags;
	private PicPagerAdapter pagerAdapter;
	private ArrayList paths;
	private String picNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showpics_activity);
		MyApplication.getInstance().pushActivity(this);
		picNumber=getIntent().getStringExtra("picNumber");
		initViews();
	}

	private void initViews() {
		pager = (ScrollViewPager) findViewById(R.id.show_pics_pager);
		pager.setOnPageChangeListener(this);
		selectCheckBox = (CheckBox) findViewById(R.id.show_checkBox_cancel);
		selectCheckBox.setChecked(true);
		((ImageView)findViewById(R.id.right_image)).setImageResource(R.drawable.edit_bg);
		leftButton = findViewById(R.id.toplayout_left);
		rightButton = findViewById(R.id.toplayout_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		updateTitle();
		pagerAdapter = new PicPagerAdapter(this);
		pagerAdapter = new PicPagerAdapter(this);
		pageViews = new ArrayList();
		paths = new ArrayList();
		// Paths are copied in selection order, so page i, paths[i], checkedFlags[i] and
		// selectedImages[i] line up.
		for (LocalImageItem item : (ArrayList<LocalImageItem>) LocalImageActivity.selectedImages) {
			paths.add(item.getImagePath());
		}
		checkedFlags = new boolean[paths.size()];
		for (int i = 0; i < paths.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.picdisplay_item,
					null);
			PhotoView photo = (PhotoView) view
					.findViewById(R.id.picdisplay_photoview);
			// Every page's bitmap is decoded here, all before the pager is set up.
			photo.setImageBitmap(BitmapUtils.decodeRotatedBitmap(this, (String) paths.get(i)));
			pageViews.add(view);
			checkedFlags[i] = true;
		}
		pager.setAdapter(pagerAdapter);
		// Attached after the initial setChecked(true), so the listener does not see that first
		// check.
		selectCheckBox.setOnCheckedChangeListener(new PicCheckListener(this));
	}

	private void updateTitle() {
		((ImageView) findViewById(R.id.cancle_image))
				.setImageResource(R.drawable.title_cancle_image);

		final TextView titleLeftText = (TextView) findViewById(R.id.title_left_text);

		final TextView titleRightText = (TextView) findViewById(R.id.title_right_text);
		// picNumber is the "selected/total" text from the caller, e.g. 2/6, and is null if the
		// caller never set it.
		titleRightText.setText("确定（"+picNumber+"）");
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The checkbox follows the stored flag of the page now shown, read through the pager's
		// current item.
		selectCheckBox.setChecked(checkedFlags[pager.getCurrentItem()]);
	}

	@Override
	public void onClick(View view) {
		if (view == leftButton) {
			finish();
		} else if (view == rightButton) {
			ArrayList<LocalImageItem> removes = new ArrayList();
			// Unchecked items are collected first and removed afterwards, since removing by index
			// inside this loop would shift later indices.
			for (int i = 0; i < checkedFlags.length; i++) {
				if (!checkedFlags[i]) {
					removes.add((LocalImageItem) LocalImageActivity.selectedImages.get(i));
				}
			}
			if (removes.size() > 0) {
				for (LocalImageItem localImageItem : removes) {
					LocalImageActivity.selectedImages.remove(localImageItem);
				}
			}
			setResult(3);
			finish();
		}
	}

}
