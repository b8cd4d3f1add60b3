/*
 * Callbacks PersonPopupHelper invokes while building a popup; each gets an action view, a label
 * and icon that may be null where the layout has none, and the PopupWindow, so the implementer
 * attaches behaviour and can dismiss the popup.
 */
package cn.quanonix.fyj.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public interface PersonPopupListener {
	public void onFollowClick(final View followBtn,
			final TextView persion_follow_name, final ImageView followIv,
			final PopupWindow popupWindow);

	public void onReportClick(final View reportBtn,
			final TextView persion_follow_name, final ImageView followIv,
			final PopupWindow popupWindow);

	public void onFavoriteClick(final View favoBtn,
			final TextView persionFavoName, final ImageView favoIv,
			final PopupWindow popupWindow);
}
