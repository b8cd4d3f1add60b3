/*
 * Selection listener for the channel grid: any selected item shows the same fixed toast, whatever
 * its position, and clearing the selection does nothing.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import cn.quanonix.fyj.utils.ToastUtils;

class GridItemSelectedListener implements OnItemSelectedListener {
	final ChannelFragment owner;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		ToastUtils.show(owner.getActivity(), "其他专区");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	GridItemSelectedListener(ChannelFragment owner) {
		this.owner = owner;
	}
}
