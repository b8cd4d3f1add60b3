/*
 * Shows a single user message. onCreate reads the message ID from the intent, hides the content
 * behind a progress bar and starts UserInfoLoadTask. That task and the two click listeners reach
 * back into the package-private views, api, userId and msgId, and showContent reveals the message
 * and avatar after loading. Tapping the avatar opens the profile for userId, and tapping the back
 * area closes the screen.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

public class YongHuXiaoXiXiangQingActivity extends Activity {

	TextView titleText;
	TextView messageText;
	private ImageView cancelImage;
	private LinearLayout backLayout;
	CircleImageView avatarView;
	private ProgressBar progressBar;
	ServerApi api;
	int userId;
	int msgId;
	private UserInfoLoadTask loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yonghu_xiaoxi_xiangqing_activity);
		MyApplication.getInstance().pushActivity(this);
		api = new ServerApi(getApplicationContext());
		// A missing "msgid" extra gives 0.
		msgId = getIntent().getIntExtra("msgid", 0);
		initViews();
		showLoading();
		loadMessage();
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progress);
		backLayout = (LinearLayout) findViewById(R.id.toplayout_left);
		avatarView = (CircleImageView) findViewById(R.id.touxiang_image);
		cancelImage = (ImageView) findViewById(R.id.cancle_image);
		cancelImage.setImageResource(R.drawable.title_cancle_image);
		titleText = (TextView) findViewById(R.id.title_left_text);
		messageText = (TextView) findViewById(R.id.xiaoxi_neirong_text);
		titleText.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(new BackClickListener(this));
		avatarView.setOnClickListener(new ProfileClickListener(this));
	}

	private void showLoading() {
		messageText.setVisibility(View.GONE);
		avatarView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	final void showContent() {
		messageText.setVisibility(View.VISIBLE);
		avatarView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	private void loadMessage() {
		cancelLoad();
		// Any earlier load is cancelled first, so only one task writes into the views; the task is
		// started with no parameters.
		loadTask = (UserInfoLoadTask) new UserInfoLoadTask(this).execute(new String[0]);
	}

	private void cancelLoad() {
		if (loadTask != null) {
			// cancel(true) may interrupt the background thread, and clearing the reference makes a
			// second cancelLoad do nothing.
			loadTask.cancel(true);
			loadTask = null;
		}
	}
}
