/*
 * Builds the user's own home page: avatar, nickname, ids and counts at the top, plus entries that
 * open other screens. onCreateView reuses a previously inflated root view and reads userId and
 * token from UserInfoPrefs. It then binds the widgets and their click listeners, starts
 * UserInfoLoader and DailyTaskLoader, and registers a receiver for nickname and background
 * changes. Profile data is applied through deliverUserInfo into bindUserInfo, which fills the
 * header and keeps the ProductInfo. onDestroyView unregisters the receiver and detaches the root
 * view so the next onCreateView can attach it again.
 */
package cn.quanonix.fyj.activity.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.user.BianJiGeRenZiLiaoActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

/**
 * 类作用描述 我的主页，Fragment的实现
 * 
 */
@SuppressLint("ResourceAsColor")
public class MeHomeFragment extends Fragment {

	public View rootView;
	public RelativeLayout topBackLayout;
	public RelativeLayout bonusLayout;
	public ImageView settingIcon;
	public ImageView sexIcon;
	public ImageView backImage;
	public ImageView refreshIcon;
	public CircleImageView avatar;
	public TextView wealthText;		//钱包
	public TextView productText;	//商品
	public TextView favoriteText;	//收藏
	public TextView inviteText; // 邀请
	public TextView blockText;	//屏蔽
	public TextView profileText;	
	public TextView nicknameText;
	public TextView fyIdText;		//用户的id
	public TextView wealthIdText;		//涂钻、无盐等id
	public TextView taskTodayText;	//今日任务
	public TextView taskContentText;
	public TextView taskProgressText;
	public TextView rewardNumText;

	public int currentTab = 0; // 判定选项
	String token;
	String userId;
	private final int firstType = 1;
	private final int secondType = 2;
	/**
	 * Set by bindUserInfo from the last delivered profile; openEditProfile does not use it and
	 * reads the serialized copy instead.
	 */
	private ProductInfo userInfo;
	/**
	 * Parsed from the profile's getIcon string in bindUserInfo and shown as the wealth id text.
	 */
	int rewardCount; //用户的无盐、涂钻、等等ID的数量
	

	// 修改个人资料、打开个人信息页
	final void openEditProfile() {
		Intent intent = new Intent(getActivity(),
				BianJiGeRenZiLiaoActivity.class);

		 // Reads the profile saved under the key users rather than the userInfo field, so the
		 // headurl extra comes from storage via getCategory.
		 ProductInfo userInfo = (ProductInfo) SerializeUtils.getObject(getActivity(),"users");
		 intent.putExtra("headurl",userInfo.getCategory());// 只传递头像URL
		startActivity(intent);
	}

	/**
	 * Listens for nickname and background changes. Registered in onCreateView and
	 * unregistered in onDestroyView.
	 */
	private BroadcastReceiver changeReceiver = new UserInfoChangeReceiver(this);

	private void registerReceivers(Context context) {
		IntentFilter intent = new IntentFilter();
		intent.addAction("cn.fyj.changenickname");
		intent.addAction("cn.fyj.changebeijing");
		context.registerReceiver(changeReceiver, intent);
	}
	
	// 供加载任务把结果交回本页
	static void deliverUserInfo(MeHomeFragment fragment, ProductInfo userInfo) {
		fragment.bindUserInfo(userInfo);
	}
	
	void bindUserInfo(ProductInfo userInfo) {
		// A null result changes nothing, leaving the header as it was.
		if(userInfo!=null){
			Context appcontext = MyApplication.getInstance();
		this.userInfo = userInfo;// 赋值给本对象的用于存储的userInfo值
		ImageLoaderHelper.displayImageAndSave(avatar, this.userInfo.getUrl(),MyApplication.getInstance());
		// getViews selects the level colour used for both the border colour and setBorder; the
		// border width is then 1 dp converted to pixels.
		avatar.setBorderColor(ScreenUtils.getLevelColor(this.userInfo.getViews(), appcontext));
		avatar.setBorder(true, 10,ScreenUtils.getLevelColor(this.userInfo.getViews(),appcontext));
		avatar.setBorderWidth(ScreenUtils.dipToPx(appcontext, 1));
		
		// getLink must hold a decimal integer or parseInt throws NumberFormatException. 1 shows
		// the male icon, 2 the female icon, and any other value keeps the current icon.
		if (Integer.parseInt(this.userInfo.getLink()) == 1) {
			sexIcon.setImageResource(R.drawable.sex_man_icon);
		} else if (Integer.parseInt(this.userInfo.getLink()) == 2) {
			sexIcon.setImageResource(R.drawable.sex_woman_icon);
		}
		ImageLoaderHelper.displayImage(backImage, userInfo.getName());
		nicknameText.setText(this.userInfo.getAuthor());
		fyIdText.setText(appcontext.getString(R.string.fyid) + this.userInfo.getDate());
		// getIcon is parsed the same way, so a non-numeric value throws before the wealth id is
		// shown.
		rewardCount = Integer.parseInt(this.userInfo.getIcon());
		wealthIdText.setText(rewardCount+"");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) { // 作用域与页面中的View形成绑定

		// Reusing the inflated view works only because onDestroyView detached it from its old
		// parent, since a view that still has a parent cannot be added to a new one.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.mehome_fragment, null);
		}

		apiClient = new ServerApi(getActivity());// 初始化
		
		// 获取用户的信息
		 userId = UserInfoPrefs.getUserInfo(getActivity())[0]; //获取用户的id
		 token = UserInfoPrefs.getUserInfo(getActivity())[1];
		 
		 bindViews(rootView);// 任务绑定控件
		
		 new UserInfoLoader(this).execute(new String[0]); // 个人信息
		 //获取每日任务，使用默认参数
		 new DailyTaskLoader(this,"",0).execute(new String[0]);
		 registerReceivers(getActivity());// 注册广播接收者

		return rootView;
	}

