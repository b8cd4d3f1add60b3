/*
 * Shows users found for a search keyword in a pull-to-refresh list. UserSearchReceiver is
 * registered in onCreateView and unregistered in onDestroyView; it sets keyword and starts a
 * reload. Pull-down reloads from page 1 and pull-up appends the next page, but only when keyword
 * is set and no load is running. loadItems runs RecommendLoadTask, which calls onItemsLoaded with
 * the reload flag and then clears loading.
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
import android.widget.ProgressBar;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.FansListAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.TransactionRecord;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;

import java.util.ArrayList;

/**
 * 搜索用户的Fragment
 */
public class RecommendFragment extends Fragment implements PullRefreshListener {

	private View rootView;
	PullToRefreshListView listView;
	private FansListAdapter adapter;
	/**
	 * Holds TransactionRecord items shared with the adapter; onItemsLoaded changes them and then
	 * notifies the adapter.
	 */
	private ArrayList items;
	Context context;
	private View tipsLayout;
	/**
	 * Next page to request; it is advanced after each non-empty page and reset to 1 on destroy, on
	 * a null reload, or when a reload at a later page comes back empty.
	 */
	private int page = 1;
	private String token;
	private String userId;
	boolean loading;
	private AsyncTask loadTask;
	private ProgressBar progressBar;
	private BroadcastReceiver searchReceiver = new UserSearchReceiver(this);
	/**
	 * Set by UserSearchReceiver; while it is null, pulls only show the busy toast.
	 */
	String keyword;
	private final String pageSize;
	public RecommendFragment(){
		pageSize="10";
	}
	final void showLoading() {
		listView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	final void showList() {
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.recommend_fragment, null);
		context = getActivity();
		// Index 0 of the stored user info is used as the token and index 1 as the user id.
		token = UserInfoPrefs.getUserInfo(getActivity())[0];
		userId = UserInfoPrefs.getUserInfo(getActivity())[1];
		registerSearchReceiver(context);
		initViews();
		return rootView;
	}

	private void initViews() {
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.recommend_list_lv);
		items = new ArrayList();
		tipsLayout=rootView.findViewById(R.id.tips_layout);
		listView.setMode(RefreshMode.BOTH);// 上拉,下拉都启用
		listView.setOnRefreshListener(this);
		adapter = new FansListAdapter(context, items, userId);
		listView.setAdapter(adapter);
	}
	/**
	 * 注册搜索广播
	 * 
	 * @param context
	 */
	private void registerSearchReceiver(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.fyj.change_user_sousuo");
		context.registerReceiver(searchReceiver, intentFilter);

	}

	@Override
	public void onRefresh(RefreshEvent event) {
		if (!loading && keyword != null) {
			page = 1;
			loadItems(true);
		} else {
			ToastUtils
					.show(context.getApplicationContext(),
							"正在刷新中");
		}
	}

	@Override
	public void onLoadMore(RefreshEvent event) {
		if (!loading && keyword != null) {
			loadItems(false);
		} else {
			ToastUtils
					.show(context.getApplicationContext(),
							"正在刷新中");
		}
	}

	/**
	 * 加载数据
	 * 
	 * @param reload
	 *            是否刷新
	 */
	void loadItems(boolean reload) {
		// Without a network no task starts and loading is left as it was; only the refresh
		// indicator is completed.
		if (ScreenUtils.isNetworkAvailable(context)) {
			ServerApi serveApi = new ServerApi(getActivity());
			loadTask = new RecommendLoadTask(this, serveApi, reload);
			loading = true;
			// The order must match the indices in loadPage: user id, token, keyword, page, page
			// size; for example, page 2 is sent as "2".
			loadTask.execute(new String[] { userId, token, keyword, page + "", pageSize });
		} else {
			ToastUtils.show(context, R.string.network_error);
			listView.onRefreshComplete();
		}
	}

	/**
	 * 数据加载完成
	 */
	void onItemsLoaded(final boolean isLoad, ArrayList items) {
		// context is nulled in onDestroyView(), so a result arriving after that is dropped.
		if(context==null){
			return ;
		}
		if (isLoad) {
			this.items.clear();
			if (items == null) {
				adapter.notifyDataSetChanged();
				page = 1;
			} else if (items.size() == 0) {
				// An empty result on page 1 means no users matched, so the tips show. An empty
				// result at a later page, as when a search arrives while page is 3, shows a
				// no-more-data toast and resets page to 1.
				if (page == 1) {
					tipsLayout.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				} else {
					tipsLayout.setVisibility(View.INVISIBLE);
					ToastUtils.show(MyApplication.getInstance(), R.string.no_more_data);
					adapter.notifyDataSetChanged();
					page = 1;
				}

			} else {
				for (int i = 0; i < items.size(); i++) {
					TransactionRecord item = (TransactionRecord) items.get(i);
					this.items.add(item);
				}
				tipsLayout.setVisibility(View.INVISIBLE);
				adapter.notifyDataSetChanged();
				page++;
			}

		} else {
			// When appending, both null and empty show a no-more-data toast and keep page, but
			// only null shows the tips.
			if (items == null) {
				ToastUtils.show(MyApplication.getInstance(), R.string.no_more_data);
				tipsLayout.setVisibility(View.VISIBLE);
			} else if (items.size() == 0) {
				ToastUtils.show(MyApplication.getInstance(), R.string.no_more_data);
			} else {
				for (int i = 0; i < items.size(); i++) {
					TransactionRecord item = (TransactionRecord) items.get(i);
					this.items.add(item);
				}
				adapter.notifyDataSetChanged();
				page++;
				tipsLayout.setVisibility(View.GONE);
			}
		}
	}



	@Override
	public void onDestroyView() {
		// A cancelled task skips onPostExecute, so it cannot deliver into a destroyed view.
		if (loadTask != null)
			loadTask.cancel(true);
		if (searchReceiver != null) {
			context.unregisterReceiver(searchReceiver);
		}
		page = 1;
		context = null;
		super.onDestroyView();

	}

}
