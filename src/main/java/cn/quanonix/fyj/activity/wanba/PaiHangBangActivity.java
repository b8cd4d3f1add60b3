/*
 * Keeps two rank pages in a fixed list and lets TopTabController swap them into fragmentLayout as
 * the tabs of rank_tab_group change. On each switch the pending fragment transaction runs at once,
 * and then the chosen page is marked visible, which is what makes it load. openUserProfile picks
 * one's own or another user's profile page by comparing uids. The title bar's left side closes the
 * screen.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.CoinRankFragment;
import cn.quanonix.fyj.activity.home.LevelRankFragment;
import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.adapter.TabSwitchListener;
import cn.quanonix.fyj.adapter.TopTabController;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranks: the coin rank and the level rank, switched by two tabs (their fragments' names are crossed:
 * LevelRankFragment loads the coin order, CoinRankFragment the level order); a tapped avatar opens
 * that user's profile.
 */
public class PaiHangBangActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * The index in this list is the position that the tab listener gets, so the order of the adds
	 * fixes which page belongs to which tab.
	 */
	private final List fragments = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paihangbang_activity);
		MyApplication.getInstance().pushActivity(this);
		((ImageView) findViewById(R.id.cancle_image)).setImageResource(R.drawable.title_cancle_image);
		((TextView) findViewById(R.id.title_left_text)).setText(R.string.paihangbang);
		findViewById(R.id.toplayout_left).setOnClickListener(this);
		fragments.add(new LevelRankFragment());
		fragments.add(new CoinRankFragment());
		TopTabController tabController = new TopTabController(this, fragments, R.id.fragmentLayout,
				(RadioGroup) findViewById(R.id.rank_tab_group), 0);
		tabController.setTabSwitchListener(new TabSwitchListener() {
			@Override
			public void onTabSelected(RadioGroup group, int checkedId, int position) {
				// A rank page loads when made visible, so its view must exist first.
				getSupportFragmentManager().executePendingTransactions();
				((Fragment) fragments.get(position)).setUserVisibleHint(true);
			}
		});
	}

	/** Opens the user's profile: one's own profile page for oneself, another's otherwise. */
	public void openUserProfile(String uid) {
		Intent intent;
		// Element 1 of the stored user info is the signed-in uid; elsewhere the pair is sent as
		// uid, token from elements 1 and 0. uid must not be null, because equals is called on it.
		if (uid.equals(UserInfoPrefs.getUserInfo(this)[1])) {
			intent = new Intent(this, GeRenZiLiaoActivity.class);
		} else {
			intent = new Intent(this, TaRenZiLiaoActivity.class);
			// Only the other-user page gets the uid, as "ouid"; one's own profile page needs none.
			intent.putExtra("ouid", uid);
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The title bar's left side is the only view given this listener, so every click here
		// closes the screen.
		finish();
	}
}
