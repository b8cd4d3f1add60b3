/*
 * Shows one category of posts for a game in a pull-to-refresh list and loads them a page at a time
 * through PostPageLoader. Every reload path (pull down, the reload button, a publish result or a
 * refresh broadcast) checks loading, sets page to 1 and calls loadPosts(true); pulling up calls
 * loadPosts(false) with the current page. The loader reports back through updatePosts and showList
 * and clears loading when it finishes, so the user-triggered paths start no new load while one is
 * pending. page holds the number of the next page to request.
 */
package cn.quanonix.fyj.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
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
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.PostListAdapter2;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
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
 * 按分类显示的帖子列表
 * 
 */
@SuppressLint("ValidFragment")
public class PostListFragment extends Fragment implements
		OnItemClickListener, PullRefreshListener {
	private View rootView;
	public PullToRefreshListView listView;

    private LinearLayout refreshLayout;
    private LinearLayout publishLayout;

	private ProgressBar progressBar;
	/**
	 * The in-flight loader; loadPosts cancels and replaces it each time.
	 */
	private PostPageLoader loadTask;
	private PostListAdapter2 adapter;

	/**
	 * Backing list shared with the adapter, so it is only changed in place and then followed by
	 * notifyDataSetChanged.
	 */
	private List posts = new ArrayList();
    /**
     * Next page to request; read by PostPageLoader when it builds the request, so it must be set
     * before loadPosts.
     */
    int page = 1;
    /**
     * True from loadPosts until PostPageLoader finishes handling the reply.
     */
    boolean loading;
    /**
     * Read from the activity intent's gameid extra in onCreateView, defaulting to 0.
     */
    int gameId;
    String category;

    ServerApi api;

    public PostListFragment(String category) {
        this.category = category;
    }

	/**
	 * Registered in onResume and unregistered in onDestroyView.
	 */
	BroadcastReceiver refreshReceiver = new PostRefreshReceiver(this);

    final void showProgress() {
        listView.setVisibility(ListView.GONE);
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    final void showList() {
        listView.setVisibility(ListView.VISIBLE);
        progressBar.setVisibility(ProgressBar.GONE);
    }

	/**
	 * A cancelled AsyncTask does not run onPostExecute, so an older page request cannot write into
	 * the list after a newer one starts.
	 */
	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

    /**
     * idx true replaces the list and idx false appends to it; page advances only after posts were
     * added, except that a null replace reply resets page to 1.
     */
    void updatePosts(List newPosts, boolean idx) {
		if (idx) {
			posts.clear();
			// Notifies right after clearing so stale rows are gone even when the reply turns out
			// null or empty.
			adapter.notifyDataSetChanged();
			if (newPosts == null) {
				page = 1;
				return;
			} else if (newPosts.size() != 0) {
				for (int i = 0; i < newPosts.size(); i++) {
					posts.add((BookDetail) newPosts.get(i));
				}
				adapter.notifyDataSetChanged();
				page++;
				return;
			}
			// An empty replace reply shows the no-more-data toast and steps page back by one.
			ToastUtils.showTextRes(getActivity(), R.string.no_more_data);
            page --;
			return;
		}
		// Append path: posts go after the current rows and page advances; only a null reply leaves
		// page unchanged and shows the no-more-data toast.
		if (newPosts != null) {
			for (int i = 0; i < newPosts.size(); i++) {
				posts.add((BookDetail) newPosts.get(i));
			}
			adapter.notifyDataSetChanged();
			page ++;
			return;
		}
		ToastUtils.showTextRes(getActivity(), R.string.no_more_data);
	}

    void loadPosts(boolean idx) {
        cancelLoadTask();
        loadTask = new PostPageLoader(this, idx);
        // loading is set before execute so a second trigger arriving before the reply is turned
        // away by the callers' loading checks.
        loading = true;
        loadTask.execute(new String[0]);
    }

	/**
	 * PostRefreshReceiver reacts to exactly these three actions.
	 */
	public void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("deleteXiaoxi");
		filter.addAction("deleteComment");
		filter.addAction("addComment");
		getActivity().registerReceiver(refreshReceiver, filter);
	}

	/**
	 * Builds a new adapter over the same posts list on each call; rootView, api and gameId must
	 * already be set.
	 */
	public void initViews() {
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		progressBar.setVisibility(ProgressBar.GONE);

		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.xuanba_tiezi_listview);
        listView.setOnItemClickListener(this);
        listView.setMode(RefreshMode.BOTH);
        listView.setOnRefreshListener(this);

		// The hosting activity is cast to ShareActivity, so this fragment must be hosted by one.
		adapter = new PostListAdapter2((ShareActivity) getActivity(), posts, api, gameId, listView);
		listView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates only once; later calls reuse the cached rootView, which onDestroyView detaches
		// from its old parent.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.mouleixuanba_quanbu_fragment,
					null);

        // api and gameId are set before initViews because the adapter receives both when it is
        // built.
        api = new ServerApi(getActivity());

		Intent intent = getActivity().getIntent();
		gameId = intent.getIntExtra("gameid", 0);

		// These two views come from the hosting activity's layout, not from rootView; their click
		// listeners are set in onResume.
		refreshLayout = (LinearLayout) getActivity().findViewById(R.id.shuaxin_linearlayout);
		publishLayout = (LinearLayout) getActivity().findViewById(R.id.fatie_linearlayout);

		initViews();
        // The progress bar replaces the list until a successful reply calls showList.
        showProgress();
		loadPosts(true);

		return rootView;
	}

	@Override
	public void onActivityResult(int req, int res, Intent data) {
		// Request code 3 is the one PublishPostListener uses; only RESULT_OK triggers a reload
		// from page 1.
		if (req == 3) {
			if (res == Activity.RESULT_OK) {
				if (!loading) {
					page = 1;
					loadPosts(true);
				} else {
					ToastUtils.showText(getActivity(), "正在刷新中");
				}
			}
		}
		super.onActivityResult(req, res, data);
	}

    @Override
    public void onRefresh(RefreshEvent refreshEvent) {
        // Pulling down restarts from page 1 unless a load is still pending.
        if (!loading) {
            page = 1;
            loadPosts(true);
        } else {
            ToastUtils.showText(getActivity(), "正在刷新中");
        }
    }

    @Override
    public void onLoadMore(RefreshEvent refreshEvent) {
        // Load more keeps the current page, which the previous successful load already advanced.
        if (!loading) {
            loadPosts(false);
        } else {
            ToastUtils.showText(getActivity(), "正在刷新中");
        }
    }

	@Override
	public void onResume() {
		// Listeners and the receiver are attached on every resume.
		refreshLayout.setOnClickListener(new ReloadClickListener(this));
		publishLayout.setOnClickListener(new PublishPostListener(this));
		registerRefreshReceiver();
		super.onResume();
	}

    @Override
    public void onDestroyView() {
        // Cancel first so a pending reply is not delivered after the views go away.
        cancelLoadTask();
        getActivity().unregisterReceiver(refreshReceiver);
        // After the base call, rootView is detached from its parent so the cached view can be
        // attached again when onCreateView reuses it.
        super.onDestroyView();
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }

    @Override
	public void onItemClick(AdapterView view, View row, int index, long id) {
		Intent shopIntent = new Intent(getActivity(), XuanTieXiangQingActivity.class);
		// The row position is shifted down by one before the posts lookup, so row 1 opens
		// posts[0].
		shopIntent.putExtra("postid", ((BookDetail) posts.get(index-1))
				.getStartPage());
		shopIntent.putExtra("gameid", gameId);
		startActivity(shopIntent);
	}
}
