/*
 * Shows the user's messages in a pull-to-refresh list, paged 15 at a time from the server.
 * onCreateView resets pageIndex to 1, shows a spinner and starts a LoadMessagesTask. The task's
 * result flows back through addMessages, which replaces or extends the shared messages list and
 * advances pageIndex. Pull-down refresh and pull-up load-more start new tasks unless refreshing is
 * set. A tap opens a screen chosen by the message's getTotal() value, and a long press opens a
 * popup whose delete action runs DeleteMessageTask.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.activity.user.YongHuXiaoXiXiangQingActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.adapter.MessageListAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.DownloadInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;

import java.util.ArrayList;
import java.util.List;

public class UserMessageFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		PullRefreshListener {

	/**
	 * Shared with the adapter and both tasks, which read and remove rows by position - 1, so its
	 * order must match the displayed rows.
	 */
	List messages = new ArrayList<DownloadInfo>();
	MessageListAdapter adapter;
	/**
	 * Next page to request, starting at 1; addMessages moves it after each load.
	 */
	int pageIndex = 1;
	/**
	 * While true, refresh and load-more are refused with a toast; LoadMessagesTask sets it back to
	 * false when it finishes.
	 */
	boolean refreshing;
	PullToRefreshListView listView;
	private RelativeLayout topLayout;
	private ProgressBar progressBar;
	ServerApi messageApi;
	private LoadMessagesTask loadTask;
	private View rootView;
	private ImageView cancelImage;
	private ImageView rightImage;
	private TextView titleLeftText;
	private TextView titleRightText;

	/**
	 * Used only while the first page loads; showList later brings the list back and hides the
	 * spinner.
	 */
	private void showLoading() {
		topLayout.setVisibility(View.GONE);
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
		// Inflated once and cached; onDestroyView detaches it from its parent so the same view can
		// be returned here again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.yonghuxiaoxi_activity, null);
		}
		MyApplication.getInstance().pushActivity(getActivity());
		messageApi = new ServerApi(this.getActivity());
		pageIndex = 1;
		initViews(rootView);
		showLoading();
		// Every new view reloads from page 1 and replaces the current list.
		loadMessages(true);
		return rootView;
	}

	public void initViews(View rootView) {
		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_layout);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		cancelImage = (ImageView) rootView.findViewById(R.id.cancle_image);
		cancelImage.setImageResource(R.drawable.title_cancle_image);
		cancelImage.setVisibility(View.GONE);
		rightImage = (ImageView) rootView.findViewById(R.id.right_image);
		rightImage.setImageResource(R.drawable.title_lanse_line_image);
		titleLeftText = (TextView) rootView.findViewById(R.id.title_left_text);
		titleRightText = (TextView) rootView.findViewById(R.id.title_right_text);
		titleLeftText.setText(R.string.yonghuxiaoxi);
		titleRightText.setVisibility(View.INVISIBLE);
		rightImage.setVisibility(View.INVISIBLE);
		this.listView = (PullToRefreshListView) rootView
				.findViewById(R.id.yonghu_xiaoxi_listview);
		this.listView.setOnItemClickListener(this);
		this.listView.setOnItemLongClickListener(this);
		this.listView.setMode(RefreshMode.BOTH);
		this.listView.setOnRefreshListener(this);
		// The adapter wraps the same messages list, so changes to messages show only after
		// notifyDataSetChanged.
		this.adapter = new MessageListAdapter(this.getActivity(), messages);
		this.listView.setAdapter(this.adapter);
		bindBackButton();
	}

	private void loadMessages(boolean clearExisting) {
		// cancel(true) keeps the old task's onPostExecute from running, so an outdated page is
		// never merged into the list.
		cancelLoadTask();
		this.loadTask = new LoadMessagesTask(this, clearExisting);
		this.loadTask.execute();
	}

	private void cancelLoadTask() {
		if (this.loadTask != null) {
			this.loadTask.cancel(true);
			this.loadTask = null;
		}
	}

	// 将加载结果加入列表，clearExisting 为 true 时先清空原有数据
	void addMessages(List list, boolean clearExisting) {
		// Refresh path: the list is emptied first. A null page resets pageIndex to 1. A non-empty
		// page is copied in and pageIndex goes up, for example from 1 to 2 after the first 15
		// rows. An empty page shows no_more_data and lowers pageIndex, so 1 becomes 0.
		if (clearExisting) {
			messages.clear();
			adapter.notifyDataSetChanged();
			if (list == null) {
				pageIndex = 1;
			} else {
				if (list.size() != 0) {
					for (int i = 0; i < list.size(); i++) {
						messages.add((DownloadInfo) list.get(i));
					}
					adapter.notifyDataSetChanged();
					pageIndex++;
					return;
				}
				ToastUtils.show(getActivity(), R.string.no_more_data);
				pageIndex--;
			}
		} else {
			// Load-more path: any non-null page, even an empty one, is appended and advances
			// pageIndex without a toast. Only null shows no_more_data and leaves pageIndex
			// unchanged.
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					messages.add((DownloadInfo) list.get(i));
				}
				adapter.notifyDataSetChanged();
				pageIndex++;
				return;
			}
			ToastUtils.show(getActivity(), R.string.no_more_data);
		}
	}

	@Override
	public void onDestroyView() {
		cancelLoadTask();
		// Detaching the cached rootView from its parent lets onCreateView give the same view to a
		// new container, because a view that still has a parent cannot be added again.
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onRefresh(RefreshEvent event) {
		// Refresh restarts at page 1 and replaces the list; while refreshing is true the request
		// is refused.
		if (refreshing == false) {
			pageIndex = 1;
			this.loadMessages(true);
		} else {
			ToastUtils.show(getActivity(), "正在刷新中");
		}
	}

	@Override
	public void onLoadMore(RefreshEvent event) {
		if (refreshing == false) {
			// Load-more keeps the list and requests the current pageIndex, which the last
			// successful load already moved past the pages shown.
			this.loadMessages(false);
		} else {
			ToastUtils.show(getActivity(), "正在刷新中");
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// 注意：item的位置要 - 1
		switch (((DownloadInfo) messages.get(position - 1)).getTotal()) {
		// Types 1, 2, 4, 8 and 10 open YongHuXiaoXiXiangQingActivity with the response content,
		// getFilename() as nicheng and getStep() as msgid.
		case 1:
			intent.putExtra("content_text", ((DownloadInfo) messages
					.get(position - 1)).getResponse().getContent());
			intent.putExtra("nicheng", ((DownloadInfo) messages
					.get(position - 1)).getFilename());
			intent.putExtra("msgid", ((DownloadInfo) messages
					.get(position - 1)).getStep());
			intent.setClass(getActivity(), YongHuXiaoXiXiangQingActivity.class);
			break;
		case 2:
			intent.putExtra("content_text", ((DownloadInfo) messages
					.get(position - 1)).getResponse().getContent());
			intent.putExtra("nicheng", ((DownloadInfo) messages
					.get(position - 1)).getFilename());
			intent.putExtra("msgid", ((DownloadInfo) messages
					.get(position - 1)).getStep());
			intent.setClass(getActivity(), YongHuXiaoXiXiangQingActivity.class);
			break;
		// Types 3, 5, 6 and 7 open XuanTieXiangQingActivity with the response's post id.
		case 3:
			intent.putExtra("postid", ((DownloadInfo) messages
					.get(position - 1)).getResponse().getPostId());
			intent.setClass(getActivity(), XuanTieXiangQingActivity.class);
			break;
		case 4:
			intent.putExtra("content_text", ((DownloadInfo) messages
					.get(position - 1)).getResponse().getContent());
			intent.putExtra("nicheng", ((DownloadInfo) messages
					.get(position - 1)).getFilename());
			intent.putExtra("msgid", ((DownloadInfo) messages
					.get(position - 1)).getStep());
			intent.setClass(getActivity(), YongHuXiaoXiXiangQingActivity.class);
			break;
		case 5:
			intent.putExtra("postid", ((DownloadInfo) messages
					.get(position - 1)).getResponse().getPostId());
			intent.setClass(getActivity(), XuanTieXiangQingActivity.class);
			break;
		case 6:
			intent.putExtra("postid", ((DownloadInfo) messages
					.get(position - 1)).getResponse().getPostId());
			intent.setClass(getActivity(), XuanTieXiangQingActivity.class);
			break;
		case 7:
			intent.putExtra("postid", ((DownloadInfo) messages
					.get(position - 1)).getResponse().getPostId());
			intent.setClass(getActivity(), XuanTieXiangQingActivity.class);
			break;
		case 8:
			intent.putExtra("content_text", ((DownloadInfo) messages
					.get(position - 1)).getResponse().getContent());
			intent.putExtra("nicheng", ((DownloadInfo) messages
					.get(position - 1)).getFilename());
			intent.putExtra("msgid", ((DownloadInfo) messages
					.get(position - 1)).getStep());
			intent.setClass(getActivity(), YongHuXiaoXiXiangQingActivity.class);
			break;
		// Type 9 opens TaRenZiLiaoActivity, passing getEndPos() converted to a string as ouid.
		case 9:
			intent.putExtra("ouid", ((DownloadInfo) messages
					.get(position - 1)).getEndPos() + "");
			intent.setClass(getActivity(), TaRenZiLiaoActivity.class);
			break;
		case 10:
			intent.putExtra("content_text", ((DownloadInfo) messages
					.get(position - 1)).getResponse().getContent());
			intent.putExtra("nicheng", ((DownloadInfo) messages
					.get(position - 1)).getFilename());
			intent.putExtra("msgid", ((DownloadInfo) messages
					.get(position - 1)).getStep());
			intent.setClass(getActivity(), YongHuXiaoXiXiangQingActivity.class);
			break;
		// For an unknown type the intent has no target class, so nothing is started.
		default:
			return;
		}
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, final View view,
			final int position, long id) {
		// 设置布局resource
		View layoutView = LayoutInflater.from(getActivity()).inflate(
				R.layout.xiaoxi_yemian_shanchu_popup, null);
		final PopupWindow popupWindow = new PopupWindow(layoutView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(layoutView);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that, with focusable and outside-touchable enabled, a
		// tap outside the popup or the back key closes it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		((TextView) layoutView.findViewById(R.id.xiaoxi_yemian_cancel)).setOnClickListener(
				new DismissPopupListener(popupWindow));
		((TextView) layoutView.findViewById(R.id.xiaoxi_yemian_shanchu))
				.setOnClickListener(
						new DeleteMessageListener(this, position, popupWindow));
		// Returning true consumes the long press, so onItemClick does not also fire for the same
		// gesture.
		return true;
	}

	/**
	 * The left title area gets a TitleBackListener, whose onClick is empty.
	 */
	public void bindBackButton() {
		rootView.findViewById(R.id.toplayout_left).setOnClickListener(
				new TitleBackListener());
	}

}
