/*
 * Shows a static title-bar screen that loads its layout, sets a cancel icon and a title from a
 * string resource, and closes when the left title area is tapped.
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

public class MianzeShengmingActivity extends Activity implements OnClickListener {

	private View leftLayout;

	private void initViews() {
		leftLayout = (View) findViewById(R.id.toplayout_left);
		leftLayout.setOnClickListener(this);
		((ImageView) findViewById(R.id.cancle_image))
				.setImageResource(R.drawable.title_cancle_image);
		((TextView) findViewById(R.id.title_left_text)).setText(getResources()
				.getString(R.string.mianze_shengming_title));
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

		setContentView(R.layout.mianze_shengming_activity);
		// The activity registers with MyApplication before its views are wired.
		MyApplication.getInstance().pushActivity(this);
		initViews();
	}
}
