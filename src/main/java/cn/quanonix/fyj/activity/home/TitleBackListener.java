/*
 * A click listener whose onClick is empty, so taps on its view have no effect.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

class TitleBackListener implements View.OnClickListener {

	public void onClick(View v) {
	}
}
