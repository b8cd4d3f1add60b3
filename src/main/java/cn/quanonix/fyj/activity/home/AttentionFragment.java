/*
 * Shows a pull-to-refresh list of TransactionRecord entries for a target user, loaded one page at
 * a time through AttentionLoadTask. loadData starts the task. The task reads the shared page field
 * on its background thread, then on the UI thread it calls updateList and clears loading and the
 * list's refresh state. page is 1 for a fresh load and goes up by one after each non-empty batch,
 * and setUserVisibleHint starts a load only while page is still 1. setHandler and setTargetUser
 * must run before onCreateView, because initViews reads handlerEnabled and isSelf when it builds
 * the adapter.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.AttentionAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.model.TransactionRecord;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.view.viewutils.KayView;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;
import cn.quanonix.fyj.view.viewutils.ScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 关注
 */

public class AttentionFragment extends Fragment implements PullRefreshListener {
	private View rootView;
	private AttentionAdapter adapter;
	/**
	 * Passed to the adapter only when initViews builds it, so a later setTargetUser call does not
	 * reach an existing adapter.
	 */
	private boolean isSelf;
	PullToRefreshListView listView;
	/**
	 * Raw list shared with the adapter; updateList changes it in place and then notifies the
	 * adapter.
	 */
	private ArrayList items;
	private ImageLoader imageLoader;
	/**
	 * Score from the stored "users" object; it is only read in the load-more branch of updateList
	 * when the server returns an empty page.
	 */
	private int totalCount;
	Handler handler;
	Context context;
	private String targetUid;
	/**
	 * Next page to request; AttentionLoadTask reads it at fetch time, so it must not change while
	 * a task is running.
	 */
	int page = 1;
	@SuppressWarnings("unused")
	private final String pageSize = "10";
	/**
	 * Set by loadData and cleared by AttentionLoadTask.handleResult; while it is true, onRefresh
	 * and onLoadMore start nothing.
	 */
	boolean loading;
	private KayView kayView;
	/**
	 * Most recent task; it is cancelled before a new one starts and again in onDestroyView.
	 */
	private AsyncTask loadTask;
	private boolean handlerEnabled = true;
	private ProgressBar progressBar;
	private View tipsLayout;

	/**
	 * Needs rootView, context and imageLoader, so onCreateView sets those first.
	 */
	private void initViews() {
		ProductInfo users = (ProductInfo) SerializeUtils.getObject(context,
				"users");
		if (null != users) {
			this.totalCount = users.getScore();
		}
		items = new ArrayList();
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listview);
		tipsLayout = rootView.findViewById(R.id.tips_layout);
		listView.setOnScrollListener(new ScrollListener(ImageLoader
				.getInstance(), true, true, kayView));
		// With handlerEnabled false, the adapter is built without the handler.
		if (handlerEnabled) {
			this.adapter = new AttentionAdapter(context, this.items, this.isSelf,
					this.handler, this.imageLoader);
		} else {
			this.adapter = new AttentionAdapter(context, this.items, this.isSelf,
					this.imageLoader);
		}
		listView.setMode(RefreshMode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
	}

	/**
	 * Runs on the UI thread with a page of records; if onDestroy has already cleared context, the
	 * late result is dropped. Example: a refresh that returns 10 records replaces the list, moves
	 * page from 1 to 2 and hides the tips view.
	 */
	void updateList(boolean forceRefresh, ArrayList newItems) {
		if (context != null) {
			if (forceRefresh) {
				items.clear();
				if (newItems == null) {
					page = 1;
					adapter.notifyDataSetChanged();
				} else {
					if (newItems.size() != 0) {
						for (int i = 0; i < newItems.size(); i++) {
							items.add((TransactionRecord) newItems.get(i));
						}
						adapter.notifyDataSetChanged();
						this.page++;
						this.tipsLayout.setVisibility(View.GONE);
						return;
					}
					// An empty refresh on page 1 means there are no entries at all, so the tips
					// view is shown instead of a toast.
					if (this.page == 1) {
						this.tipsLayout.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
					} else {
						this.tipsLayout.setVisibility(View.INVISIBLE);
						ToastUtils.showToast2(context,
								R.string.no_more_data);
						this.page = 1;
						adapter.notifyDataSetChanged();
					}
				}

			} else {
				if (newItems == null) {
					ToastUtils.showToast2(
							MyApplication.getInstance(),
							R.string.no_more_data);
				} else {
					if (newItems.size() != 0) {
						for (int i = 0; i < newItems.size(); i++) {
							items.add((TransactionRecord) newItems.get(i));
						}
						this.adapter.notifyDataSetChanged();
						this.page++;
						this.tipsLayout.setVisibility(View.GONE);
					} else {
						// Example: totalCount 25, 20 items shown, handlerEnabled true: an empty
						// page silently sets page back to 1 instead of showing the no-more-data
						// toast.
						if (this.totalCount != 1 && items.size() < this.totalCount && handlerEnabled) {
							this.page = 1;
						} else {
							ToastUtils.showToast2(
									MyApplication.getInstance(),
									R.string.no_more_data);
						}
					}

				}
			}

		}
	}