	ServerApi apiClient;
	public void bindViews(View rootview){
		topBackLayout = (RelativeLayout) rootview.findViewById(R.id.top_user_back_layout);
		settingIcon = (ImageView) rootview.findViewById(R.id.me_fragment_setting);
		avatar = (CircleImageView) rootview.findViewById(R.id.circleImageView1);// 头像
		sexIcon = (ImageView) rootview.findViewById(R.id.sexIcon);
		backImage = (ImageView) rootview.findViewById(R.id.top_back_image);
		
		taskTodayText = (TextView) rootview.findViewById(R.id.jinri_renwu_text); //今日任务
		taskContentText = (TextView) rootview.findViewById(R.id.renwu_neirong_text);
		taskProgressText = (TextView) rootview.findViewById(R.id.renwu_jindu_text);
		rewardNumText = (TextView) rootview.findViewById(R.id.jiangli_num_text);
		refreshIcon = (ImageView) rootview.findViewById(R.id.shuaxin_renwu_image); //刷新任务
		bonusLayout = (RelativeLayout) rootview.findViewById(R.id.jiangli_layout); //奖励
		
		nicknameText = (TextView) rootview.findViewById(R.id.nicheng_text);
		fyIdText = (TextView) rootview.findViewById(R.id.fengyou_idtext); //丰游id
		wealthIdText = (TextView) rootview.findViewById(R.id.caifu_idtext);  //财富id
		wealthText = (TextView) rootview.findViewById(R.id.wode_caifu); //财富
		productText = (TextView) rootview.findViewById(R.id.wode_shangpin); //商品订单
		favoriteText = (TextView) rootview.findViewById(R.id.wodeshoucang_text); //收藏
		inviteText = (TextView) rootview.findViewById(R.id.yaoqinghaoyou_text); //邀请好友
		blockText = (TextView) rootview.findViewById(R.id.pingbiyonghu_text); //屏蔽用户
		profileText = (TextView) rootview.findViewById(R.id.gerenxinxi_text);
		inviteClickView = (TextView) rootview.findViewById(R.id.yaoqinghaoyou_text);
		// 监听
		bindClickListeners();
	}
	//设置监控事件
	private TextView inviteClickView;
	/**
	 * Relies on bindViews having assigned every view first; each listener is given this fragment.
	 */
	public void bindClickListeners(){
		topBackLayout.setOnClickListener(new OpenProfileListener(this));
		settingIcon.setOnClickListener(new OpenSettingsListener(this));
		inviteClickView.setOnClickListener(new OpenInviteFriendsListener(this));
		// 钱包、收藏、我的邀请
		wealthText.setOnClickListener(new OpenWealthListener(this));
		productText.setOnClickListener(new OpenShopOrderListener(this));
		favoriteText.setOnClickListener(new OpenFavoritePostsListener(this));
		inviteText.setOnClickListener(new OpenInviteListener(this));
		blockText.setOnClickListener(new OpenBlacklistListener(this));
		profileText.setOnClickListener(new RefreshClickListener(this));
	}

	@Override
	public void onDestroyView() {
	    // Requests garbage collection twice before tearing down; both calls are only hints to the
	    // runtime.
	    System.gc();
	    Runtime.getRuntime().gc();
		// Unregisters from the activity that onCreateView registered on, so each view creation and
		// destruction adds and removes the receiver once.
		getActivity().unregisterReceiver(changeReceiver);
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}
}
