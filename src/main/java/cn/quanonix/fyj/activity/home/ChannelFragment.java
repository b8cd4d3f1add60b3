/*
 * Channel screen with an auto-scrolling banner pager above a grid. onCreateView binds the views,
 * then starts LoadBannerTask and LoadGridTask; when those tasks complete they fill banners and
 * gridItems and drive visibility through showGrid. The banner helper classes read this fragment's
 * package-visible fields directly. Auto-scroll runs as a loop between scheduleAutoScroll and
 * BannerHandler, which posts the next message after each page change.
 */
package cn.quanonix.fyj.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.GridAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.SearchResultList;
import cn.quanonix.fyj.view.viewutils.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道
 * 
 */
public class ChannelFragment extends Fragment {
	ServerApi service;
	ViewPager bannerPager;
	private MyGridView gridView;
	ImageView dot1, dot2, dot3, dot4, dot5;
	TextView bannerTitle;
	private View rootView;
	private ProgressBar progressBar;
	private LoadGridTask gridLoadTask;
	GridAdapter gridAdapter;
	/**
	 * This list is shared with gridAdapter in bindViews, so LoadGridTask refills it in place and
	 * then notifies the adapter.
	 */
	List gridItems = new ArrayList();
	/**
	 * Set by LoadBannerTask only on a successful response; the banner handler and the page
	 * listener index into it.
	 */
	SearchResultList banners;
	@SuppressLint("HandlerLeak")
	private Handler handler = new BannerHandler(this);

	private void showProgress() {
		gridView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	final void showGrid() {
		gridView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	private void loadGrid() {
		// Cancels any running grid load first, so only the newest task updates the grid.
		cancelGridTask();
		gridLoadTask = new LoadGridTask(this);
		gridLoadTask.execute();

	}

	private void cancelGridTask() {
		if (gridLoadTask != null) {
			gridLoadTask.cancel(true);
			gridLoadTask = null;
		}
	}

	/**
	 * 延时动画循环
	 */
	public void scheduleAutoScroll() {
		// The message's what is 0; BannerHandler does not check it and advances the pager 3000 ms
		// later.
		Message msg = handler.obtainMessage();
		msg.what = 0;
		handler.sendMessageDelayed(msg, 3000L);// 发送延时消息
	}

	/**
	 * 网格监听器
	 */
	public void bindGridListener() {
		gridView.setOnItemSelectedListener(new GridItemSelectedListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept across calls, so a recreated view reuses it, but each call
		// still rebinds the views and restarts both loads.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.wanbazhuye_pindao_fragment,
					null);
		}
		service = new ServerApi(getActivity());
		bindViews(rootView);
		// bindViews hides the progress bar; this call then shows it and hides the grid until
		// LoadGridTask succeeds.
		showProgress();
		new LoadBannerTask(this).execute(
					new String[] {});
		loadGrid();
		return rootView;
	}

	public void selectDot(int position) {
		// Presses only the dot for positions 0 to 4; any other position leaves every dot as it
		// was.
		switch (position) {
		case 0:
			dot1.setPressed(true);
			dot2.setPressed(false);
			dot3.setPressed(false);
			dot4.setPressed(false);
			dot5.setPressed(false);
			break;
		case 1:
			dot1.setPressed(false);
			dot2.setPressed(true);
			dot3.setPressed(false);
			dot4.setPressed(false);
			dot5.setPressed(false);
			break;
		case 2:
			dot1.setPressed(false);
			dot2.setPressed(false);
			dot3.setPressed(true);
			dot4.setPressed(false);
			dot5.setPressed(false);
			break;
		case 3:
			dot1.setPressed(false);
			dot2.setPressed(false);
			dot3.setPressed(false);
			dot4.setPressed(true);
			dot5.setPressed(false);
			break;
		case 4:
			dot1.setPressed(false);
			dot2.setPressed(false);
			dot3.setPressed(false);
			dot4.setPressed(false);
			dot5.setPressed(true);
			break;
		}
	}

	public void bindViews(View v) {
		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		gridView = (MyGridView) v.findViewById(R.id.other_xuanba_list);
		bindGridListener();
		bannerPager = (ViewPager) v
				.findViewById(R.id.a_hot_fragment_header_banner);
		bannerTitle = (TextView) v
				.findViewById(R.id.a_hot_fragment_header_banner_title);
		bannerPager
				.setOnPageChangeListener(new BannerPageChangeListener(this));
		dot1 = (ImageView) v.findViewById(R.id.a_hot_fragment_header_dian1);
		dot2 = (ImageView) v.findViewById(R.id.a_hot_fragment_header_dian2);
		dot3 = (ImageView) v.findViewById(R.id.a_hot_fragment_header_dian3);
		dot4 = (ImageView) v.findViewById(R.id.a_hot_fragment_header_dian4);
		dot5 = (ImageView) v.findViewById(R.id.a_hot_fragment_header_dian5);
		// Starts with the first dot pressed to match page 0 before any page change fires.
		dot1.setPressed(true);
		gridAdapter = new GridAdapter(getActivity(),
				gridItems);
		gridView.setAdapter(gridAdapter);
	}

}
