/*
 * Shows the invite explanation screen. It sets the shared title bar's text and cancel icon,
 * registers itself through pushActivity, and closes when the left title area is tapped.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.myapplication.MyApplication;

public class YaoQingXiangQingActivity extends Activity implements
		View.OnClickListener {
	private View backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaoqing_xiangqing);
		MyApplication.getInstance().pushActivity(this);
		((TextView) findViewById(R.id.title_left_text))
				.setText(getResources().getString(R.string.yaoqingshuoming));
		((ImageView) findViewById(R.id.cancle_image))
				.setImageResource(R.drawable.title_cancle_image);

		// Only the left title area is wired, so onClick ignores any other view.
		backLayout = findViewById(R.id.toplayout_left);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			finish();
		}
	}
}
