/*
 * Shows the level leaderboard: the user's own order, counts and points above a pull-to-refresh
 * list of GradeRecord entries. Unlike the coin page, it starts loading directly in onCreateView,
 * and it may load again when the tab becomes visible while page is still 1. loadData starts a
 * LoadDetailTask, whose result is handed back through deliverLevelData into bindLevelData; the
 * loading flag set by loadData blocks onRefresh and onLoadMore. The change receiver lives per
 * view, while context and the running task are released with the fragment.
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
import cn.quanonix.fyj.adapter.LevelListAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.GradeRecord;
import cn.quanonix.fyj.model.VideoInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;

import java.util.ArrayList;

public class LevelRankFragment extends Fragment implements PullRefreshListener {

	PullToRefreshListView listView;
	LevelListAdapter adapter;
	private TextView tipsView;
	Context context;
	private View rootView;
	String token;
	String userId;
	/**
	 * Stays at 1 until a bind adds a non-empty list; while it is 1, each time the tab becomes
	 * visible another load starts.
	 */
	private int page = 1;
	private ArrayList dataList;
	boolean loading;
	/**
	 * Registered in onCreateView on the activity context and unregistered in onDestroyView.
	 */
	private BroadcastReceiver changeReceiver = new LevelChangeReceiver(this);
	
	private void initViews() {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.level_list_listview);
		pointsText = (TextView) rootView.findViewById(R.id.zuori_jifen_tv);
		mobaiedText = (TextView) rootView.findViewById(R.id.level_list_mobaied);
		mobaiText = (TextView) rootView.findViewById(R.id.level_list_mobai);
		myText = (TextView) rootView.findViewById(R.id.level_list_my);
		int screenWidth = ScreenUtils.getScreenSize(getActivity())[0];
		int unit = screenWidth/10;
		View leftLayout = rootView.findViewById(R.id.leftLayout);
		leftLayout.getLayoutParams().width = unit*6;
		View rightLayout = rootView.findViewById(R.id.rightLayout);
		rightLayout.getLayoutParams().width = unit*4;
		// Six units minus 50 dp, for example 648 − 150 = 498 px on a 1080-px screen where
		// dipToPx(50) returns 150.
		barWidth = unit*6-ScreenUtils.dipToPx(context, 50)*1.0f;
		dataList = new ArrayList();
		adapter = new LevelListAdapter(context, dataList, this);
		listView.setAdapter(adapter);
		listView.setMode(RefreshMode.BOTH);
		listView.setOnRefreshListener(this);
	}

	private void registerReceiver(Context context) {
		IntentFilter intent = new IntentFilter();
		intent.addAction("cn.fyj.change_level_yi_mobai");
		context.registerReceiver(changeReceiver, intent);
	}

	// 供加载任务把结果交回本页
	static void deliverLevelData(LevelRankFragment fragment, boolean refresh, VideoInfo treeNode) {
		fragment.bindLevelData(refresh, treeNode);
	}

	void bindLevelData(boolean refresh, VideoInfo treeNode) {
		// context is cleared in onDestroy, so a result arriving after destruction is dropped
		// instead of touching released views.
		if(context == null) {
			return;
		}
		Context appContext = MyApplication.getInstance();
		
		myText.setText(appContext.getApplicationContext().getString(
				R.string.my_order)
				+ treeNode.getTitle());
		// Stored so incrementMobai can redraw the count/max label without a server call.
		mobaiCount = treeNode.getDuration();
		mobaiMax = treeNode.getLikes();
		mobaiedText.setText(appContext.getApplicationContext().getString(
				R.string.my_mobaied)
				+ treeNode.getSize()+"/"+treeNode.getViews());
		mobaiText.setText(appContext.getApplicationContext().getString(
				R.string.my_mobai)
				+ mobaiCount+"/"+mobaiMax);
		pointsText.setText(treeNode.getWidth()+"");
		ArrayList childList = treeNode.getComments();
		// On refresh the list is emptied first. A null child list resets page and leaves the
		// list empty. An empty list on page 1 shows the "no data"
		// tip.
		if (refresh) {
			dataList.clear();
			if (childList == null) {
				this.page = 1;
				adapter.notifyDataSetChanged();
			} else if (childList.size() != 0) {
				for (int i = 0; i < childList.size(); i++) {
					dataList.add((GradeRecord) childList.get(i));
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
			// with page untouched, while a non-empty one is appended after the existing items and
			// advances page.
			ToastUtils.show(appContext, (int) R.string.no_more_data);
		} else if (childList.size() != 0) {
			for (int i = 0; i < childList.size(); i++) {
				dataList.add((GradeRecord) childList.get(i));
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
        	// AsyncTask skips onPostExecute for a cancelled task, so a slower earlier request
        	// cannot overwrite the newer result.
        	if(loadTask != null) {
        		loadTask.cancel(true);
        	}
        	loadTask = new LoadDetailTask(this,apiClient, refresh);
        	loading = true;
            loadTask.execute(new String[0]);
        }else{
        	// Offline, no task is started and only the refresh indicator is stopped, so loading
        	// keeps its previous value.
        	ToastUtils.show(this.context, (int) R.string.network_error);
        	listView.onRefreshComplete();
        }
	}
	int mobaiCount;
	int mobaiMax;
	/**
	 * Adds one to the count from the last bind; the label keeps the maximum from that bind.
	 */
	public void incrementMobai() {
		mobaiCount++;
		mobaiText.setText(this.context.getApplicationContext().getString(
				R.string.my_mobai)
				+(mobaiCount)+"/"+mobaiMax);
	}
	
	private TextView mobaiText;
	private TextView mobaiedText;
	private TextView myText;
	private TextView pointsText;
	private float barWidth;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.coinorder_fragment, null);
		tipsView = (TextView) rootView.findViewById(R.id.tipsLayout);
		tipsView.setText("加载中..");
		context = getActivity();
		String[] userInfo = UserInfoPrefs.getUserInfo(context.getApplicationContext());
		token = userInfo[1];
		userId = userInfo[0];
		registerReceiver(context);
		initViews();
		// Starts the first load right away. setUserVisibleHint may start another while page is
		// still 1, and loadData then cancels this one.
		loadData(true);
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
		if(!loading) {
			// Pull-up does not fetch a next page. page goes back to 1 and a full refresh runs,
			// followed by a toast about the leaderboard limit.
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
			// tipsView is null before onCreateView, so an early hint is ignored.
			if (page == 1 && tipsView != null) {
				loadData(true);
				tipsView.setVisibility(View.GONE);
			}
		}

	}
	private AsyncTask loadTask;
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Guarded because context is only set in onCreateView. This pairs with that registration,
		// so a recreated view registers again.
		if (context != null) {
			context.unregisterReceiver(changeReceiver);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		context = null;
		// Cancelling keeps a pending task from delivering into the destroyed fragment.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}
	
}
