/*
 * Lists users page by page in a pull-to-refresh list that supports both pull-down reload and
 * load-more. Each page is fetched by BlackUserLoadTask with the stored user id and token.
 * loadUsers starts the task and sets the loading flag. appendUsers merges a returned page into the
 * shared users list, advances pageIndex and toggles an empty-state tips layout. The right title
 * button swaps the adapter between two view modes over the same list. A result code of 99
 * schedules removal of one row a second later.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.FollowActionHost;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.PersonProfile;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;

import java.util.ArrayList;

public class BlackUserActivity extends Activity implements OnClickListener,
		PullRefreshListener {

	private View leftLayout;
	private View rightLayout;

	PullToRefreshListView listView;
	FollowActionHost adapter;
	/**
	 * Raw list shared with the adapter; appendUsers casts each incoming item to PersonProfile.
	 */
	ArrayList users;

	private String token, userId;

	/**
	 * Next page to request, counted from 1, advanced only after a non-empty page arrives.
	 */
	int pageIndex = 1;
	private final String pageSize = "30";

	/**
	 * Set true when a load starts; while it is true, onRefresh and onLoadMore refuse to start
	 * another load.
	 */
	boolean loading;

	private AsyncTask loadTask;
	private RelativeLayout tipsLayout;
	EditText queryEdit;
	String queryKeyword;
	/**
	 * Holds 1 or 2; onClick flips it and rebuilds the adapter with the new value.
	 */
	public int viewMode = 1;

	private void initViews() {
		leftLayout = this.findViewById(R.id.toplayout_left);
		findViewById(R.id.cancle_image).setBackgroundResource(R.drawable.title_cancle_image);
		leftLayout.setOnClickListener(this);
		rightLayout = (View) findViewById(R.id.title_right_text);
		rightLayout.setBackgroundResource(R.drawable.shanshu_icon);
		rightLayout.setOnClickListener(this);
		((TextView) findViewById(R.id.title_left_text)).setText(getString(R.string.shezhi));
		users = new ArrayList();
		listView = (PullToRefreshListView) findViewById(R.id.black_user_list);
		listView.setMode(RefreshMode.BOTH);
		listView.setOnRefreshListener(this);
		tipsLayout = (RelativeLayout) findViewById(R.id.tips_layout);
		adapter = new FollowActionHost(BlackUserActivity.this, users, viewMode);
		listView.setAdapter(adapter);

		queryEdit = (EditText) findViewById(R.id.black_user_query);
	}

	/**
	 * Without a network it shows a toast and ends the refresh animation. Otherwise it sends
	 * userId, token, the page number as a string, page size 30 and the keyword.
	 */
	void loadUsers(boolean clear, String key) {
		if (ScreenUtils.isNetworkConnected(this)) {
			ServerApi api = new ServerApi(this);

			loadTask = new BlackUserLoadTask(this, api, clear);
			loading = true;
			if (key != "") {
				loadTask.execute(new String[] { userId, token, pageIndex+"",
						pageSize, key });
			} else {
				loadTask.execute(new String[] { userId, token, pageIndex+"",
						pageSize, "" });
			}
		} else {
			ToastUtils.showToast2(this, R.string.network_error);
			listView.onRefreshComplete();
		}
	}

	/**
	 * clear decides whether the list is emptied first. With clear, 30 users on page 1 fill the
	 * list and move pageIndex to 2. An empty result on page 1 shows the tips layout instead. A
	 * null result only resets pageIndex to 1.
	 */
	void appendUsers(boolean clear, ArrayList users) {
		if (clear) {
			this.users.clear();
			adapter.notifyDataSetChanged();
			if (users == null) {
				pageIndex = 1;
			} else {
				if (users.size() == 0) {
					// An empty first page shows the tips layout. An empty later page reports no
					// more data and resets to page 1.
					if (pageIndex == 1) {
						tipsLayout.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
					} else {
						tipsLayout.setVisibility(View.INVISIBLE);
						ToastUtils.showToast2( MyApplication.getInstance (), R.string.no_more_data);
						adapter.notifyDataSetChanged();
						pageIndex = 1;
					}
				} else {
					for (int i = 0; i < users.size(); i++) {
						this.users.add((PersonProfile) users.get(i));
					}
					adapter.notifyDataSetChanged();
					pageIndex++;
					tipsLayout.setVisibility(View.GONE);
				}
			}
		} else {
			// When appending, a null or empty page changes neither the list nor pageIndex and only
			// shows a toast.
			if (users == null) {
				ToastUtils.showToast2( MyApplication.getInstance (),R.string.no_more_data);
			} else {
				if (users.size() == 0) {
					ToastUtils.showToast2( MyApplication.getInstance () ,R.string.no_more_data);
				} else {
					for (int i = 0; i < users.size(); i++) {
						this.users.add((PersonProfile) users.get(i));
					}
					adapter.notifyDataSetChanged();
					pageIndex++;
					tipsLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	private void bindListeners() {
		queryEdit.setOnKeyListener(new SearchKeyListener(this));
	}

	@Override
	public void onRefresh(RefreshEvent event) {
		// queryKeyword starts as null; a null or "" keyword makes the pull-down reload from
		// page 1.
		if (loading == false) {
			// With a keyword set, the pull-down appends the next page instead of reloading from
			// page 1.
			if (queryKeyword == null || "".equals(queryKeyword)) {
				pageIndex = 1;
				loadUsers(true, "");
			} else {
				loadUsers(false, "");
			}
		} else {
			ToastUtils.showToast3(BlackUserActivity.this, "正在刷新中");
		}
	}

	@Override
	public void onLoadMore(RefreshEvent event) {
		// Appends the page at the current pageIndex.
		if (loading == false) {
			loadUsers(false, "");
		} else {
			ToastUtils.showToast3(BlackUserActivity.this, "正在刷新中");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With result code 99 and a valid position, RemoveItemRunnable runs after 1000 ms on a
		// Handler bound to the calling thread's looper.
		if (resultCode == 99) {
			int position = data.getIntExtra("position", -1);
			if (position != -1) {
				Handler handler = new Handler();
				handler.postDelayed(new RemoveItemRunnable(
						BlackUserActivity.this, position), 1000L);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			finish();
		} else if (v == rightLayout) {
			if (viewMode == 1) {
				viewMode = 2;
			} else {
				viewMode = 1;
			}
			// A new adapter is built over the same users list so the rows redraw in the new mode.
			adapter = new FollowActionHost(BlackUserActivity.this, users,
					viewMode);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.blackuser_activity);
		MyApplication.getInstance().pushActivity(this);
		// Index 0 of the login info is the token and index 1 the user id.
		token = UserInfoPrefs.getUserInfo(this)[0];
		userId = UserInfoPrefs.getUserInfo(this)[1];
		initViews();

		// The first page load starts before the search key listener is attached.
		loadUsers(true, "");
		bindListeners();
	}
}
