/*
 * Shows a paged list of posts that match a search keyword, loaded by PostLoadTask.
 * PostSearchReceiver sets keyword and starts a reload. Pull-down reloads from page 1 and pull-up
 * appends the next page, but both do so only when keyword is set and no load is running. loadPosts
 * cancels any earlier task, sets loading and starts a new task; that task reads page and keyword,
 * passes its result to onPostsLoaded and clears loading. Comment-change broadcasts, received
 * between onResume and onDestroyView, and a RESULT_OK for request code 3 also reload from page 1.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.adapter.PostListAdapter2;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩吧的全部贴子的Fragment
 */
public class PostListFragment2 extends Fragment implements
		OnItemClickListener, PullRefreshListener {
	private View rootView;
	private Context context;
	private ProgressBar progressBar;
	/**
	 * Holds the current background load; loadPosts replaces it, and it is cancelled there and when
	 * the view or the fragment is destroyed.
	 */
	private PostLoadTask loadTask;
	private LinearLayout postLayout;
	/**
	 * PostSearchReceiver calls this before a search, and PostLoadTask calls showList afterwards
	 * except when the status is -1.
	 */
	final void showLoading() {
		listView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	final void showList() {
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	public PullToRefreshListView listView;
	ServerApi api;
	/**
	 * Holds BookDetail items; the same instance is given to the adapter, which is notified after
	 * each change.
	 */
	private List posts = new ArrayList();

	/**
	 * Read from the activity intent extra "gameid" (0 if absent) and passed to the adapter and to
	 * the detail screen.
	 */
	private int gameId;
	

	private PostListAdapter2 adapter;
	/**
	 * Next page to request; it is advanced after each non-empty page and set to 1 before each
	 * pull-down or comment reload.
	 */
	int page = 1;
	/**
	 * True from loadPosts until PostLoadTask delivers a result; pulls, onActivityResult and
	 * CommentChangeReceiver start no load while it is set.
	 */
	boolean loading;
	/**
	 * Set by PostSearchReceiver; while it is null, pulls only show the busy toast.
	 */
	String keyword;
	private final int pageSize;
	private BroadcastReceiver searchReceiver = new PostSearchReceiver(this);
	private void cancelLoadTask() {
		if (loadTask != null) {
			// A cancelled AsyncTask does not reach onPostExecute, so a superseded task does not
			// deliver its page.
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	public PostListFragment2() {
		pageSize = 10;
	}
	/**
	 * 注册搜索广播
	 * 
	 * @param context
	 */

	private void registerSearchReceiver(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.fyj.change_tiezi_sousuo");
		context.registerReceiver(searchReceiver, intentFilter);

	}
	/** 贴子被加载完成 */
	void onPostsLoaded(List posts, boolean reload) {
		if (reload) {
			this.posts.clear();
			adapter.notifyDataSetChanged();
			if (posts == null) {
				page = 1;
				tipsLayout.setVisibility(View.VISIBLE);
			} else if (posts.size() == 0) {
				ToastUtils.show(getActivity(), R.string.no_more_data);
				page--;
				tipsLayout.setVisibility(View.VISIBLE);
			} else {
				for (int i = 0; i < posts.size(); i++) {
					BookDetail post = (BookDetail) posts.get(i);
					this.posts.add(post);
				}
				adapter.notifyDataSetChanged();
				page++;
				tipsLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			// Here only null counts as no more data; an empty list still advances page.
			if (posts != null) {
				for (int i = 0; i < posts.size(); i++) {
					BookDetail post = (BookDetail) posts.get(i);
					this.posts.add(post);
				}
				adapter.notifyDataSetChanged();
				page++;
			} else {
				ToastUtils.show(getActivity(), R.string.no_more_data);
				tipsLayout.setVisibility(View.VISIBLE);
			}
		}
		
	}

	/** 加载贴子 */
	void loadPosts(boolean reload) {
		cancelLoadTask();
		// 一次只能拉取get10个贴子
		loadTask = new PostLoadTask(this,reload);
		// Set before execute so that a pull or broadcast arriving mid-load is refused.
		loading = true;
		loadTask.execute();


	}
	private View tipsLayout;
	private LinearLayout refreshLayout;
	/**
	 * 注册评论变化广播
	 */
	public void registerCommentReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("deleteXiaoxi");
		intentFilter.addAction("deleteComment");
		intentFilter.addAction("addComment");
		// Must stay paired with the unregister in onDestroyView(), or the next registration fails.
		getActivity().registerReceiver(commentReceiver,
				intentFilter);

	}

	BroadcastReceiver commentReceiver = new CommentChangeReceiver(this);


	public void initViews() {
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.xuanba_tiezi_listview);
		listView.setOnItemClickListener(this);
		listView.setMode(RefreshMode.BOTH);// 上拉,下拉都启用
		listView.setOnRefreshListener(this);
		adapter =new PostListAdapter2((ShareActivity) getActivity(), posts,
				api,gameId,listView);
		listView.setAdapter(adapter);
		tipsLayout=rootView.findViewById(R.id.tips_layout);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept across view recreation; onDestroyView() detaches it from its old parent so it can
		// be added again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.mouleixuanba_quanbu_fragment,
					null);
		}
		api = new ServerApi(getActivity());
		Intent intent = getActivity().getIntent();
		gameId = intent.getIntExtra("gameid", 0);
		//刷新和发帖的布局
		refreshLayout=(LinearLayout) getActivity().findViewById(R.id.shuaxin_linearlayout);
		postLayout=(LinearLayout) getActivity().findViewById(R.id.fatie_linearlayout);
		initViews();
		context=getActivity();
		registerSearchReceiver(context);
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 3 returned with RESULT_OK reloads from page 1.
		if (requestCode == 3 && resultCode == getActivity().RESULT_OK) {
			if (!loading) {
				page = 1;
				loadPosts(true);
			} else {
				ToastUtils.show(getActivity(), "正在刷新中");
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefresh(RefreshEvent event) {
		if (!loading && keyword != null) {
			page = 1;
			loadPosts(true);
		} else {
			ToastUtils.show(getActivity(), "正在刷新中");
		}

	}

	@Override
	public void onLoadMore(RefreshEvent event) {
		// Unlike onRefresh, page is kept as it is, so the next page is appended.
		if (!loading && keyword != null) {
			loadPosts(false);
		} else {
			ToastUtils.show(getActivity(), "正在刷新中");
		}

	}

	@Override
	public void onResume() {
		registerCommentReceiver();
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		cancelLoadTask();

		getActivity().unregisterReceiver(commentReceiver);
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onDestroy() {
		cancelLoadTask();

		getActivity().unregisterReceiver(searchReceiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), XuanTieXiangQingActivity.class);
		// List positions run one ahead of posts, so position 1 opens posts[0].
		intent.putExtra("postid", ((BookDetail) posts.get(position - 1)).getStartPage());
		intent.putExtra("gameid", gameId);
		startActivity(intent);
	}

	

}
