/*
 * Runs the "shenxuantie" screen for a game. A rules layout covers the screen until its start
 * button is pressed, and a list shows a post with a header for content and time and a footer of
 * four share icons. onCreate sets the layout, then initData reads the token, user id and "gameid",
 * then initViews builds the list and buttons, and finally postTie starts LoadShenXuanDetailTask
 * with the "getpost" action. This order matters because initViews needs dataList and postTie sends
 * the token and ids. The three bottom buttons each play an animation through switchTab. The
 * top-right menu's report entry runs ReportCommentTask with reportItem's key. The static showRules
 * carries across instances whether the rules have already been dismissed.
 */
package cn.quanonix.fyj.activity.wanba;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.TieContentAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.FilterItem;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.ViewAnimationUtils;

import java.util.ArrayList;

public class ShenXuanTieActivity extends ShareActivity implements
		OnClickListener, OnItemClickListener {

	ImageView checkButton;
	ImageView meijinButton;
	ImageView nextButton;
	ListView contentList;
	View startLayout;
	private View footerView;
	private View headerView;
	private View topLayoutLeft;
	View topLayoutRight;
	private ImageView shareQq;
	private ImageView shareSina;
	private ImageView shareWx;
	private ImageView shareMoments;
	int pendingIndex;
	ArrayList dataList;
	String pendingContent;
	String pendingTitle;
	String pendingImage;
	TextView timeText;
	private Button startButton;
	/**
	 * Mode values taken by switchTab and animateView and passed on to ShenXuanAnimListener.
	 */
	final private int modeNone = 0;
	final private int modeCool = 1;
	final private int modeBoring = 2;
	final private int modeOther = 3;
	TextView postButton;
	TextView contentItemText;
	private ImageView animaNextImage;
	private ImageView animaOtherImage;
	private PopupWindow topMenuPopup;
	private String token;
	private String userId;
	ProgressDialog progressDialog;
	/**
	 * Passed to postTie as its sort argument.
	 */
	final String requestAction = "getpost";
	ServerApi requester;
	PopupWindow tipsPopup;
	FilterItem reportItem;
	/**
	 * Static, so once any instance presses start, later instances skip the rules layout.
	 */
	static boolean showRules = true;
	/**
	 * While true, postTie starts no further detail task.
	 */
	boolean isSubmitting;
	/**
	 * When true, pressing start also shows the tips popup above the post button.
	 */
	boolean shouldShowPopup;
	TextView titleLeftText;
	/**
	 * Replaced in initData by the "gameid" extra, which defaults to 0 when absent.
	 */
	private int gameId = 1;
	/**
	 * Public and static; onCreate sends it as the pending post id, "-1" until some code assigns
	 * another value.
	 */
	public static String selectedId = "-1";
	TieContentAdapter contentAdapter;

	/**
	 * Cool and boring share animaNextImage with different drawables, while other uses
	 * animaOtherImage. Each branch resets the padding of the image it hides. Values other than 1
	 * to 3 do nothing.
	 */
	private void switchTab(int type) {
		if (type == modeCool) {
			animaOtherImage.setPadding(0, 0, 0, 0);
			animaNextImage.setVisibility(View.VISIBLE);
			animaOtherImage.setVisibility(View.INVISIBLE);
			animaNextImage.setImageResource(R.drawable.animal_cool);
			animateView(modeCool, animaNextImage);
		} else if (type == modeBoring) {
			animaOtherImage.setPadding(0, 0, 0, 0);
			animaNextImage.setVisibility(View.VISIBLE);
			animaOtherImage.setVisibility(View.INVISIBLE);
			animaNextImage.setImageResource(R.drawable.animal_boring);
			animateView(modeBoring, animaNextImage);
		} else if (type == modeOther) {
			animaNextImage.setPadding(0, 0, 0, 0);
			animaOtherImage.setVisibility(View.VISIBLE);
			animaNextImage.setVisibility(View.INVISIBLE);
			animateView(modeOther, animaOtherImage);
		}
	}

	/**
	 * Animates from 0 to 18 dp, converted to pixels by ScreenUtils.dpToPx. ShenXuanAnimListener
	 * receives the mode so it can react when the animation ends.
	 */
	private void animateView(int type, View view) {
		ViewAnimationUtils.animateValuesDefault(view, new int[] { 0,
				ScreenUtils.dpToPx(this, 18) }, this,
				new ShenXuanAnimListener(this, type));
	}

	/**
	 * The info order is token, userId, gameId, sort, type, pendingTieId. The task object is
	 * created on every call but executed only when isSubmitting was false, and the flag is set
	 * first so repeated calls start nothing more.
	 */
	final void postTie(final int type, final String pendingTieId,
			final String sort) {
		AsyncTask task = null;
		String[] info = new String[] { token, userId, gameId + "", sort,
				type + "", pendingTieId };
		task = new LoadShenXuanDetailTask(this);
		if (!isSubmitting) {
			isSubmitting = true;
			task.execute(info);
		}

	}

	// 按 158:146 的宽高比设置底部按钮大小
	private void setWidthRatio(View view, int width) {
		// The params are changed in place, which takes effect because initViews runs before the
		// first layout pass. Example: width 270 gives height 270 / 158.0 * 146 = 249.49, truncated
		// to 249.
		view.getLayoutParams().width = width;
		view.getLayoutParams().height = (int) (width / 158.0 * 146);
	}

	private void reportTie(String type) {
		// The message is set before the network check, but the dialog is shown only when a request
		// is actually sent.
		progressDialog.setMessage("举报中");
		if (ScreenUtils.isNetworkAvailable(this)) {
			String[] info = new String[] { token, userId, type };
			AsyncTask task = new ReportCommentTask(this);
			progressDialog.show();
			task.execute(info);
		} else {
			ToastUtils.showToast(this.getApplicationContext(),
					R.string.network_error);
		}

	}

	private void initData() {
		token = UserInfoPrefs.getUserInfo(this)[0];
		userId = UserInfoPrefs.getUserInfo(this)[1];
		progressDialog = new ProgressDialog(this);
		requester = new ServerApi(this);
		dataList = new ArrayList();
		// Defaults to 0, overriding the field's initial 1.
		gameId = getIntent().getIntExtra("gameid", 0);
	}

	private void setSquareSize(View view, int width) {
		view.getLayoutParams().width = width;
		view.getLayoutParams().height = width;
	}

	private void initViews() {
		contentAdapter = new TieContentAdapter(this, dataList);
		postButton = (TextView) findViewById(R.id.fatiezi);
		contentList = (ListView) findViewById(R.id.shendie_content);
		contentList.setVisibility(View.INVISIBLE);
		contentList.setOnTouchListener(new DismissPopupTouchListener(this));

		checkButton = (ImageView) findViewById(R.id.shentie_bottom_gouxuan);
		meijinButton = (ImageView) findViewById(R.id.shentie_bottom_meijin);
		nextButton = (ImageView) findViewById(R.id.shentie_bottom_next);
		// Each button is a quarter of ScreenUtils.getScreenSize(this)[0], with height set by the
		// 158:146 ratio. For 1080 that gives 270 by 249.
		setWidthRatio(checkButton, ScreenUtils.getScreenSize(this)[0] / 4);
		setWidthRatio(meijinButton, ScreenUtils.getScreenSize(this)[0] / 4);
		setWidthRatio(nextButton, ScreenUtils.getScreenSize(this)[0] / 4);

		titleLeftText = (TextView) findViewById(R.id.title_left_text);
		topLayoutLeft = findViewById(R.id.toplayout_left);
		topLayoutRight = findViewById(R.id.toplayout_right);
		startButton = (Button) findViewById(R.id.check_rule_layout_btn_start);
		animaNextImage = (ImageView) findViewById(R.id.shentie_anima_iv_next);
		animaOtherImage = (ImageView) findViewById(R.id.shentie_anima_iv_other);

		titleLeftText.setText(getResources().getString(R.string.shenxuantie));
		ImageView imageView = (ImageView) findViewById(R.id.cancle_image);
		imageView.setImageResource(R.drawable.title_cancle_image);
		imageView.setOnClickListener(this);
		ImageView right = (ImageView) findViewById(R.id.right_image);
		// The right menu icon is a 25 dp square, and the text next to it is narrowed to 10 dp.
		right.getLayoutParams().height = right.getLayoutParams().width = ScreenUtils
				.dpToPx(this, 25);
		right.setImageResource(R.drawable.right_top_menu);
		findViewById(R.id.title_right_text).getLayoutParams().width = ScreenUtils
				.dpToPx(this, 10);

		headerView = getLayoutInflater().inflate(R.layout.shentie_listview_head,
				null);
		contentItemText = (TextView) headerView
				.findViewById(R.id.shentie_content_item_tv);
		timeText = (TextView) headerView.findViewById(R.id.dynamic_time);
		startLayout = findViewById(R.id.shentie_start_layout);

		footerView = LayoutInflater.from(this).inflate(
				R.layout.shentie_listview_foot, null);
		shareQq = (ImageView) footerView.findViewById(R.id.share2qq);
		shareSina = (ImageView) footerView.findViewById(R.id.share2sina);
		shareWx = (ImageView) footerView.findViewById(R.id.share2wx);
		shareMoments = (ImageView) footerView.findViewById(R.id.share2wxMoments);
		// Share icons are squares of (screen width - 150 dp) / 4. For 1080 px at 3 px per dp:
		// (1080 - 450) / 4 = 157 after integer division.
		final int ITEM_INTERVAL = ScreenUtils.dpToPx(this, 150);
		int itemSize = (ScreenUtils.getScreenSize(this)[0] - ITEM_INTERVAL) / 4;
		setSquareSize(shareQq, itemSize);
		setSquareSize(shareSina, itemSize);
		setSquareSize(shareWx, itemSize);
		setSquareSize(shareMoments, itemSize);

		imageView.setOnClickListener(this);
		postButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		meijinButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		shareQq.setOnClickListener(this);
		shareSina.setOnClickListener(this);
		shareWx.setOnClickListener(this);
		shareMoments.setOnClickListener(this);
		topLayoutLeft.setOnClickListener(this);
		topLayoutRight.setOnClickListener(this);
		startButton.setOnClickListener(this);

		// Header and footer are added before setAdapter, which older ListView versions require.
		contentList.addHeaderView(headerView);
		contentList.addFooterView(footerView);

		contentList.setAdapter(contentAdapter);
		contentList.setOnItemClickListener(this);

		// The menu button stays hidden while the rules layout is showing.
		topLayoutRight.setVisibility(View.INVISIBLE);
		// 规则页已看过时直接显示内容
		if (!showRules) {
			startLayout.setVisibility(View.GONE);
			startButton.setClickable(false);
			topLayoutRight.setVisibility(View.VISIBLE);
			contentList.setVisibility(View.VISIBLE);
		}
	}

	final void showOverTips() {
		// The popup object is reused across calls, but its size and content are reset each time.
		if (tipsPopup == null) {
			tipsPopup = new PopupWindow(this);
		}
		tipsPopup.setFocusable(false);
		tipsPopup.setOutsideTouchable(false);
		tipsPopup.setWidth(ScreenUtils.getScreenSize(this)[0]);
		// The popup is 50dp tall.
		tipsPopup.setHeight((ScreenUtils.dpToPx(this,
				50)));
		tipsPopup.setBackgroundDrawable(new BitmapDrawable());
		tipsPopup.setContentView(getLayoutInflater().inflate(
				R.layout.shentie_popup_over_tips, null));
		int[] location = new int[2];
		postButton.getLocationOnScreen(location);
		// The popup's bottom edge sits on the post button's top: a button top at y = 1500 with a
		// 150 px popup places it at y = 1350.
		tipsPopup.showAtLocation((View) findViewById(R.id.fatieBottom), Gravity.NO_GRAVITY,
				location[0], location[1] - tipsPopup.getHeight());
	}

	private void showTopMenu() {
		if (topMenuPopup == null) {
			topMenuPopup = new PopupWindow(this);
		}
		// A fresh menu view is inflated on each call, and the report entry routes its click into
		// this activity's onClick.
		View v = getLayoutInflater().inflate(R.layout.shentie_popup_topmenu,
				null);
		View jubao = v.findViewById(R.id.jubao);
		jubao.setOnClickListener(this);
		topMenuPopup.setContentView(v);
		topMenuPopup.setWidth(ScreenUtils.dpToPx(this, 100));
		topMenuPopup.setHeight(ScreenUtils.dpToPx(this, 35));
		topMenuPopup.setFocusable(true);
		topMenuPopup.setOutsideTouchable(false);
		topMenuPopup.setBackgroundDrawable(new BitmapDrawable());

		// Anchored at the top right, 45 dp plus the status bar height below the screen top.
		topMenuPopup.showAtLocation((View) findViewById(R.id.top_layout),
				Gravity.RIGHT | Gravity.TOP, 0, ScreenUtils.dpToPx(this, 45)
						+ ScreenUtils.getStatusBarHeight(this));

	}

	@Override
	public void onClick(View v) {
		// Identity checks come first; the report entry lives in the popup, so it is matched last
		// by id.
		if (v == postButton) {

			Intent intent = new Intent(this, FaTieActivity.class);
			intent.putExtra("gameid", gameId);
			startActivity(intent);

		} else if (v == meijinButton) {

			switchTab(modeBoring);

		} else if (v == checkButton) {

			switchTab(modeCool);

		} else if (v == nextButton) {

			switchTab(modeOther);

		} else if (v == shareQq || v == shareSina || v == shareWx
				|| v == shareMoments) {

		} else if (v == topLayoutLeft) {

			this.finish();

		} else if (v == topLayoutRight) {

			// The tips popup is closed first so it doesn't overlap the menu.
			if (tipsPopup != null) {
				tipsPopup.dismiss();
			}
			showTopMenu();

		} else if (v == startButton) {

			startLayout.setVisibility(View.GONE);
			startButton.setClickable(false);
			// Recorded in the static flag so later instances skip the rules.
			showRules = false;
			if (shouldShowPopup) {
				showOverTips();
			}
		} else if (v.getId() == R.id.jubao) {
			topMenuPopup.dismiss();
			// A report is sent only once reportItem has been set.
			if (reportItem != null) {
				reportTie(reportItem.getKey());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shentie_main);
		MyApplication.getInstance().pushActivity(this);
		initData();
		initViews();
		// Initial load uses type 0 and the current selectedId.
		postTie(0, selectedId, requestAction);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Open popups are dismissed so their windows don't outlive the destroyed activity.
		if (topMenuPopup != null) {
			topMenuPopup.dismiss();
		}
		if (tipsPopup != null) {
			tipsPopup.dismiss();
		}
	}

}
