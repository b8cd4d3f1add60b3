/*
 * Shows a pull-to-refresh, paged list of posts fetched for the current user through
 * PostListAdapter. onCreateView builds the list and starts the first load at once.
 * FavoriteLoadTask reads token, userId and pageIndex from this fragment and passes a page to
 * showResults, which replaces or appends rows and moves pageIndex forward. The loading flag is set
 * in loadData and cleared by the task, so pull events during a load show a busy message instead of
 * starting another load.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.PostListAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment implements AdapterView.OnItemClickListener, PullRefreshListener {
    private final String pageSize = "10";
    private View rootView;
    String userId;
    String token;
    Context context;
    /**
     * Next page to fetch. It starts at 1 and grows by one for each page that returns items.
     */
    int pageIndex = 1;
    private View tipsLayout;
    /**
     * Package-visible so FavoriteLoadTask can hide it after a successful load.
     */
    ProgressBar progressBar;
    PullToRefreshListView listView;
    private ArrayList favoriteItems;
    private PostListAdapter favoriteAdapter;
    private ImageLoader imageLoader;
    private AsyncTask refreshTask;
    boolean loading;

    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        favoriteItems = new ArrayList();
        favoriteAdapter = new PostListAdapter(context, favoriteItems, imageLoader);
        listView.setOnItemClickListener(this);
        listView.setMode(RefreshMode.BOTH);
        listView.setOnRefreshListener(this);
        tipsLayout = rootView.findViewById(R.id.tips_layout);
        listView.setAdapter(favoriteAdapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myfavorite_fragment, null);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        imageLoader = ImageLoader.getInstance();
        userId = UserInfoPrefs.getUserInfo(getActivity())[0];
        token = UserInfoPrefs.getUserInfo(getActivity())[1];
        context = getActivity();
        initViews();
        // Loading starts here, so the list fills even if no visibility hint arrives.
        loadData(true);
        return rootView;
    }
    /**
     * A refresh replaces the rows and a load-more appends them. Example: a refresh with 10 items
     * leaves 10 rows and pageIndex 2. A load-more with 10 more gives 20 rows and pageIndex 3. A
     * load-more with none shows the no-more-data toast and leaves pageIndex at 3.
     */
    void showResults(boolean refresh, ArrayList imagesInfo) {
        // A null context means onDestroyView has run, so late results are dropped.
        if (context == null) return;
        if (refresh) {
            favoriteItems.clear();
            // A null result on refresh clears the list, updates the adapter and resets paging
            // without updating the tips view.
            if (imagesInfo == null) {
                favoriteAdapter.notifyDataSetChanged();
                pageIndex = 1;
                return;
            }  else if (imagesInfo.size() == 0) {
                // With pageIndex 1, an empty refresh means there is nothing to show, so the tips
                // layout appears as the empty state.
                if (pageIndex == 1) {
                    tipsLayout.setVisibility(View.VISIBLE);
                    favoriteAdapter.notifyDataSetChanged();
                } else {
                    tipsLayout.setVisibility(View.INVISIBLE);
                    ToastUtils.show(context, R.string.no_more_data);
                    favoriteAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                }
                return;
            } else {
                for (int i = 0; i < imagesInfo.size(); i++) {
                    favoriteItems.add(imagesInfo.get(i));
                }
                favoriteAdapter.notifyDataSetChanged();
            }
            pageIndex = pageIndex + 1;
            tipsLayout.setVisibility(View.GONE);
        } else {
            // A null page on load-more is treated like an empty one and only shows the toast.
            if (imagesInfo == null) {
                ToastUtils.show(MyApplication.getInstance(), R.string.no_more_data);
                return;
            } else if (imagesInfo.size() == 0) {
                ToastUtils.show(MyApplication.getInstance(), R.string.no_more_data);
            } else {
                for (int i = 0; i < imagesInfo.size(); i++) {
                    favoriteItems.add(imagesInfo.get(i));
                }
                favoriteAdapter.notifyDataSetChanged();
                pageIndex = pageIndex + 1;
                tipsLayout.setVisibility(View.GONE);
            }
        }

    }
    private void loadData(boolean refresh) {
        if (ScreenUtils.isNetworkConnected(context)) {
            ServerApi api = new ServerApi(getActivity());
            // Only the latest task is kept in refreshTask, and onDestroyView cancels that one.
            refreshTask = new FavoriteLoadTask(FavoriteFragment.this, api, refresh);
            loading = true;
            refreshTask.execute(new String[0]);
        } else {
            // Offline, only a toast is shown and the pull animation is stopped. loading stays as
            // it was.
            ToastUtils.show(context, R.string.network_error);
            listView.onRefreshComplete();
        }
    }

    /**
     * Item taps are received but do nothing.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }
    @Override
    public void onRefresh(RefreshEvent event) {
        if (loading) {
            ToastUtils.show(context.getApplicationContext(), "正在刷新中");
        } else {
            pageIndex = 1;
            loadData(true);
        }
    }
    @Override
    public void onLoadMore(RefreshEvent event) {
        if (loading) {
            ToastUtils.show(context.getApplicationContext(), "正在刷新中");
        } else {
            loadData(false);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Skips when the view is not built yet or a page has already returned items.
            if (pageIndex != 1 || progressBar == null) {
                return;
            }
            loadData(true);
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroyView() {
        if (refreshTask != null) refreshTask.cancel(true);
        super.onDestroyView();
        pageIndex = 1;
        // With context null, showResults drops any result delivered afterwards.
        context = null;
        System.gc();
        Runtime.getRuntime().gc();
        super.onDestroyView();
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }
}
