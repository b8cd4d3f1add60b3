/*
 * Hosts a ChannelFragment and a DynamicFragment as two tabs inside middle_zhanshi_layout.
 * onCreateView inflates the layout once, binds the tab buttons to PingdaoTabClickListener and
 * DongtaiTabClickListener, then shows the pingdao tab. The listeners update button states and call
 * switchTab. Together with this class they advance tabIndex, which decides whether the target
 * fragment replaces the container, is added, or is only shown.
 */
package cn.quanonix.fyj.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.quanonix.fyj.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class WanbaHomeFragment extends Fragment {

	ChannelFragment pingdaoFragment = new ChannelFragment();

	DynamicFragment dongtaiFragment = new DynamicFragment();
	private View rootView;

	public List fragments = new ArrayList();
	/**
	 * Passed to switchTab as its index: 0 for the default tab, 1 for the first dongtai switch, 2
	 * or more afterwards.
	 */
	public int tabIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.wanbazhuye_fragment, null);
		}
		initViews(rootView);
		this.showDefaultTab();
		return rootView;
	}

	Button pingdaoButton;
	Button dongtaiButton;

	/**
	 * pingdao_btn uses the slide_left_in and slide_right_out2 pair, dongtai_btn uses
	 * slide_right_in2 and slide_left_out, and any other id gets the pingdao pair. index 0
	 * replaces, 1 adds fragment and then hides remove, and any other value only hides remove and
	 * shows fragment.
	 */
	public void switchTab(Fragment fragment, int tip, int index,
			Fragment remove) {

		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		if (tip == R.id.pingdao_btn) {
			transaction.setCustomAnimations(R.anim.fragment_slide_left_in,
					R.anim.fragment_slide_right_out2);
		} else if (tip == R.id.dongtai_btn) {
			transaction.setCustomAnimations(R.anim.fragment_slide_right_in2,
					R.anim.fragment_slide_left_out);
		} else {
			transaction.setCustomAnimations(R.anim.fragment_slide_left_in,
					R.anim.fragment_slide_right_out2);
		}
		if (index == 0) {
			transaction.replace(R.id.middle_zhanshi_layout, fragment);
		} else if (index == 1) {
			transaction.add(R.id.middle_zhanshi_layout, fragment);
			transaction.hide(remove).show(fragment);
		} else {
			transaction.hide(remove).show(fragment);
		}
		transaction.addToBackStack(null);

		transaction.commitAllowingStateLoss();

	}

	private void showDefaultTab() {
		// tip 0 matches no button id, so the fallback animation is used; with tabIndex still 0
		// this replaces the container.
		switchTab(pingdaoFragment, 0, tabIndex, dongtaiFragment);
		pingdaoButton.setSelected(true);
		// setOnClickListener in bindTabClicks made the button clickable, so it is turned off here
		// once it becomes the selected tab.
		pingdaoButton.setClickable(false);
		pingdaoButton.setTextColor(Color.parseColor(getString(R.color.find_indictor_color)));

	}

	public void initViews(View rootView) {
		// 查找界面id2
		this.pingdaoButton = (Button) rootView.findViewById(R.id.pingdao_btn);
		this.dongtaiButton = (Button) rootView.findViewById(R.id.dongtai_btn);
		bindTabClicks();
	}

	@SuppressLint("InlinedApi")
	public void bindTabClicks() {
		this.pingdaoButton.setOnClickListener(new PingdaoTabClickListener(this));
		this.dongtaiButton.setOnClickListener(new DongtaiTabClickListener(this));
	}

}