	/**
	 * Only one task runs at a time because the previous one is cancelled first. When offline, it
	 * still sends message 3 and ends the list's refresh state, so the pull indicator stops.
	 */
	private void loadData(boolean forceRefresh) {
		if (ScreenUtils.isNetworkConnected(context)) {
			ServerApi func = new ServerApi(getActivity());
			if (loadTask != null) {
				loadTask.cancel(true);
			}
			loadTask = new AttentionLoadTask(this, func, forceRefresh);
			loading = true;
			// targetUid becomes args[0] in AttentionLoadTask.fetch.
			loadTask.execute(new String[] { targetUid });
		} else {
			if (handler != null) {
				handler.sendEmptyMessage(3);
			}
			ToastUtils.showToast2(
					context, R.string.network_error);
			listView.onRefreshComplete();
		}
	}


	/**
	 * Writes the static KayView.scrolled, which is true once the first visible row is not row 0;
	 * every reader of that static sees the change.
	 */
	public void updateScrollState() {
		if (this.listView != null) {
			if (((ListView) this.listView
					.getRefreshableView()).getFirstVisiblePosition() == 0) {
				KayView.scrolled = false;
			} else {
				KayView.scrolled = true;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.myattention_fragment,
				null);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		context = getActivity();
		imageLoader = ImageLoader.getInstance();
		if (getArguments() != null) {
			// A non-null arguments bundle replaces any uid given earlier through setTargetUser,
			// even with null if "ouid" is absent.
			targetUid = getArguments().getString("ouid");
		}
		initViews();
		return rootView;
	}

	public void setHandler(Handler handler, boolean handlerEnabled) {
		this.handler = handler;
		this.handlerEnabled = handlerEnabled;
	}

	public void setKayView(KayView kayView) {
		this.kayView = kayView;
	}

	/**
	 * Sets page back to 1 before loading, so the task asks for the first page and updateList
	 * replaces the list.
	 */
	@Override
	public void onRefresh(RefreshEvent event) {
		if (!loading) {
			page = 1;
			loadData(true);
		} else {
			ToastUtils.showToast3(context.getApplicationContext(),
					"正在刷新中");
		}
	}

	public void setTargetUser(String targetUid, boolean isSelf) {
		this.targetUid = targetUid;
		this.isSelf = isSelf;
	}

	/**
	 * Keeps the current page, so the task asks for the next page and updateList appends to the
	 * list.
	 */
	@Override
	public void onLoadMore(RefreshEvent event) {
		if (!loading) {
			loadData(false);
		} else {
			ToastUtils.showToast3(context.getApplicationContext(),
					"正在刷新中");
		}
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// Loads only when the fragment becomes visible, nothing has been paged yet, and
		// onCreateView has run; before that, progressBar is null and the call does nothing.
		if ((!visible) || (page != 1) || (progressBar == null)) {
			return;
		}
		loadData(true);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onDestroyView() {
		// Resetting page lets the next setUserVisibleHint(true) reload after the view is rebuilt.
		page = 1;
		KayView.scrolled = false;
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null context makes updateList ignore results that arrive after destruction.
		context = null;
	}
}
