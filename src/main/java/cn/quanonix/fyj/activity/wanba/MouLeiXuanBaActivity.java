/*
 * Shows one game's board under a title bar: the left side closes the screen and the right side
 * opens the review screen for the same game. The game's id and name come in as intent extras. The
 * id is passed on unchanged to the review screen, and the name becomes the title.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.PostListFragment;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ShareActivity;

/**
 * A game's board: its post list (PostListFragment, which reads "gameid" from this screen's intent
 * and binds the refresh and publish bars), and the entry to the game's post review.
 */
public class MouLeiXuanBaActivity extends ShareActivity implements View.OnClickListener {
	private View backLayout;
	private View reviewLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mouleixuanba_activity);
		MyApplication.getInstance().pushActivity(this);
		((ImageView) findViewById(R.id.cancle_image)).setImageResource(R.drawable.title_cancle_image);
		((TextView) findViewById(R.id.title_left_text)).setText(getIntent().getStringExtra("gamename"));
		((TextView) findViewById(R.id.title_right_text)).setText(R.string.shenxuantie);
		backLayout = findViewById(R.id.toplayout_left);
		reviewLayout = findViewById(R.id.toplayout_right);
		backLayout.setOnClickListener(this);
		reviewLayout.setOnClickListener(this);
		// "all": every post of the board, newest first.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout, new PostListFragment("all")).commit();
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by comparing identity with the two stored title-bar views, so both
		// fields must be set before any click can arrive.
		if (v == backLayout) {
			finish();
		} else if (v == reviewLayout) {
			Intent intent = new Intent(this, ShenXuanTieActivity.class);
			// A missing "gameid" extra is passed on as 0.
			intent.putExtra("gameid", getIntent().getIntExtra("gameid", 0));
			startActivity(intent);
		}
	}
}
