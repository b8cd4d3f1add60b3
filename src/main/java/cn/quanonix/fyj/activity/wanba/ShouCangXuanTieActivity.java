/*
 * Shows the signed-in user's favourite posts in a FavoriteFragment, with a titled bar whose left
 * side gets a CloseClickListener.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.FavoriteFragment;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ShareActivity;

/**
 * My favourite posts: FavoriteFragment under a title bar whose back button closes the screen. A
 * ShareActivity, as the list's share buttons share through it.
 */
public class ShouCangXuanTieActivity extends ShareActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoucang_xuantie_activity);
		MyApplication.getInstance().pushActivity(this);
		((ImageView) findViewById(R.id.cancle_image)).setImageResource(R.drawable.title_cancle_image);
		((TextView) findViewById(R.id.title_left_text)).setText(R.string.wodeshoucang);
		findViewById(R.id.toplayout_left).setOnClickListener(new CloseClickListener(this));
		// replace rather than add, so fragmentLayout holds only this fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout, new FavoriteFragment()).commit();
	}
}
