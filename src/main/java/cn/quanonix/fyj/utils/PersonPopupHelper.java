/*
 * Builds and shows a drop-down PopupWindow of person actions below an anchor view. It inflates a
 * three-action layout when showReport is true and a two-action layout otherwise, then passes the
 * button, label and icon views to the PersonPopupListener together with the popup, so the listener
 * attaches its own handlers. All listener calls happen synchronously before the popup is shown.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quanonix.fyj.R;

public class PersonPopupHelper {


	public static void showPersonPopup(boolean showReport, Context context,
			View view, final PersonPopupListener listener) {

		final PopupWindow popupWindow = new PopupWindow(context);

		View contentView = null;

		if (showReport) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.person_pop_three, null);

			final View followBtn = contentView
					.findViewById(R.id.person_pop_followBtn);
			final TextView persion_follow_name=(TextView) contentView.findViewById(R.id.person_pop_follow);
			final ImageView followIv = (ImageView) contentView
					.findViewById(R.id.person_pop_follow_iv);

			// The listener receives views and the popup rather than click events, so it can set
			// click handlers and close the popup itself.
			listener.onFollowClick(followBtn, persion_follow_name,followIv,popupWindow);

			final View favoBtn = contentView.findViewById(R.id.person_pop_favoBtn);// 加关注
			final TextView persionFavoName = (TextView) contentView
					.findViewById(R.id.person_pop_favo);
			final ImageView favoIv = (ImageView) contentView
					.findViewById(R.id.pop_favo_iv);
			listener.onFavoriteClick(favoBtn, persionFavoName, favoIv, popupWindow);

			final View reportBtn = contentView
					.findViewById(R.id.person_pop_jubaoBtn);
			// The report action has no label or icon, so the listener gets null for both.
			listener.onReportClick(reportBtn, null, null, popupWindow);

		} else {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.person_pop_two, null);

			final View favoBtn = contentView
					.findViewById(R.id.person_pop_favoBtn);// 加关注
			final TextView persionFavoName = (TextView) contentView
					.findViewById(R.id.person_pop_favo);
			final ImageView favoIv = (ImageView) contentView
					.findViewById(R.id.pop_favo_iv);
			// In this layout the person_pop_favoBtn views are routed to onFollowClick, and
			// onFavoriteClick receives person_delete_favo_ivBtn with a null label and icon.
			listener.onFollowClick(favoBtn, persionFavoName, favoIv, popupWindow);

			final View cancelFollowBtn = contentView
					.findViewById(R.id.person_delete_favo_ivBtn);

			listener.onFavoriteClick(cancelFollowBtn, null, null, popupWindow);

		}

		popupWindow.setContentView(contentView);

		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Focusable lets the popup receive focus and key events such as back.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);

		// An empty BitmapDrawable gives the popup a background; on older platform versions
		// PopupWindow dismisses on back press or outside touch only when a background is set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.showAsDropDown(view);
	}

}
