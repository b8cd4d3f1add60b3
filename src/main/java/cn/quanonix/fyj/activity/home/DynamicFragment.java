/*
 * Activity feed list with pull-to-refresh at the top and load-more at the bottom. loadPage starts
 * a DynamicPageTask for the current page and sets loading. The task calls applyResult and
 * showList, then clears loading; onRefresh and onLoadMore check that flag so a second load does
 * not start while one runs. applyResult either replaces or extends items, which the adapter
 * shares, and advances page after data arrives. Tapping a row opens a post detail or a user
 * profile, depending on the row's getRowCount value.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.DynamicAdapter;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.PageLayout;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 *
 */
public class DynamicFragment extends Fragment implements
		OnItemClickListener, PullRefreshListener {
	ServerApi api;
	PullToRefreshListView listView;
	private DynamicAdapter adapter;
	private ProgressBar progressBar;
	private View rootView;
	private DynamicPageTask loadTask;
	private List items = new ArrayList();
	/**
	 * Next page number to request; it is reset to 1 on refresh and advanced by applyResult after a
	 * page with data. For example, a refresh requests page 1 and leaves page at 2, so the next
	 * load-more asks for page 2.
	 */
	int page = 1;
	boolean loading;

	private void showProgress() {
		listView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	final void showList() {
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	void applyResult(List result, boolean refresh) {
		if (refresh) {
			// Clearing and notifying before adding makes the list drop its old rows even when the
			// refresh brings no rows.
			items.clear();
			adapter.notifyDataSetChanged();
			if (result == null) {
				page = 1;
			} else {
				if (result.size() != 0) {// 当前有数据
					for (int i = 0; i < result.size(); i++) {
						items.add((PageLayout) result.get(i));
					}
					adapter.notifyDataSetChanged();
					page++;
				} else {
					ToastUtils.showRes(getActivity(), R.string.no_more_data);
					page--;
				}
			}

		} else {
			// When appending, a null list keeps page where it is and shows the no-more-data toast
			// instead of advancing.
			if (result != null) {
				for (int i = 0; i < result.size(); i++) {
					items.add((PageLayout) result.get(i));
				}
				adapter.notifyDataSetChanged();
				page++;
			} else {
				ToastUtils.showRes(getActivity(), R.string.no_more_data);
			}
		}
	}

	private void loadPage(boolean refresh) {
		// Cancelling the previous task means only the newest request can reach applyResult.
		cancelLoadTask();
		loadTask = new DynamicPageTask(this, refresh);
		loading = true;
		loadTask.execute();
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.wanbazhuye_dongtai_fragment,
					null);
		}
		api = new ServerApi(getActivity());
		bindViews(rootView);
		showProgress();
		// onCreateView can run again on the cached rootView, so paging restarts from 1 on each
		// call.
		page = 1;
		loadPage(true);

		return rootView;
	}

	@Override
	public void onRefresh(RefreshEvent event) {
		if (!loading) {
			page = 1;
			loadPage(true);
		} else {
			ToastUtils.show(getActivity(), "正在刷新中");
		}
	}

	public void bindViews(View v) {
		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		listView = (PullToRefreshListView) v
				.findViewById(R.id.zhuye_dongtai_listview);
		// This fragment is registered both as the item click listener and as the refresh listener,
		// so it receives onRefresh and onLoadMore.
		listView.setOnItemClickListener(this);
		listView.setMode(RefreshMode.BOTH);
		listView.setOnRefreshListener(this);
		// The adapter holds the same items list that applyResult changes, so notifyDataSetChanged
		// is enough to redraw.
		adapter = new DynamicAdapter(getActivity(), items,api);
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadMore(RefreshEvent event) {
		if (!loading) {
			loadPage(false);
		} else {
			ToastUtils.show(getActivity(), "正在刷新中");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Set only in branches that configured the intent, so an intent with no target class is
		// never started.
		Boolean status = false;
		Intent intent = new Intent();
		// Rows map to items at position minus one, so list position 1 is items.get(0). Types 1, 2,
		// 3 and 5 open the post detail with postid only when the owner's getStatus is 1, and
		// otherwise show a toast that the post was deleted. Type 4 opens the user profile, and
		// other values do nothing.
		switch (((PageLayout) items.get(position - 1)).getRowCount()) {
		case 1:
			if (((PageLayout) items.get(position - 1)).getOwner().getStatus() == 1) {
				intent.putExtra("postid", ((PageLayout) items.get(position - 1)).getOwner()
						.getPostId());
				intent.setClass(getActivity(),
						XuanTieXiangQingActivity.class);
				status = true;
			} else {
				ToastUtils.show(getActivity(), "该贴已经被删除了！");
			}
			break;
		case 2:
			if (((PageLayout) items.get(position - 1)).getOwner().getStatus() == 1) {
				intent.putExtra("postid", ((PageLayout) items.get(position - 1)).getOwner()
						.getPostId());
				intent.setClass(getActivity(),
						XuanTieXiangQingActivity.class);
				status = true;
			} else {
				ToastUtils.show(getActivity(), "该贴已经被删除了！");
			}
			break;
		case 3:
			if (((PageLayout) items.get(position - 1)).getOwner().getStatus() == 1) {
				intent.putExtra("postid", ((PageLayout) items.get(position - 1)).getOwner()
						.getPostId());
				intent.setClass(getActivity(),
						XuanTieXiangQingActivity.class);
				status = true;
			} else {
				ToastUtils.show(getActivity(), "该贴已经被删除了！");
			}
			break;
		case 4:
			// The uid is passed under ouid as its decimal string form.
			intent.putExtra(
					"ouid",
					new StringBuilder(String.valueOf(((PageLayout) items.get(position - 1))
							.getOwner().getUid())).toString());
			intent.setClass(getActivity(), TaRenZiLiaoActivity.class);
			status = true;
			break;
		case 5:
			if (((PageLayout) items.get(position - 1)).getOwner().getStatus() == 1) {
				intent.putExtra("postid", ((PageLayout) items.get(position - 1)).getOwner()
						.getPostId());
				intent.setClass(getActivity(),
						XuanTieXiangQingActivity.class);
				status = true;
			} else {
				ToastUtils.show(getActivity(), "该贴已经被删除了！");
			}
			break;
		default:
			break;
		}
		if (status) {
			startActivity(intent);
		}
	}

}
