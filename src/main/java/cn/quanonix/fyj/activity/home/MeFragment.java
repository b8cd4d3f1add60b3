/*
 * Shows the profile screen for the signed-in user or for another user set through setUserInfo,
 * which must be called before the view is created. onCreateView reads the stored token and uid,
 * registers ActionReceiver, and decides isMe by comparing userId with the stored uid. It then
 * builds a header pager and a three-page pager of publish, following and fans lists, and starts
 * InfoTask, whose result reaches bindUserInfo. Package-private fields such as userApi, uid, token,
 * user, following and blockState are the state shared with the neighbouring listener and task
 * classes.
 */
package cn.quanonix.fyj.activity.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.FragmentListAdapter;
import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.CountFormatter;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;
import cn.quanonix.fyj.view.viewutils.KayView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 描 述    : 个人中心
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class MeFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private TextView titleText;
    private RelativeLayout topRightLayout;
    private ImageView settingIcon;
    private ImageView userIcon;
    private FragmentManager fragmentManager;
    private KayView kayView;
    private ViewPager pager;
    private FragmentListAdapter pagerAdapter;
    ServerApi userApi;
    CircleImageView avatar;
    String token;
    String uid;
    ImageView sexIcon;
    TextView nicknameText;
    TextView infoText;
    TextView signatureText;
    TextView fyidText;
    TextView birthdayText;
    TextView introText;
    TextView progressText;
    TextView coinsText;
    View expBar;
    /**
     * Indexes 0, 1 and 2 are the publish, following and fans counts; tabViews, tabIcons, fragments
     * and the pager pages use the same order, and updateTabs and onClick depend on it.
     */
    TextView[] countTexts;
    View[] tabViews;
    private ImageView[] tabIcons;
    private final int TAB_ONE = 1;
    private final int TAB_TWO = 2;
    ProductInfo user;
    /**
     * Pixel width of a full experience bar, set in initViews; bindUserInfo scales it by the
     * progress ratio.
     */
    private float expBarMaxWidth;
    /**
     * The latest InfoTask; loadUserInfo cancels it before replacing it, and onDestroyView cancels
     * it.
     */
    private AsyncTask loadTask;
    /**
     * Local avatar image named after the hash of "UID" + uid + "HEAD"; setAvatar shows it instead
     * of downloading when the file exists.
     */
    private File avatarFile;
    /**
     * True when the loaded profile's getDepth() is 0; it is passed to toggleFollow and picks the
     * follow icon.
     */
    boolean following;
    /**
     * Handed to all three child pages through setHandler.
     */
    private ProfileHandler callback = new ProfileHandler(this);
    /**
     * Registered in onCreateView and unregistered in onDestroyView(), so each created view pairs with exactly
     * one registration.
     */
    private BroadcastReceiver receiver = new ActionReceiver(this);// 广播接收者注册广播

    private ViewPager bottomPager;
    private RelativeLayout pagerLayout;
    private ImageView dot1;
    private ImageView dot2;

    private ImageView followImage;
    private RelativeLayout followLayout;

    ArrayList<Fragment> fragments;

    /**
     * Starts true and is recomputed in onCreateView before initViews and initFragments read it.
     */
    private boolean isMe = true;
    private ImageView backgroundImage;
    String userId;
    private LinearLayout bottomLayout;
    private RelativeLayout sendMessageLayout;
    /**
     * Set through setUserInfo; it hides the back arrow, helps pick the setting icon, and is passed
     * to each child page.
     */
    private boolean fromOther;
    /**
     * Set in onDestroyView() so that onResume() returns the pager to the first page once, then clears it.
     */
    private boolean needReset;

    Context context;

    PopupWindow popupWindow;
    RelativeLayout homeLayout;
    RelativeLayout pingbiLayout;
    private TextView pingbiText;
    RelativeLayout jubaoLayout;
    RelativeLayout publishLayout;
    RelativeLayout followedLayout;
    RelativeLayout fansLayout;

    int tabIndex;

    int blockState;//0:没有屏蔽，1：屏蔽了用户
    private RelativeLayout leftLayout;

    /**
     * 加载用户信息
     */
    final void loadUserInfo() {
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so an older
        // response cannot bind over a newer one.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        // A fresh task is needed each time because an AsyncTask can execute only once. It is
        // assigned even when offline, so onDestroyView() always finds a task to cancel.
        loadTask = new InfoTask(this);

        // When offline, the new task is left unexecuted and only a toast is shown; the header
        // keeps its current values.
        if (ScreenUtils.isNetworkConnected(context)) {
            loadTask.execute(new String[0]);
        } else {
            ToastUtils.showToast2(context, R.string.network_error);
        }

    }

    /**
     * 重置统计条目
     */
    private void resetCounts() {
        // Each label is its string resource followed by "0", and stays that way until bindUserInfo
        // writes the real counts.
        countTexts[0].setText(getString(R.string.publish) + "0");
        countTexts[1]
                .setText(getString(R.string.person_follow) + "0");
        countTexts[2].setText(getString(R.string.fans) + "0");
    }

    /**
     * 初始化界面组件
     */
    private void initViews() {
        // The back arrow is shown only when the screen was not opened with fromOther.
        if (!fromOther) {
            rootView.findViewById(R.id.back_iv).setVisibility(View.VISIBLE);
        }
        titleText = (TextView) rootView.findViewById(R.id.topLayout_leftText);
        userIcon = (ImageView) rootView.findViewById(R.id.person_man_icon);
        topRightLayout = (RelativeLayout) rootView
                .findViewById(R.id.topLayout_right);
        settingIcon = (ImageView) rootView.findViewById(R.id.person_setting);

        // The home image is used when fromOther or isMe is set; only another user's profile opened
        // without fromOther gets the other image.
        if (fromOther || isMe) {
            settingIcon.setImageResource(R.drawable.geren_home_image);
        }else {
            settingIcon.setImageResource(R.drawable.geren_ziliao_gengduo_image);
        }

        // Full bar width is the screen width minus 160dp; on a 1080px-wide screen where
        // dpToPx(160) returns 480, this gives 600 pixels.
        expBarMaxWidth = ScreenUtils.getScreenSize((Activity)context)[0]
                - ScreenUtils.dpToPx(context, 150 + 10) * 1.0f;

        pager = (ViewPager) rootView.findViewById(R.id.person_center_pager);
        kayView = (KayView) rootView.findViewById(R.id.kayview);

        // The three tab arrays are filled in the same order as the child fragments: publish,
        // following, fans.
        tabViews = new View[3];
        publishLayout = (RelativeLayout) rootView.findViewById(R.id.fabu_layout);
        followedLayout = (RelativeLayout) rootView.findViewById(R.id.guanzhude_layout);
        fansLayout = (RelativeLayout) rootView.findViewById(R.id.fensi_layout);
        countTexts = new TextView[3];
        countTexts[0] = (TextView) rootView.findViewById(R.id.btn_sends);
        countTexts[1] = (TextView) rootView.findViewById(R.id.btn_ation);
        countTexts[2] = (TextView) rootView.findViewById(R.id.btn_fans);
        tabViews[0] = rootView.findViewById(R.id.btn_1);
        tabViews[1] = rootView.findViewById(R.id.btn_2);
        tabViews[2] = rootView.findViewById(R.id.btn_3);

        tabIcons = new ImageView[3];
        tabIcons[0] = (ImageView) rootView.findViewById(R.id.icon_1);
        tabIcons[1] = (ImageView) rootView.findViewById(R.id.icon_2);
        tabIcons[2] = (ImageView) rootView.findViewById(R.id.icon_3);

        topRightLayout.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        tabViews[0].setOnClickListener(this);
        tabViews[1].setOnClickListener(this);
        tabViews[2].setOnClickListener(this);

        // The pager adapter receives the child fragment manager, which nests the pages under this
        // fragment.
        fragmentManager = getChildFragmentManager();

        fragments = new ArrayList<Fragment>();

        // The list is filled before it is handed to the adapter, so the adapter sees all three
        // pages.
        initFragments();

        pagerAdapter = new FragmentListAdapter(fragmentManager,fragments);
        // A limit of 3 is at least the page count minus one, so none of the three pages is
        // destroyed while swiping.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new TabPageChangeListener(this));

        resetCounts();

        bottomPager = (ViewPager) rootView.findViewById(R.id.geren_ziliao_viewpager);
        bottomPager.setOnPageChangeListener(new ProfilePageChangeListener(this));
        pagerLayout = (RelativeLayout) rootView.findViewById(R.id.geren_ziliao_viewpager_layout);
        backgroundImage = (ImageView) rootView.findViewById(R.id.viewpager_back_image);
        dot1 = (ImageView) rootView.findViewById(R.id.a_hot_fragment_header_dian1);
        dot2 = (ImageView) rootView.findViewById(R.id.a_hot_fragment_header_dian2);
        // Header page 0 starts with its dot pressed; setDotIndex keeps the two dots in step later.
        dot1.setPressed(true);
        bottomPager.setOffscreenPageLimit(2);
        bottomPager.setAdapter(new HeaderPagerAdapter(this));
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.dibulayout); //底部关注，发消息的布局
        // The follow/message bar appears only on another user's profile.
        if (isMe) {
            bottomLayout.setVisibility(View.GONE);
        }else {
            // Converts 50dp to pixels with rounding; at density 3, 150.5 truncates to 150, which
            // becomes the pager's bottom padding while the bar is shown.
            int padding = (int)(50 * getResources().getDisplayMetrics().density + 0.5f);
            bottomLayout.setVisibility(View.VISIBLE);
            pager.setPadding(0,0,0,padding);
        }

        followImage = (ImageView) rootView.findViewById(R.id.guanzhu_image);
        followLayout = (RelativeLayout) rootView.findViewById(R.id.guanzhu_layout);
        // The listeners hold the fragment rather than copied values, so they read following,
        // userId and user at click time.
        followLayout.setOnClickListener(new FollowClickListener(this));
        sendMessageLayout = (RelativeLayout) rootView.findViewById(R.id.send_message_layout);
        sendMessageLayout.setOnClickListener(new MessageClickListener(this));

        leftLayout = (RelativeLayout) rootView.findViewById(R.id.topLayout_left);
        leftLayout.setOnClickListener(new BackClickListener(this));

    }

    /**
     * 初始化页面Fragment
     */
    private void initFragments() {
        // Order matters: index 0 must be the MyPublishFragment that bindUserInfo casts, and the
        // indexes match the tab arrays. Each page gets the viewed userId, fromOther, the shared
        // KayView, the callback handler and isMe, so isMe must already be settled.
        MyPublishFragment publishFragment = new MyPublishFragment();
        publishFragment.setCategory(userId,fromOther);
        publishFragment.setScrollView(kayView);
        publishFragment.setHandler(callback,isMe);

        AttentionFragment attentionFragment = new AttentionFragment();
        attentionFragment.setTargetUser(userId,fromOther);
        attentionFragment.setKayView(kayView);
        attentionFragment.setHandler(callback,isMe);

        FansFragment fansFragment = new FansFragment();
        fansFragment.setCategory(userId,fromOther);
        fansFragment.setScrollView(kayView);
        fansFragment.setHandler(callback,isMe);

        fragments.add(publishFragment);
        fragments.add(attentionFragment);
        fragments.add(fansFragment);
    }

    /**
     * 更新关注按钮图标
     */
    private void updateFollowIcon() {
        // One drawable while following is true and the other while it is false; bindUserInfo calls
        // this after recomputing following.
        followImage.setImageResource(following ? R.drawable.geren_ziliao_guanzhu_image : R.drawable.geren_ziliao_quxiaoguanzhu_image);
    }

    /**
     * Returns the normal or the _u drawable for a tab; for example, (1, false) gives
     * follow_icon_u, and any index outside 0 to 2 falls back to the publish icons.
     */
    private int getTabIcon(int index,boolean enable) {
        int iconResId;
        switch (index) {
            case 0:
                iconResId = R.drawable.pub_icon;
                if (!enable) {
                    iconResId = R.drawable.pub_icon_u;
                }
                break;
            case 1:
                iconResId = enable ? R.drawable.follow_icon : R.drawable.follow_icon_u;
                break;
            case 2:
                iconResId = enable ? R.drawable.fans_icon : R.drawable.fans_icon_u;
                break;
            default:
                iconResId = R.drawable.pub_icon;
                if (!enable) {
                    iconResId = R.drawable.pub_icon_u;
                }
                break;
        }
        return iconResId;
    }

    /**
     * 注册广播
     * @param context
     */
    private void registerReceiver(Context context) {

        // The filter lists exactly the three actions ActionReceiver tests. Registration is on the
        // activity context, the same object onDestroyView unregisters from before it clears
        // context.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.fyj.changenickname");
        filter.addAction("cn.fyj.changeuserinfo");
        filter.addAction("cn.fyj.changebeijing");
        context.registerReceiver(receiver, filter);

    }

    /**
     * 绑定用户数据
     * @param user
     */
    void bindUserInfo(ProductInfo user) {
        if (user != null) {
            // This local shadows the field with the application context, which is used below for
            // strings and the profile cache.
            Context context = MyApplication.getInstance();
            // Only the signed-in user's own profile is cached under "users", the key refreshInfo
            // reads back.
            if (isMe) {
                SerializeUtils.putObject(context, "users", user);
            }
            // The cast relies on initFragments placing MyPublishFragment at index 0.
            MyPublishFragment fragment1 = (MyPublishFragment)fragments.get(0);
            fragment1.updateUserInfo(user);
            this.user = user;
            ImageLoaderHelper.displayImageAndSave(avatar, user.getUrl(), MyApplication.getInstance());
            // The border colour comes from getViews through ScreenUtils and is applied both as the
            // colour and with a border width of 5.0.
            avatar.setBorderColor(ScreenUtils.getHeadBorderColor(this.user.getViews(), context));
            avatar.setBorder(true, 5.0f, ScreenUtils.getHeadBorderColor(this.user.getViews(), context));
            titleText.setText(user.getAuthor());
            // Any nonzero getDepth means not following; 0 means following.
            following = user.getDepth() != 0 ? false : true;
            // The icon changes only while the fragment is attached to its activity, because the
            // task result can arrive later.
            if (isAdded()) {
                updateFollowIcon();
            }
            ImageLoaderHelper.displayImage(backgroundImage,user.getName());
            fyidText.setText(context.getString(R.string.fyid) + user.getDate());
            nicknameText.setText(user.getAuthor());
            // Shows only the part after the last dash; see lastSegment.
            infoText.setText(lastSegment(user.getSource()));
            countTexts[0].setText(context
                    .getString(R.string.publish)
                    + user.getLevel());
            countTexts[1].setText(context
                    .getString(R.string.person_follow)
                    + user.getScore());
            countTexts[2].setText(context
                    .getString(R.string.fans)
                    + user.getPriority());

            updateSex(user.getLink());

            // Expects a date-shaped string: for "1995-06-21" it shows "95后" plus the constellation
            // for month 6, day 21. Shorter or non-numeric text throws here.
            birthdayText.setText(user.getLogo().substring(2, 4)
                            + "后"
                            + CountFormatter.getConstellation(Integer.parseInt(user.getLogo().substring(5, 7)), Integer.parseInt(user.getLogo().substring(8, 10)))
            );
            signatureText.setText("    " + user.getType());
            coinsText.setText(context.getString(R.string.person_center_coins)
                    + user.getIcon());
            String memo = user.getMemo();

            introText.setText(memo);
            // Bar width is max width times w/h: with 600px, w 30 and h 120, the bar is 150px and
            // the label reads 30/120.
            int h = user.getHeight();
            int w = user.getWidth();
            expBar.getLayoutParams().width = (int) (expBarMaxWidth * w / h);
            progressText.setText(w + "/" + h);
        }
    }

    /**
     * 切换关注
     * @param isFollower
     * @param targetId
     */
    void toggleFollow(boolean isFollower,String targetId) {
        // When offline, nothing happens and no message is shown; when online, LevelUpdateTask gets
        // the current state and the target id.
        if (ScreenUtils.isNetworkConnected(context)) {
            new LevelUpdateTask(this,isFollower,targetId).execute(new String[0]);
        }
    }

    private String lastSegment(String data) {
        // Returns the text after the last dash, or the whole string if there is none: "a-b-c"
        // gives "c", "abc" stays "abc", and "a-" gives an empty string.
        int index = data.lastIndexOf("-");
        if (index != -1) {
            data = data.substring(index + 1);
        }
        return data;
    }

    /**
     * 更新发布、关注、粉丝的状态
     * @param clickedView
     */
    void updateTabs(View clickedView) {
        // The clicked view is matched by reference against tabViews. The match gets the select
        // colour and the enabled icon; every other tab gets white text and the _u icon.
        // Color.parseColor needs each colour resource to read as a #-hex string.
        for (int i = 0; i < tabViews.length; i++) {
            View tabView = tabViews[i];
            if (clickedView == tabView) {
                countTexts[i].setTextColor(Color
                        .parseColor(getString(R.color.moulei_xuanba_select_color)));
                tabIcons[i].setImageResource(getTabIcon(i, true));
            } else {
                countTexts[i].setTextColor(Color.parseColor(getString(R.color.white)));
                tabIcons[i].setImageResource(getTabIcon(i, false));
            }
        }
    }

    /**
     * 显示性别图标
     * @param genderStr
     */
    private void updateSex(String genderStr) {
        // Defaults to 1, so a null or unparseable value shows the man icon; 2 shows the woman
        // icon, and any other number leaves the icon as it was.
        int genderResId = 1;
        try {
            genderResId = Integer
                    .valueOf(genderStr);
        } catch (Exception e) {

        }
        if (genderResId == 1) {
            sexIcon.setImageResource(R.drawable.sex_man_icon);
        } else if (genderResId == 2) {
            sexIcon.setImageResource(R.drawable.sex_woman_icon);
        }
    }

    /**
     * 刷新用户信息
     */
    public void refreshInfo() {
        // Reads back the profile bindUserInfo cached under "users" and updates only infoText, the
        // sex icon, the intro and the title; counts and images are left as they are.
        ProductInfo user = (ProductInfo) SerializeUtils.getObject(context, "users");
        infoText.setText(lastSegment(user.getSource()));
        updateSex(user.getLink());
        introText.setText(user.getMemo());
        titleText.setText(user.getAuthor());
    }

    /**
     * 显示弹窗
     */
    public void showPopup(){
        // A new PopupWindow is built on each call, 150dp wide and dropped below the setting icon.
        // Making it focusable and outside-touchable with a background drawable lets a touch
        // outside close it.
        popupWindow = new PopupWindow();
        View popupView = LayoutInflater.from(context)
                .inflate(R.layout.geren_ziliao_top_popup_view, null);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ScreenUtils.dpToPx(context, 150));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(settingIcon);
        bindPopupItems(popupView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.person_center,null);
        // The activity is kept as context; the receiver is registered on it here and unregistered
        // from it in onDestroyView.
        context = getActivity();
        userApi = new ServerApi(context);
        registerReceiver(context);
        // Element 0 of the stored info is used as token and element 1 as uid, the same value isMe
        // is compared with below.
        token = UserInfoPrefs.getUserInfo(context)[0];
        uid = UserInfoPrefs.getUserInfo(context)[1];

        // For example, uid 42 hashes "UID42HEAD", and the file is that hash plus ".jpg" in the
        // user image directory.
        avatarFile = new File(
                StorageUtils.userImageDir.getAbsoluteFile() + "/"
                        + ("UID" + uid + "HEAD").hashCode() + ".jpg");

        if (savedInstanceState != null) {
            isMe = savedInstanceState.getBoolean("isMe");
        }

        // userId comes from setUserInfo; if it was never set, the call throws, the exception is
        // caught, and the profile is treated as the user's own.
        try {
            isMe = userId.equals(UserInfoPrefs.getUserInfo(context.getApplicationContext())[1]);
        }catch (Exception e) {
            isMe = true;
        }

        // isMe must be settled before initViews and initFragments read it.
        initViews();
        loadUserInfo();

        return rootView;
    }

    public void setAvatar(String url) {
        // A local avatar file takes precedence over the URL; otherwise ImageLoaderHelper downloads
        // and saves the image. ActionReceiver calls this with the broadcast's headurl.
        if (avatarFile != null && avatarFile.exists()) {
            avatar.setImageBitmap(BitmapFactory.decodeFile(avatarFile
                    .getAbsolutePath()));
        } else {
            ImageLoaderHelper.displayImageAndSave(avatar, url, MyApplication.getInstance());
        }
    }

    public void setUserInfo(String userId,boolean fromOther) {
        // Must be called before onCreateView, which reads both values to decide isMe and to
        // configure the child pages.
        this.fromOther = fromOther;
        this.userId = userId;
    }

    public void setTabIndex(int index) {
        this.tabIndex = index;
    }

    /**
     * 绑定弹窗中的组件
     * @param view
     */
    public void bindPopupItems(View view){
        homeLayout=(RelativeLayout)view.findViewById(R.id.home_layout);
        homeLayout.setOnClickListener(new ReturnToMainClickListener(this));

        pingbiLayout = (RelativeLayout) view.findViewById(R.id.pingbi_layout);
        pingbiText = (TextView) view.findViewById(R.id.person_pop_favo);

        // blockState 0 shows the block text and 1 the undo text; any other value keeps the
        // layout's own text.
        if (blockState == 0) {
            pingbiText.setText(R.string.geren_pingbi_text);
        }else if (blockState == 1){
            pingbiText.setText(R.string.geren_pingbi_quxiao_text);
        }

        pingbiLayout.setOnClickListener(new BlockToggleClickListener(this));

        jubaoLayout=(RelativeLayout)view.findViewById(R.id.jubao_layout);
        jubaoLayout.setOnClickListener(new ReportClickListener(this));
    }

    public void setBackground(String url) {
        ImageLoaderHelper.displayImage(backgroundImage, url);
    }

    public void setDotIndex(int index) {
        // Only indexes 0 and 1 are handled; any other index leaves both dots unchanged.
        switch (index) {
            case 0:
                dot1.setPressed(true);
                dot2.setPressed(false);
                break;
            case 1:
                dot1.setPressed(false);
                dot2.setPressed(true);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "isMe" and read back in onCreateView when a saved state is given.
        outState.putBoolean("isMe",isMe);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pager is null until initViews has run, so the reset waits for a created view.
        if (pager != null && needReset) {
            pager.setCurrentItem(0);
            needReset = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        needReset = true;
        // Unregistering must come before context is cleared, because it needs the same context
        // reference used for registration.
        context.unregisterReceiver(receiver);
        context = null;
        // Cancelling keeps InfoTask's onPostExecute from running for a view that no longer exists.
        loadTask.cancel(true);
        ((ViewGroup)rootView.getParent()).removeView(rootView);
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onClick(View clickView)
    {
        // On the user's own profile, the top-right item closes the screen with result 1, which
        // needs the host to be GeRenZiLiaoActivity; otherwise it opens the popup.
        if(clickView == topRightLayout)
        {
            if (isMe) {
                ((GeRenZiLiaoActivity)context).setResult(1);
                ((GeRenZiLiaoActivity)context).finish();
            }else{
                showPopup();
            }
        }else if (clickView == tabViews[2])
        {
            // Each tab branch moves the highlight background to its own layout, switches the pager
            // only when it shows another page, then recolours the tabs through updateTabs.
            publishLayout.setBackgroundResource(0);
            followedLayout.setBackgroundResource(0);
            fansLayout.setBackgroundResource(R.drawable.geren_ziliao_biaoqian_item_back);

            if (pager.getCurrentItem() != 2) {
                pager.setCurrentItem(2);
            }

            updateTabs(clickView);
        }else if (clickView == tabViews[1])
        {
            publishLayout.setBackgroundResource(0);
            followedLayout.setBackgroundResource(R.drawable.geren_ziliao_biaoqian_item_back);
            fansLayout.setBackgroundResource(0);

            if (pager.getCurrentItem() != 1) {
                pager.setCurrentItem(1);
            }

            updateTabs(clickView);
        }else if (clickView == tabViews[0])
        {
            publishLayout.setBackgroundResource(R.drawable.geren_ziliao_biaoqian_item_back);
            followedLayout.setBackgroundResource(0);
            fansLayout.setBackgroundResource(0);

            if (pager.getCurrentItem() != 0) {
                pager.setCurrentItem(0);
            }

            updateTabs(clickView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 通过反射清空 Fragment 内部字段 "mChildFragmentManager"
        try {
            // Clears the declared field "mChildFragmentManager" on this instance. If the support library's Fragment
            // has no field by that name, this fails hard with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            // setAccessible lets the reflective write proceed regardless of the field's access
            // modifier.
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e1) {
            throw new RuntimeException(e1);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }

    }

}
