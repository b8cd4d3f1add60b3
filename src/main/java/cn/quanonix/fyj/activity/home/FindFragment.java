/*
 * Shows a list of recommended users, filled first from the list cached by UserInfoPrefs and
 * otherwise from the server via DiscoverLoadTask, which is handed this fragment and the refresh
 * flag. onCreateView reads the token and user id, registers a broadcast receiver, builds the views
 * and decides whether to load. Loaded items arrive through updateList, which adds them to the
 * shared users list, notifies the adapter, rewrites the cache and stops the refresh spin. Taps on
 * the search box, ranking button and shop area open other screens, and the refresh area reloads
 * with a three-second throttle.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.FansAdapter;
import cn.quanonix.fyj.activity.shop.ShopHomeActivity;
import cn.quanonix.fyj.activity.wanba.PaiHangBangActivity;
import cn.quanonix.fyj.activity.wanba.SearchActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.TransactionRecord;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.util.ArrayList;

/**
 * 发现页
 */
public class FindFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private String token;
	private String userId;
	Context context;
	private ListView userListView;
	ArrayList users;
	FansAdapter adapter;
	RelativeLayout refreshLayout;
	private RelativeLayout shopLayout;
	/**
	 * Time of the last accepted refresh tap; it starts at 0, so the first tap always passes the
	 * throttle.
	 */
	private long lastClickTime;
	private Animation rotateAnimation;
	private EditText searchBox;
	private AsyncTask loadTask;
	/**
	 * Set to true when a load task starts, and checked so a refresh tap is refused while it is
	 * true.
	 */
	boolean loading;
	private ImageView rankingButton;

	private void initViews() {
		// Unfocusable, so a tap on the search box reaches onClick and opens the search screen
		// instead of starting text entry.
		rootView.findViewById(R.id.query).setFocusable(false);

		this.searchBox = ((EditText) this.rootView.findViewById(R.id.query));
		this.searchBox.setOnClickListener(this);
		this.userListView = ((ListView) this.rootView
				.findViewById(R.id.tuijian_yonghu_list));
		this.users = new ArrayList();
		View footerView = LayoutInflater.from(this.context).inflate(
				R.layout.tuijian_haoyou_foot, null);
		this.userListView.addFooterView(footerView);
		// The adapter holds this users list, so later changes to the list only show after
		// notifyDataSetChanged.
		this.adapter = new FansAdapter(this.context, this.users, this.userId);
		userListView.setAdapter(this.adapter);
		refreshLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.shuaxin_layout));
		this.refreshLayout.setOnClickListener(this);
		rankingButton = ((ImageView) this.rootView
				.findViewById(R.id.paihangbang_layout));
		this.rankingButton.setOnClickListener(this);
		this.shopLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.shangcheng_layout));
		this.shopLayout.setOnClickListener(this);
	}
	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so each created view has one
	 * registration.
	 */
	private BroadcastReceiver quxiaoReceiver =new QuxiaoPingbiReceiver(this);

	private void registerReceiver(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.fyj.change_quxiao_pingbi");
		context.registerReceiver(this.quxiaoReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.context != null) {
			this.context.unregisterReceiver(this.quxiaoReceiver);
		}
	}

	/**
	 * With refresh true the list is replaced, otherwise appended to; an empty list only toasts and
	 * returns before the cache is saved or the spin is stopped.
	 */
	void updateList(boolean refresh, ArrayList list) {
		if (this.context != null) {
			if (refresh) {
				// Cleared even when list is null, in which case the empty users list is still
				// saved to the cache below.
				this.users.clear();
				if (list != null) {
					if (list.size() == 0) {
						adapter.notifyDataSetChanged();
						ToastUtils.showToast2(MyApplication.getInstance(), R.string.no_more_data);
						adapter.notifyDataSetChanged();
						return;
					}
					for (int i = 0; i < list.size(); i++) {
						this.users.add((TransactionRecord) list.get(i));
					}
					adapter.notifyDataSetChanged();
				}
			} else if (list != null) {
				if (list.size() == 0) {
					ToastUtils.showToast2(MyApplication.getInstance(), R.string.no_more_data);
					return;
				} else {
					for (int i = 0; i < list.size(); i++) {
						this.users.add((TransactionRecord) list.get(i));
					}
					this.adapter.notifyDataSetChanged();
				}
			} else {
				ToastUtils.showToast2(MyApplication.getInstance(),
						R.string.no_more_data);
			}
			// The third argument is passed as false.
			UserInfoPrefs.saveOAuthList(context, users, false);
			refreshLayout.clearAnimation();
		}
	}
	
	private void loadData(boolean refresh) {
		if (ScreenUtils.isNetworkConnected(context)) {
			 loadTask = new DiscoverLoadTask(this,new ServerApi(context), refresh);
			loading = true;
			// Arguments go in the order user id, token, "0", "3".
			loadTask.execute(new String[] { userId, token, "0", "3" });
		} else {
			ToastUtils
					.showToast2(context, R.string.network_error);
			refreshLayout.clearAnimation();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.rootView = 
				inflater.inflate(R.layout.faxian_activity, null);
		// Index 0 of the stored user info is read as the token and index 1 as the user id, the
		// same order the shop URL uses.
		this.token = UserInfoPrefs.getUserInfo(getActivity())[0];
		this.userId = UserInfoPrefs.getUserInfo(getActivity())[1];
		this.context = getActivity();
		registerReceiver(this.context);
		initViews();
		
		// The cached list replaces the one built in initViews, so a new adapter bound to it is set
		// below.
		this.users = UserInfoPrefs.getOAuthList(this.context);
		
		// Only an empty cache starts a server load; a non-empty cache is shown without a request.
		if (this.users.size() == 0) {
			loadData(true);
			adapter = new FansAdapter(context, users,this.userId);
			this.userListView.setAdapter(adapter);
		} else {
			this.adapter = new FansAdapter(context, this.users,this.userId);
			this.userListView.setAdapter(adapter);
		}
		this.rootView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return this.rootView;
	}


	@Override
	public void onClick(View v) {
		Intent intent;
		if (v == this.searchBox) {
			intent = new Intent(this.context, SearchActivity.class);
			this.startActivity(intent);
		} else if (v == refreshLayout) {
			// A tap less than 3000 ms after the last accepted one is refused, e.g. taps at 10000
			// and 12000 differ by 2000 and show the toast.
			if (System.currentTimeMillis() - this.lastClickTime < 3000L) {
				ToastUtils.showToast3(this.context, "你刷太快了");
				return;
			} else {
				if (loading == false) {
					// The list is emptied before loading, so loadData(false) appends to an empty
					// list and the result replaces the old one.
					users.clear();
					adapter.notifyDataSetChanged();
					lastClickTime = System.currentTimeMillis();
					rotateAnimation = AnimationUtils.loadAnimation(this.context,
							R.anim.tuijian_shuxin_rotate);
					LinearInterpolator iteratorLi = new LinearInterpolator();
					this.rotateAnimation.setInterpolator(iteratorLi);
					if (rotateAnimation != null) {
						this.refreshLayout.startAnimation(rotateAnimation);
					}
					// Loads with refresh false; the spin started above is stopped by
					// clearAnimation in updateList, or right away on a network error.
					loadData(false);

				} else {
					ToastUtils.showToast3(context,
							"正在刷新中");
				}

			}
		} else if (v == this.rankingButton) {
			intent = new Intent(this.getActivity(),
					PaiHangBangActivity.class);
			this.startActivity(intent);
		} else if (v == this.shopLayout) {
			Intent shopIntent = new Intent();
			// The shop URL carries the user id and token read again from stored user info.
			shopIntent
					.putExtra(
							"url",
							"https://shop.example/shop?uid="
									+ UserInfoPrefs.getUserInfo(this.getActivity())[1]
									+ "&token="
									+ UserInfoPrefs.getUserInfo(getActivity())[0]);
			shopIntent.setClass(this.getActivity(), ShopHomeActivity.class);
			this.startActivity(shopIntent);
		}
	}
}
