/*
 * Click handler that passes its rankType to openUserProfile on the hosting PaiHangBangActivity.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.activity.wanba.PaiHangBangActivity;

/**
 * 监听，点击时交给排行榜页面处理
 *
 */
class RankClickListener implements View.OnClickListener {

	final CoinListAdapter adapter;

	private String rankType;

	public RankClickListener(CoinListAdapter adapter, String rankType) {
		this.adapter = adapter;
		this.rankType = rankType;
	}

	@Override
	public void onClick(View v) {
		// A null context skips the click; otherwise the context must be a PaiHangBangActivity for
		// the cast to succeed.
		if (adapter.context != null) {
			((PaiHangBangActivity) adapter.context).openUserProfile(rankType);
		}
	}
}
