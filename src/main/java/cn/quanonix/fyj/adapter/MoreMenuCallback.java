/*
 * Fills the popup built by PersonPopupHelper. For each slot it sets a label and icon from the
 * favorite and follow states held by the MoreMenuClickListener parent, and attaches a click
 * listener that reaches the adapter through that parent. isFavorite picks between two layouts:
 * when true, the follow slot shows follow state; when false, it shows favorite state and the
 * favorite slot shows caozuo3.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.PersonPopupListener;

class MoreMenuCallback implements PersonPopupListener {

	private final String caozuo1;
	private final String caozuo2;
	private final String caozuo3;
	private final String caozuo4;
	private final String caozuo5;
	private final boolean isFavorite;

	final MoreMenuClickListener parent;
	
	
	MoreMenuCallback(MoreMenuClickListener parent, boolean isFavorite,
			String caozuo1, String caozuo2, String caozuo3,
			String caozuo4, String caozuo5) {
		super();
		this.parent = parent;
		this.isFavorite = isFavorite;
		this.caozuo1 = caozuo1;
		this.caozuo2 = caozuo2;
		this.caozuo3 = caozuo3;
		this.caozuo4 = caozuo4;
		this.caozuo5 = caozuo5;
	}

	@Override
	public void onFavoriteClick(View favorite, TextView favoriteText,
			ImageView favoriteImage, PopupWindow popwin) {
		// Label and icon are set only when favoriteText is present; the click listener below is
		// attached in every case.
		if (favoriteText != null) {
			if (isFavorite) {
				boolean f = parent.favoriteState == 0 ? true : false;
				favoriteText.setText(f ? caozuo1 : caozuo2);
				favoriteImage.setImageResource(f ? R.drawable.sc_icon : R.drawable.ysc_icon);
			}else {
				favoriteText.setText(caozuo3);
			}
		}
		favorite.setOnClickListener(new MenuConfirmClickListener(this,isFavorite,popwin));
		
	}

	@Override
	public void onReportClick(View report, TextView reportText,
			ImageView reportImg, PopupWindow popwin) {
		report.setOnClickListener(new MenuCancelClickListener(this,
				popwin));
	}

	@Override
	public void onFollowClick(View follow, TextView followText,
			ImageView followImg, PopupWindow popwin) {
		if (isFavorite) {
			// For example, followState 0 shows caozuo4 with gz_icon, while followState 2 shows
			// caozuo5 with qxgz_icon.
			boolean f = parent.followState == 0 ? true : false;
			followText.setText(f ? caozuo4 : caozuo5);
			followImg.setImageResource(f ? R.drawable.gz_icon : R.drawable.qxgz_icon);
		}else {
			boolean f = parent.favoriteState == 0 ? true : false;
			followText.setText(f ? caozuo1 : caozuo2);
			followImg.setImageResource(f ? R.drawable.sc_icon : R.drawable.ysc_icon);
		}
		
		// isFavorite is passed on as the listener's isFollow flag.
		follow.setOnClickListener(new MenuToggleClickListener(this,isFavorite,
						popwin));
		
	}
}
