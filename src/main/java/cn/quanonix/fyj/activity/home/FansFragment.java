/*
 * Shows a pull-to-refresh, paged list of user entries fetched for the current user and a category.
 * Pull-down reloads page one and pull-up appends the next page. loadData starts a FansLoadTask,
 * which reads userId, token, category and pageIndex from this fragment, calls the server and hands
 * the list back to showResults on the main thread. The loading flag is set here and cleared by the
 * task, which blocks overlapping requests. setHandler, setCategory and setScrollView must be
 * called before onCreateView, because initList reads their values when it builds the adapter and
 * the scroll listener.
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
import cn.quanonix.fyj.adapter.FansAdapter;
import cn.quanonix.fyj.api.ServerApi;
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

/**
 * 粉丝和关注界面
 */
public class FansFragment extends Fragment implements PullRefreshListener {
    private final String pageSize = "10";
    private View rootView;
    String userId;
    String token;
    /**
     * Next page to request, starting at 1. Each page that returns items moves it on by one, and a
     * refresh or onDestroyView puts it back to 1.
     */
    int pageIndex = 1;
    Context context;
    private View tipsLayout;
    PullToRefreshListView listView;
    private ArrayList fansItems;
    private FansAdapter fansAdapter;
    private ImageLoader imageLoader;
    private AsyncTask loadTask;
    private ProgressBar progressBar;
    /**
     * True while a load task is in flight. It is set in loadData and cleared by FansLoadTask when
     * the task finishes, so pull events during a load only show a busy message.
     */
    boolean loading;
    private boolean hasHandler;
    /**
     * Set through setHandler, it picks which adapter constructor is used, while hasHandler comes
     * from setCategory and is passed into the adapter itself.
     */
    private boolean hasHandlerFlag;
    Handler handler;
    String category;
    private KayView scrollView;
    private void initList() {
        fansItems = new ArrayList();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        // The scroll listener gets the shared image loader and the scroll view from setScrollView,
        // which is still null if setScrollView was not called first.
        listView.setOnScrollListener(new ScrollListener(ImageLoader.getInstance(), true, true, scrollView));
        tipsLayout = rootView.findViewById(R.id.tips_layout);
        if (hasHandlerFlag) {
            fansAdapter = new FansAdapter(context, fansItems, hasHandler, handler, imageLoader);
        } else {
            fansAdapter = new FansAdapter(context, fansItems, hasHandler, imageLoader);
        }
        // BOTH enables pull-down and pull-up, which arrive here as onRefresh and onLoadMore.
        listView.setMode(RefreshMode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setAdapter(fansAdapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myfans_fragment, null);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        context = getActivity();
        imageLoader = ImageLoader.getInstance();
        // The stored user info holds the user id at index 0 and the token at index 1. The load
        // task reads both fields on every request.
        userId = UserInfoPrefs.getUserInfo(getActivity())[0];
        token = UserInfoPrefs.getUserInfo(getActivity())[1];
        initList();
        return rootView;
    }
    /**
     * Merges one page from the task into the list: a refresh replaces the rows, otherwise they are
     * appended. Example: a refresh returning 10 items leaves 10 rows and pageIndex 2. A later
     * load-more returning 10 gives 20 rows and pageIndex 3. A load-more returning nothing shows
     * the no-more-data toast and keeps pageIndex at 3, so the next pull asks for page 3 again.
     */
    void showResults(boolean refresh, ArrayList imagesInfo) {
        // Context is cleared in onDestroyView, so a result arriving after the view is gone is
        // dropped here.
        if (context == null) return;
        if (refresh) {
            // The old rows are cleared before the result is checked, so a null refresh result
            // still leaves an empty list.
            fansItems.clear();
            fansAdapter.notifyDataSetChanged();
            if (imagesInfo == null) {
                pageIndex = 1;
                return;
            }  else if (imagesInfo.size() == 0) {
                // An empty first page shows the tips layout as the empty state.
                if (pageIndex == 1) {
                    tipsLayout.setVisibility(View.VISIBLE);
                    fansAdapter.notifyDataSetChanged();
                } else {
                    tipsLayout.setVisibility(View.INVISIBLE);
                    ToastUtils.show(MyApplication.getInstance(), R.string.no_more_data);
                    fansAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                }
                return;
            } else {
                for (int i = 0; i < imagesInfo.size(); i++) {
                    fansItems.add(imagesInfo.get(i));
                }
                fansAdapter.notifyDataSetChanged();
            }
            pageIndex = pageIndex + 1;
            tipsLayout.setVisibility(View.GONE);
        } else {
            if (imagesInfo == null) {
                ToastUtils.show(MyApplication.getInstance(), R.string.no_more_data);
                return;
            } else if (imagesInfo.size() == 0) {
                ToastUtils.show(MyApplication.getInstance(), R.string.no_more_data);
            } else {
                for (int i = 0; i < imagesInfo.size(); i++) {
                    fansItems.add(imagesInfo.get(i));
                }
                fansAdapter.notifyDataSetChanged();
                pageIndex = pageIndex + 1;
                tipsLayout.setVisibility(View.GONE);
            }
        }

    }
    private void loadData(boolean refresh) {
        if (ScreenUtils.isNetworkConnected(context)) {
            ServerApi api = new ServerApi(getActivity());
            // A cancelled AsyncTask does not run onPostExecute, so only the new task delivers
            // results and clears loading.
            if (loadTask != null) loadTask.cancel(true);
            loadTask = new FansLoadTask(FansFragment.this, api, refresh);
            loading = true;
            loadTask.execute(new String[0]);
        } else {
            // Offline, the handler still gets message 4, as it does after a finished load, and the
            // pull animation is stopped. loading is left unchanged.
            if (handler != null) handler.sendEmptyMessage(4);
            ToastUtils.show(context, R.string.network_error);
            listView.onRefreshComplete();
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
    public void onRefresh(RefreshEvent event) {
        if (loading) {
            ToastUtils.show(context.getApplicationContext(), "正在刷新中");
        } else {
            // Pull-down always starts again from page one.
            pageIndex = 1;
            loadData(true);
        }
    }
    public void setHandler(Handler handler, boolean hasHandler) {
        this.handler = handler;
        this.hasHandlerFlag = hasHandler;
    }
    public void setScrollView(KayView scrollView) {
        this.scrollView = scrollView;
    }
    public void setCategory(String category, boolean hasHandler) {
        this.hasHandler = hasHandler;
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
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only once the view exists (progressBar is set in onCreateView) and no page has
            // yet returned items, so becoming visible again after data arrived does not reload.
            if (pageIndex != 1 || progressBar == null) {
                return;
            }
            loadData(true);
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroyView() {
        // Resetting pageIndex lets the next visibility hint reload, and clearing context makes
        // showResults ignore any later result.
        pageIndex = 1;
        context = null;
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroyView();
    }
}
