/*
 * Shows a static screen whose title comes from a string resource and whose left title area closes
 * it. On creation it registers itself with MyApplication through pushActivity.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.myapplication.MyApplication;

public class CaifuActivity extends Activity implements OnClickListener {

	private View leftLayout;

	/**
	 * The left title area is the only click target, and onClick finishes the activity when it is
	 * tapped.
	 */
	private void initViews() {
		leftLayout = (View) findViewById(R.id.toplayout_left);
		leftLayout.setOnClickListener(this);
		((ImageView) findViewById(R.id.cancle_image))
				.setImageResource(R.drawable.title_cancle_image);
		((TextView) findViewById(R.id.title_left_text)).setText(getResources()
				.getString(R.string.wodeCAIFU_text));
	}

	@Override
	public void onClick(View v) {

		if (v == leftLayout) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.caifu_activity);
		MyApplication.getInstance().pushActivity(this);

		initViews();
	}
}
