/*
 * Shows the registration agreement, read from the asset file register_cn.txt and decoded as GBK,
 * under a title. Tapping the left title area closes the screen.
 */
package cn.quanonix.fyj.activity.init;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.myapplication.MyApplication;

import java.io.IOException;
import java.io.InputStream;

public class YongHuXieYiActivity extends Activity implements View.OnClickListener {

	private TextView serviceText;

	private View leftLayout;

	/**
	 * Sizes the buffer from available() and reads once. On IOException it prints the stack trace
	 * and returns the empty string it started with, leaving the text view blank.
	 */
	private String readAssetText(String path) {
		String json = "";
		try {
			InputStream is = getResources().getAssets().open(path);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			// Decoding with GBK means the asset must be stored in that encoding for the text to
			// display correctly.
			json = new String(buffer, 0, buffer.length, "GBK");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return json;
	}

	private void initViews() {
		serviceText = (TextView) findViewById(R.id.serviceTextDetails);
		String registerAgreement = readAssetText("register_cn.txt");
		serviceText.setText(registerAgreement);

		TextView titleLeftText = (TextView) findViewById(R.id.title_left_text);
		titleLeftText.setText(getString(R.string.zhucexiyishu));
		ImageView cancelImage = (ImageView) findViewById(R.id.cancle_image);
		cancelImage.setImageResource(R.drawable.title_cancle_image);

		leftLayout = findViewById(R.id.toplayout_left);
		leftLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the left title area is handled; it finishes the activity without a result.
		if (v == leftLayout) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yonghuxieyi_activity);

		// Registers this activity with MyApplication, as the registration screens also do.
		MyApplication.getInstance().pushActivity(this);

		initViews();
	}

}
