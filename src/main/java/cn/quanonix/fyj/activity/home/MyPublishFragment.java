/*
 * Shows the current user's published posts in a pull-to-refresh list, five to a page. loadData
 * packs the stored user info, category and pageIndex into the arguments of a PublishLoadTask,
 * which calls the server and returns a VideoList to showResults. showResults replaces or appends
 * rows, and when there are no posts it inserts a placeholder row whose empty state is -1. The
 * ProductInfo in userInfoCache is shared with the adapter and updated in place by updateUserInfo.
 * setHandler, setScrollView and setCategory must run before onCreateView for their values to reach
 * the adapter, the scroll listener and the first request.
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

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.PostListAdapter3;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ArticleDetail;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.model.VideoList;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.KayView;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;
import cn.quanonix.fyj.view.viewutils.ScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyPublishFragment extends Fragment implements PullRefreshListener {
    private View rootView;
    private String[] userInfo;
    Context context;
    private ArrayList publishItems;
    private PostListAdapter3 publishAdapter;
    PullToRefreshListView listView;
    boolean loading;
    /**
     * Next page to request. A refresh that returns posts sets it to 2, and each non-empty
     * load-more adds one.
     */
    private int pageIndex = 1;
    private String category;
    private AsyncTask loadTask;
    private ImageLoader imageLoader;
    ServerApi api;
    private boolean hasHandler;
    Handler handler;
    private KayView scrollView;
    /**
     * The adapter holds this same instance, so updateUserInfo changes its fields instead of
     * replacing it.
     */
    private ProductInfo userInfoCache = new ProductInfo();
    private void initList() {
        publishItems = new ArrayList();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        // hasHandler comes from setHandler, so the handler reaches the adapter only if setHandler
        // ran before the view was created.
        if (hasHandler) {
            publishAdapter = new PostListAdapter3(context, publishItems, userInfoCache, handler, imageLoader);
        } else {
            publishAdapter = new PostListAdapter3(context, publishItems, userInfoCache, imageLoader);
        }
        listView.setAdapter(publishAdapter);
        listView.setOnRefreshListener(this);
        listView.setMode(RefreshMode.BOTH);
        listView.setOnScrollListener(new ScrollListener(ImageLoader.getInstance(), true, true, scrollView));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        api = new ServerApi(context);
        imageLoader = ImageLoader.getInstance();
        userInfo = UserInfoPrefs.getUserInfo(context);
        rootView = inflater.inflate(R.layout.mypublish_fragment, null);
        initList();
        loadData(true);
        return rootView;
    }
    /**
     * Example: a refresh with 5 posts leaves 5 rows and pageIndex 2. A load-more with 5 more gives
     * 10 rows and pageIndex 3. A load-more with none shows the no-more-data toast and keeps
     * pageIndex at 3.
     */
    void showResults(VideoList videoList, boolean refresh) {
        if (context == null) return;
        if (refresh) {
            publishItems.clear();
            ArrayList tracks = videoList.getVideos();
            if (tracks == null) {
                publishItems.clear();
                publishAdapter.notifyDataSetChanged();
                pageIndex = 1;
                return;
            }  else if (tracks.size() == 0) {
                if (pageIndex == 1) {
                    // The placeholder row marks an empty list for the adapter and is added only
                    // while pageIndex is 1.
                    ArticleDetail detail = new ArticleDetail();
                    detail.setEmptyState(-1);
                    publishItems.add(detail);
                    publishAdapter.notifyDataSetChanged();
                }
                return;
            } else {
                for (int i = 0; i < tracks.size(); i++) {
                    publishItems.add(tracks.get(i));
                }
                publishAdapter.notifyDataSetChanged();
            }
            // A successful refresh always holds page one, so the next load-more asks for page 2.
            pageIndex = 2;
        } else {
            ArrayList tracks = videoList.getVideos();
            if (tracks.size() == 0) {
                // On load-more, pageIndex 1 means no refresh has yet returned posts. The size
                // check stops a second placeholder from being added when the list already holds
                // one row.
                if (pageIndex == 1 && publishItems.size() != 1) {
                    ArticleDetail detail = new ArticleDetail();
                    detail.setEmptyState(-1);
                    publishItems.add(detail);
                    publishAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(MyApplication.getInstance(), R.string.no_more_data);
                }
            } else {
                for (int i = 0; i < tracks.size(); i++) {
                    publishItems.add(tracks.get(i));
                }
                publishAdapter.notifyDataSetChanged();
                pageIndex = pageIndex + 1;
            }
        }
    }

    private void loadData(boolean refresh) {
        // Checked here as well as in onRefresh and onLoadMore because onCreateView calls this
        // method directly. The pull animation is stopped so the list does not stay in its
        // refreshing state.
        if (loading) {
            ToastUtils.show(context.getApplicationContext(), "加载中，请勿重复刷新");
            listView.onRefreshComplete();
        } else if (ScreenUtils.isNetworkConnected(context)) {
            if (loadTask != null) loadTask.cancel(true);
            loadTask = new PublishLoadTask(MyPublishFragment.this, refresh);
            loading = true;
            // The arguments are userInfo[1], userInfo[0], category and pageIndex, in that order,
            // and the task forwards them in the same order. pageIndex is turned into a string now,
            // not when the task runs.
            loadTask.execute(new String[] {userInfo[1], userInfo[0], category, pageIndex + ""});
        } else {
            // Offline, the handler receives message 1, the same message the task sends when it
            // finishes.
            if (handler != null) handler.sendEmptyMessage(1);
            listView.onRefreshComplete();
            ToastUtils.show(context, R.string.network_error);
        }
    }
    /**
     * Sets the static KayView.scrolled flag to false only when the first visible row is row 0, and
     * to true otherwise.
     */
    public void updateScrollState() {
        if (listView != null) {
            int position = ((ListView)listView.getRefreshableView()).getFirstVisiblePosition();
            if (position == 0) {
                KayView.scrolled = false;
            } else {
                KayView.scrolled = true;
            }
        }
    }
    @Override
    public void onDestroyView() {
        pageIndex = 1;
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroyView();
        // With context null, showResults ignores any later result.
        context = null;
        System.gc();
        Runtime.getRuntime().gc();
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }
    public void setHandler(Handler handler, boolean hasHandler) {
        this.handler = handler;
        this.hasHandler = hasHandler;
    }
    /**
     * Copies category, url, tag and author into the shared cache and redraws the rows. A null
     * argument is ignored.
     */
    public void updateUserInfo(ProductInfo info) {
        if (info == null || userInfoCache == null) return;
        userInfoCache.setCategory(info.getCategory());
        userInfoCache.setUrl(info.getUrl());
        userInfoCache.setTag(info.getTag());
        userInfoCache.setAuthor(info.getAuthor());
        if (publishAdapter != null) publishAdapter.notifyDataSetChanged();
    }
    public void setScrollView(KayView scrollView) {
        this.scrollView = scrollView;
    }
    @Override
    public void onRefresh(RefreshEvent event) {
        if (loading) {
            ToastUtils.show(context.getApplicationContext(), "正在刷新中");
        } else {
            // Pull-down always reloads from page one.
            pageIndex = 1;
            loadData(true);
        }
    }
    public void setCategory(String category, boolean hasHandler) {
        this.category = category;
    }
    @Override
    public void onLoadMore(RefreshEvent event) {
        if (loading) {
            ToastUtils.show(context.getApplicationContext(), "正在刷新中");
        } else {
            loadData(false);
        }
    }
}
