/*
 * Previews a local picture from the filepath extra. onCreate creates PreviewHandler before
 * starting LoadImageThread, and both are given this activity. The gallry extra chooses both the
 * right button's label and what onClick returns.
 */
package cn.quanonix.fyj.activity.wanba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.localpic.LocalImageActivity;
import cn.quanonix.fyj.localpic.LocalImageItem;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * 单张图片预览。拍照后("filepath")确认时带回 backfile，结果7；从相册网格打开("gallry")时可选中这张图片，
 * 加入 LocalImageActivity.selectedImages 后以结果2带回 position
 */
public class FatieYuLanActivity extends Activity implements View.OnClickListener {

	static final int LOAD_BITMAP = 1;
	Handler handler;
	String imagePath;
	ImageView imageView;
	private boolean fromGallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fatie_yulan_activity);
		MyApplication.getInstance().pushActivity(this);
		imagePath = getIntent().getStringExtra("filepath");
		fromGallery = getIntent().getBooleanExtra("gallry", false);
		imageView = (ImageView) findViewById(R.id.fatie_yulan_iv);
		((ImageView) findViewById(R.id.cancle_image)).setImageResource(R.drawable.title_cancle_image);
		((TextView) findViewById(R.id.title_right_text)).setText(fromGallery ? R.string.select : R.string.queding);
		findViewById(R.id.toplayout_left).setOnClickListener(this);
		findViewById(R.id.toplayout_right).setOnClickListener(this);
		// The handler is created before the thread starts, so it already exists by the time the
		// thread runs.
		handler = new PreviewHandler(this);
		new LoadImageThread(this).start();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.toplayout_left) {
			finish();
			return;
		}
		Intent intent = new Intent();
		// Camera mode always returns the same path it was given.
		if (!fromGallery) {
			intent.putExtra("backfile", imagePath);
			setResult(7, intent);
		} else if (!Boolean.TRUE.equals(getIntent().getSerializableExtra("isSelect"))) {
			// 已选满时不能再选
			if (getIntent().getBooleanExtra("ismax", false)) {
				ToastUtils.showToast2(this, R.string.pic_max);
				return;
			}
			// Reached only when the picture is not marked as selected; a missing isSelect extra
			// counts as not selected.
			LocalImageItem item = new LocalImageItem();
			item.setImagePath(imagePath);
			// The item records LocalImageActivity.pendingFolder as its sort index.
			item.setSortIndex(LocalImageActivity.pendingFolder);
			LocalImageActivity.selectedImages.add(item);
			// The position is -1 when the caller gave none.
			intent.putExtra("position", getIntent().getIntExtra("position", -1));
			setResult(2, intent);
		}
		// A gallery picture that was already selected reaches this point with no result set, so
		// the caller gets a cancel.
		finish();
	}
}
