/*
 * Shows the coin leaderboard: a progress bar, the user's own order and counts, and a
 * pull-to-refresh list of entries. onCreateView reads the stored token and userId, registers the
 * change receiver and builds the views, but the first load only starts from setUserVisibleHint.
 * loadData starts a CoinLoadTask, and its result returns through deliverCoinData into
 * bindCoinData. The loading flag blocks both pull handlers until the task clears it. The page
 * counter grows after each non-empty load and decides whether showing the tab again reloads.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.CoinListAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ConnectionConfig;
import cn.quanonix.fyj.model.TreeNode;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;

import java.util.ArrayList;

public class CoinRankFragment extends Fragment implements PullRefreshListener {

	/**
	 * listView, adapter, context, token, userId and loading are package-private because
	 * CoinLoadTask and CoinChangeReceiver read or write them directly.
	 */
	PullToRefreshListView listView;
	CoinListAdapter adapter;
	private TextView tipsView;
	Context context;
	private View rootView;
	String token;
	String userId;
	private int page = 1;
	private ArrayList dataList;
	boolean loading;
	/**
	 * Registered in onCreateView and unregistered in onDestroy.
	 */
	private BroadcastReceiver changeReceiver = new CoinChangeReceiver(this);
	
	private void initViews() {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.level_list_listview);
		levelText = (TextView) rootView.findViewById(R.id.level_list_lv);
		mobaiedText = (TextView) rootView.findViewById(R.id.level_list_mobaied);
		mobaiText = (TextView) rootView.findViewById(R.id.level_list_mobai);
		myText = (TextView) rootView.findViewById(R.id.level_list_my);
		progressView = rootView.findViewById(R.id.level_probarPro);
		progressMaxView = rootView.findViewById(R.id.level_probarMax);
		progressText = (TextView) rootView.findViewById(R.id.progressTxt);
		int screenWidth = ScreenUtils.getScreenSize(getActivity())[0];
		// Splits the screen width into tenths, with six for the left panel and four for the right;
		// a 1080-px screen gives unit 108 and widths 648 and 432.
		int unit = screenWidth/10;
		View leftLayout = rootView.findViewById(R.id.leftLayout);
		leftLayout.getLayoutParams().width = unit*6;
		
		View rightLayout = rootView.findViewById(R.id.rightLayout);
		rightLayout.getLayoutParams().width = unit*4;
		
		// Full bar width in pixels is three and a half units minus 50 dp; with unit 108 and a
		// dipToPx(50) of 150, this is 378 − 150 = 228.
		barMaxWidth = (float) (unit*3.5-ScreenUtils.dipToPx(context, 50)*1.0f);
		dataList = new ArrayList();
		adapter = new CoinListAdapter(context, dataList, this);
		listView.setAdapter(adapter);
		listView.setMode(RefreshMode.BOTH);
		listView.setOnRefreshListener(this);
	}

	private void registerReceiver(Context context) {
		IntentFilter intent = new IntentFilter();
		intent.addAction("cn.fyj.change_coin_yi_mobai");
		context.registerReceiver(changeReceiver, intent);
	}

	// 供加载任务把结果交回本页
	static void deliverCoinData(CoinRankFragment fragment, boolean refresh, TreeNode treeNode) {
		fragment.bindCoinData(refresh, treeNode);
	}

	private void bindCoinData(boolean refresh, TreeNode treeNode) {
		// context is nulled in onDestroy, so a result that arrives after the fragment is destroyed
		// is dropped here.
		if(context == null) {
			return;
		}
		Context appContext = MyApplication.getInstance();
		
		int progress = treeNode.getColNo();
		int max = treeNode.getRowNo();
		progressMaxView.getLayoutParams().width = (int)barMaxWidth;
		// The filled part is scaled by progress/max in float arithmetic, so 228 × 3 / 4 gives 171
		// px, and the label reads 3/4.
		progressView.getLayoutParams().width = (int)(barMaxWidth*progress/max);
		progressText.setText(progress+"/"+max);
		
		myText.setText(appContext.getApplicationContext().getString(
				R.string.my_order)
				+ treeNode.getTitle());
		mobaiCount = treeNode.getStartIndex();
		mobaiMax = treeNode.getCount();
		mobaiedText.setText(appContext.getApplicationContext().getString(
				R.string.my_mobaied)
				+ treeNode.getEndIndex()+"/"+treeNode.getLevel());
		mobaiText.setText(appContext.getApplicationContext().getString(
				R.string.my_mobai)
				+ mobaiCount+"/"+mobaiMax);
		levelText.setText(treeNode.getPageNo()+"");
		ArrayList childList = treeNode.getChildren();
		// A refresh replaces the list. A non-empty page adds its items, hides the tip and advances
		// page from 1 to 2. An empty one shows the 暂无数据 tip while page is 1; otherwise it toasts
		// no_more_data and resets page to 1. A null list only resets page.
		if (refresh) {
			dataList.clear();
			if (childList == null) {
				this.page = 1;
				adapter.notifyDataSetChanged();
			} else if (childList.size() != 0) {
				for (int i = 0; i < childList.size(); i++) {
					dataList.add((ConnectionConfig) childList.get(i));
				}
				adapter.notifyDataSetChanged();
				this.page++;
				this.tipsView.setVisibility(View.GONE);
			} else if (this.page == 1) {
				this.tipsView.setVisibility(View.VISIBLE);
				this.tipsView.setText("暂无数据");
				adapter.notifyDataSetChanged();
			} else {
				this.tipsView.setVisibility(View.INVISIBLE);
				ToastUtils.show(appContext, (int) R.string.no_more_data);
				adapter.notifyDataSetChanged();
				this.page = 1;
			}
		} else if (childList == null) {
			// Without refresh, nothing is cleared. A null or empty list only toasts no_more_data
			// and leaves page unchanged, while a non-empty one is appended and advances page.
			ToastUtils.show(appContext, (int) R.string.no_more_data);
		} else if (childList.size() != 0) {
			for (int i = 0; i < childList.size(); i++) {
				dataList.add((ConnectionConfig) childList.get(i));
			}
			adapter.notifyDataSetChanged();
			this.page++;
			this.tipsView.setVisibility(View.GONE);
		} else {
			ToastUtils.show(appContext, (int) R.string.no_more_data);
		}
	
	}
	private void loadData(boolean refresh) {
		if(ScreenUtils.isNetworkAvailable(this.context)){
        	
        	ServerApi apiClient = new ServerApi(getActivity());
        	// AsyncTask skips onPostExecute for a cancelled task, so only the newest task's result
        	// is bound.
        	if(loadTask != null) {
        		loadTask.cancel(true);
        	}
        	loadTask = new CoinLoadTask(this,apiClient, refresh);
        	loading = true;
            loadTask.execute(new String[0]);
        }else{
        	ToastUtils.show(this.context, (int) R.string.network_error);
        	listView.onRefreshComplete();
        }
	}
	int mobaiCount;
	int mobaiMax;
	public void incrementMobai() {
		mobaiCount++;
		mobaiText.setText(this.context.getApplicationContext().getString(
				R.string.my_mobai)
				+(mobaiCount)+"/"+mobaiMax);
	}
	
	private TextView levelText;
	private TextView mobaiText;
	private TextView mobaiedText;
	private TextView myText;
	private View progressView;
	private View progressMaxView;
	private TextView progressText;
	private float barMaxWidth;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.finduserlist_fragment, null);
		tipsView = (TextView) rootView.findViewById(R.id.tipsLayout);
		tipsView.setText("加载中..");
		context = getActivity();
		String[] userInfo = UserInfoPrefs.getUserInfo(context.getApplicationContext());
		token = userInfo[1];
		userId = userInfo[0];
		
		registerReceiver(context);
		initViews();
		return rootView;
	}

	@Override
	public void onRefresh(RefreshEvent event) {
		if(!loading) {
			 page=1;
			 loadData(true);
		 }else {
			 ToastUtils.show(context.getApplicationContext(), "正在刷新中");
		 }
		
		
	}

	@Override
	public void onLoadMore(RefreshEvent event) {
		// Pulling up does not fetch a next page. It resets page to 1 and reloads like a refresh,
		// then toasts the leaderboard limit.
		if(!loading) {
			page=1;
			loadData(true);
			ToastUtils.show(context.getApplicationContext(), "排行榜只显示前50名");		
		 }else {
			 ToastUtils.show(context.getApplicationContext(), "正在刷新中");
		 }
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// tipsView is null until onCreateView runs, so an early hint loads nothing; after a
			// non-empty load, page is 2 and the tab no longer reloads when shown.
			if (page == 1 && tipsView != null) {
				loadData(true);
				tipsView.setVisibility(View.GONE);
			}
		}

	}
	private AsyncTask loadTask;
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// this only runs after onCreateView has set context.
		if (context != null) {
			context.unregisterReceiver(changeReceiver);
		}
		context = null;
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}
	
}
