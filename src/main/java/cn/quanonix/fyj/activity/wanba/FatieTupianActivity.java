/*
 * onCreate reads the images and position extras, inflates one item view per image path and gives
 * both lists to ImagePagerAdapter. The pager opens at the given position. Page changes and touches
 * go to PageChangeListener and PagerTouchListener, both of which hold this activity. Both buttons
 * share onClick, which always returns the pager's current page.
 */
package cn.quanonix.fyj.activity.wanba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.ImagePagerAdapter;
import cn.quanonix.fyj.myapplication.MyApplication;

import java.util.ArrayList;

/**
 * 发帖界面的图片浏览：左右翻看已选图片，可删除当前图片(结果3)或设为首图(结果4)，结果带回 position
 */
public class FatieTupianActivity extends Activity implements View.OnClickListener {

	ViewPager viewPager;
	PagerAdapter pagerAdapter;
	TextView pageIndicator;
	float downX, downY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fatie_tupian_activity);
		MyApplication.getInstance().pushActivity(this);
		ArrayList images = getIntent().getStringArrayListExtra("images");
		int position = getIntent().getIntExtra("position", 0);
		ArrayList views = new ArrayList();
		// Exactly one view per path, so the views and images lists line up index by index.
		for (int i = 0; i < images.size(); i++) {
			views.add(getLayoutInflater().inflate(R.layout.fatie_tupian_item, null));
		}
		viewPager = (ViewPager) findViewById(R.id.fatie_tupian_pager);
		pageIndicator = (TextView) findViewById(R.id.fatie_tupian_num);
		pagerAdapter = new ImagePagerAdapter(this, views, images);
		viewPager.setAdapter(pagerAdapter);
		// The start page is set before the page listener is attached, so it never reaches
		// PageChangeListener. The indicator is set by hand below instead.
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setOnTouchListener(new PagerTouchListener(this));
		// Counts from 1: position 2 of 5 pictures shows 3/5.
		pageIndicator.setText((position + 1) + "/" + pagerAdapter.getCount());
		findViewById(R.id.fatie_tupian_delete).setOnClickListener(this);
		findViewById(R.id.fatie_tupian_cover).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("position", viewPager.getCurrentItem());
		// Any click that is not delete counts as cover, since only these two buttons use this
		// listener.
		setResult(view.getId() == R.id.fatie_tupian_delete ? 3 : 4, intent);
		finish();
	}
}
