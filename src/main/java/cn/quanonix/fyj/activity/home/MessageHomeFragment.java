/*
 * Hosts two child fragments, a conversation list and UserMessageFragment, as tabs inside
 * middle_zhanshi_layout. onCreateView inflates the layout once, loads all chat conversations,
 * wires the two tab buttons to their listeners and shows the xiaoxi tab. The listeners flip button
 * states and call switchTab. They share tabIndex with this class, and tabIndex decides whether the
 * target fragment is replaced, added, or only shown.
 */
package cn.quanonix.fyj.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.easemob.chat.EMChatManager;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.chat.ConversationListFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class MessageHomeFragment extends Fragment {

	ConversationListFragment xiaoxiFragment = new ConversationListFragment();

	UserMessageFragment tongzhiFragment = new UserMessageFragment();
	private View rootView;

	public List fragments = new ArrayList();
	/**
	 * Starts at 0 so the default tab replaces the container. The tongzhi listener raises it to 1
	 * before its first switch, so that fragment is added. Values of 2 or more then only hide and
	 * show.
	 */
	public int tabIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached in rootView and returned again when the view is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.xiaoxihome_fragment, null);
		}
		EMChatManager.getInstance().loadAllConversations();
		initViews(rootView);
		this.showDefaultTab();
		return rootView;
	}

	Button xiaoxiButton;
	Button tongzhiButton;

	/**
	 * tip picks the animation pair by button id, and any other id, including the 0 from
	 * showDefaultTab, gets the same pair as xiaoxi_btn. index 0 replaces the container, 1 adds
	 * fragment and then hides remove, and any other value only hides remove and shows fragment.
	 */
	public void switchTab(Fragment fragment, int tip, int index, Fragment remove) {

		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		if (tip == R.id.xiaoxi_btn) {
			transaction.setCustomAnimations(R.anim.fragment_slide_left_in,
					R.anim.fragment_slide_right_out2);
		} else if (tip == R.id.tongzhi_btn) {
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

		// commitAllowingStateLoss does not throw if the host state is already saved, and the back
		// stack entry lets the back key undo the switch.
		transaction.commitAllowingStateLoss();

	}

	private void showDefaultTab() {
		switchTab(xiaoxiFragment, 0, tabIndex, tongzhiFragment);
		// bindTabClicks already made this button clickable through setOnClickListener, so the
		// selected default tab is turned back to unclickable here.
		xiaoxiButton.setSelected(true);
		xiaoxiButton.setClickable(false);
	}

	public void initViews(View rootView) {
		// 查找界面id2
		this.xiaoxiButton = (Button) rootView.findViewById(R.id.xiaoxi_btn);
		this.tongzhiButton = (Button) rootView.findViewById(R.id.tongzhi_btn);
		bindTabClicks();
	}

	@SuppressLint("InlinedApi")
	public void bindTabClicks() {
		this.xiaoxiButton.setOnClickListener(new XiaoxiTabClickListener(this));
		this.tongzhiButton.setOnClickListener(new TongzhiTabClickListener(this));
	}
}
