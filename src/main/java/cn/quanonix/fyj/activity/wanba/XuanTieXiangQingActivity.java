/*
 * Shows one post in detail: a header with the author, the content, up to six images and the like,
 * reply and share counts, then a list of comments, with an input bar that switches between typed
 * text and a press-to-record voice panel. onCreate reads the post and game ids from the intent,
 * builds every view in initViews, hides the list behind the progress bar and starts
 * LoadDetailTask. bindPostData fills the header from dataModel and builds the CommentAdapter over
 * items. onClick routes most taps by comparing the view against stored fields, and each popup menu
 * is built fresh every time it opens. A receiver for the "deleteComment" broadcast lives from
 * onCreate to onDestroy.
 */
package cn.quanonix.fyj.activity.wanba;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Spannable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.adapter.CommentAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.DetailBundle;
import cn.quanonix.fyj.model.ReaderSettings;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.CountFormatter;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;
import cn.quanonix.fyj.view.viewutils.CollapsibleTextView;

import com.easemob.util.VoiceRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 宣贴详情
 *
 */
public class XuanTieXiangQingActivity extends ShareActivity implements View.OnClickListener{
	private ImageView topImage;
	private ImageView zanImage;
	private ImageView replyImage;
	private ImageView shareImage;
	private ImageView expandHeadImage;
	private ImageView weiboImage;
	private ImageView qzoneImage;
	private ImageView friendImage;
	private ImageView momentsImage;
	private TextView nickText;
	private TextView timeText;
	private TextView zanText;
	private TextView replyText;
	private TextView shareText;
	private TextView favoriteItem;
	private TextView reportItem;
	private CircleImageView avatarImage;
	private Button sendButton;
	private ProgressBar progressBar;
	private Button cancelButton;
	private View rightLayout;
	View leftLayout;
	View topLayout;
	private ImageView cancelImage;
	private TextView titleText;
	private PopupWindow topMenu;
	String logTag = "yyjoytest";
	ServerApi loader;
	private LoadDetailTask loadTask;
	EditText commentEdit, requester;
	/**
	 * Vertical offset that showTopMenu uses to place the top menu under the title bar.
	 */
	int menuYOffset;
	PopupWindow shareWindow;
	PopupWindow tarenMenu;
	PopupWindow personalMenu;
	int postId,gameId;
	CommentAdapter adapter;
	private CollapsibleTextView dynamicText;
	/**
	 * The six image slots in the header, found in initViews; refreshImages hides them all and then
	 * shows one per post image.
	 */
	ImageView[] imageViews=new ImageView[6];
	/**
	 * Backing list handed to CommentAdapter in bindPostData.
	 */
	List items=new ArrayList();
	/**
	 * Holds the loaded post; every header method reads it through getDetail(), and onKeyDown sets
	 * it to null on back.
	 */
	DetailBundle dataModel=new DetailBundle();
	/**
	 * Reply target passed to CommentTask when a comment is sent.
	 */
	String  replyToId;
	String replyToName;
	int unusedCount;
	ListView listView;
	TextView otherNameText;
	boolean openReplyOnStart;
	/**
	 * Set to 1 once ZanClickListener is attached, so later calls to bindPostData do not attach it
	 * again.
	 */
	int zanClickBound=0;
	int sortType;
	String shareContent;
	int voteClicked;
	
	//voice
	boolean isRecording=false;
	int recordCount;
	public VoiceRecorder voiceRecorder;
	View recordingContainer;
	ImageView micImage;
	/**
	 * Fourteen drawables built in initViews, where the last seven all repeat the eighth animation
	 * frame.
	 */
	Drawable[] recordFrames;
	PopupWindow voiceWindow;
	PowerManager.WakeLock wakeLock;
	RecordTimeoutTask commentHolder;
	TextView recordingHint;
	Button voiceButton;
	Button keyboardButton;
	Timer refreshTimer;

	RelativeLayout inputLayout;
	LinearLayout bottomLayout;
	LinearLayout speakLayout;
	
	
	/**
	 * Receives the message with what=1 that scheduleTopMenu posts after a 200 ms delay.
	 */
	@SuppressLint("HandlerLeak")
	private Handler popupHandler = new ListSelectionHandler(this);
	/**
	 * Handed to VoiceRecorder in initViews, so the recorder's messages arrive on this handler.
	 */
	@SuppressLint("HandlerLeak")
	private Handler voiceHandler=new FrameAnimationHandler(this); 
	
	boolean isBusy=false;
		
	/**
	 * Sizes a list to show all rows at once by measuring each row with UNSPECIFIED specs and
	 * adding the dividers between rows. For example, three rows of 100 px each with a 2 px divider
	 * give 300 + 2*2 = 304. With a null adapter it returns 0 and leaves the layout alone.
	 */
	public static int fitListHeight(ListView listView){    
	    ListAdapter adapter = listView.getAdapter();    
	    if(adapter!=null){
	        int totalHeight = 0;
	        for(int i=0,len=adapter.getCount(); i<len; i++) {  
	            // Passing null as convertView makes the adapter build a fresh row for each
	            // measurement.
	            View listItem = adapter.getView(i,null,listView);    
	            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  
	                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));    
	            totalHeight+=listItem.getMeasuredHeight();
	            Log.w("HEIGHT"+i, String.valueOf(totalHeight));
	        }    
	        ViewGroup.LayoutParams params = listView.getLayoutParams();  
	        // There are count-1 dividers, one between each pair of adjacent rows.
	        params.height=totalHeight+
	            (listView.getDividerHeight()*(adapter.getCount()-1));   
	        listView.setLayoutParams(params);  
	        listView.requestLayout();
	        return params.height;
	    }else{
	    return 0;
	    }
	}
	
	@SuppressWarnings({ "static-access" })
	void showPersonalMenu(View anchor){
		personalMenu = new PopupWindow();
		View personalMenuView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mouleixuanba_popup_zhankai_geren_menu, null);
		personalMenu.setContentView(personalMenuView);
		int popupWidth = ScreenUtils.dpToPx(getApplicationContext(), 150);
		personalMenu.setWidth(popupWidth);
		personalMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		personalMenu.setFocusable(true);
		personalMenu.setOutsideTouchable(true);
		personalMenu.setBackgroundDrawable(new BitmapDrawable());
		personalMenu.showAsDropDown(anchor);
		initGeRePopupEvent(personalMenuView);
		
	}
	/**
	 * Same popup set-up as showPersonalMenu, using the layout meant for another user's post, with
	 * rows wired by initTaRePopupEvent.
	 */
	final void showTaRenMenu(View anchor){
		tarenMenu = new PopupWindow();
		View TaRenMenuView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mouleixuanba_popup_zhankai_taren_menu, null);
		tarenMenu.setContentView(TaRenMenuView);
		int popupWidth = ScreenUtils.dpToPx(getApplicationContext(), 150);
		tarenMenu.setWidth(popupWidth);
		tarenMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		tarenMenu.setFocusable(true);
		tarenMenu.setOutsideTouchable(true);
		tarenMenu.setBackgroundDrawable(new BitmapDrawable());
		tarenMenu.showAsDropDown(anchor);
		initTaRePopupEvent(TaRenMenuView);
	}
	 
	final void showProgress(){
		listView.setVisibility(View.INVISIBLE);//隐藏列表
		progressBar.setVisibility(View.VISIBLE);//显示进度条
	}
	final void hideProgress(){
		listView.setVisibility(View.VISIBLE);//显示列表
		progressBar.setVisibility(View.GONE);//隐藏进度条
	}
	/**
	 * Cancels any running load before starting a new one, so only the task held in loadTask stays
	 * live.
	 */
	final void reloadComments(){
		cancelLoad();
		loadTask=new LoadDetailTask(this);
		loadTask.execute(new String[0]);
	}
	/**
	 * cancel(true) may interrupt the running task. Clearing the field makes repeated calls
	 * harmless.
	 */
	private void cancelLoad(){
		if(loadTask!=null){
			loadTask.cancel(true);		
			loadTask=null;
		}
	}
	/**
	 * Finds every view, inflates the post header and adds it to the list, and wires the click,
	 * touch, scroll and layout listeners. It also builds the voice-recording frames, popup,
	 * recorder and wake lock. It must run after setContentView, because most lookups go through
	 * the activity's layout.
	 */
	private void initViews(){
		progressBar=(ProgressBar)findViewById(R.id.progress);//进度条
		progressBar.setVisibility(View.GONE);//隐藏进度条
		cancelImage=(ImageView)findViewById(R.id.cancle_image);
		titleText = (TextView)findViewById(R.id.title_left_text);
		leftLayout = findViewById(R.id.toplayout_left);
		rightLayout=findViewById(R.id.toplayout_right);
		rightLayout.setVisibility(View.GONE);//隐藏右侧菜单按钮
		topLayout = findViewById(R.id.xuantiexiangqing_toplayout);
		listView=(ListView)findViewById(R.id.xuantiexiangqing_listview);
		// requester and commentEdit refer to the same EditText.
		requester = commentEdit = (EditText)findViewById(R.id.xuantiexiangqing_detailsEdit);
		sendButton = (Button)findViewById(R.id.xuantiexiangqing_details_send);
		// The header is inflated without a parent and added as a list header view, so it scrolls
		// together with the comments.
		View xuantiexiangqingHeader=getLayoutInflater().inflate(R.layout.xuantiexiangqing_header, null);
		avatarImage = (CircleImageView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_avatar);
		timeText = (TextView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_time);
		nickText = (TextView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_nick);
		dynamicText = (CollapsibleTextView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_dynamic);
		imageViews[0]=(ImageView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_image1);
		imageViews[1]=(ImageView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_image2);
		imageViews[2]=(ImageView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_image3);
		imageViews[3]=(ImageView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_image4);
		imageViews[4]=(ImageView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_image5);
		imageViews[5]=(ImageView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_image6);
		zanImage = (ImageView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_zan);
		replyImage = (ImageView)xuantiexiangqingHeader.findViewById(R.id.huifu_image);
		shareImage = (ImageView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_share);
		topImage = (ImageView)xuantiexiangqingHeader.findViewById(R.id.zhiding_image);
		expandHeadImage = (ImageView)xuantiexiangqingHeader.findViewById(R.id.zhankai_image_head);
		zanText = (TextView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_zan_text);
		replyText = (TextView)xuantiexiangqingHeader.findViewById(R.id.huifu_text);
		shareText = (TextView)xuantiexiangqingHeader.findViewById(R.id.xuantiexiangqing_share_text);
		otherNameText=(TextView)findViewById(R.id.otherNameText);
		bottomLayout=(LinearLayout)findViewById(R.id.xuantiexiangqing_bottomlayout);
		listView.addHeaderView(xuantiexiangqingHeader);
		
		cancelImage.setImageResource(R.drawable.title_cancle_image);
		titleText.setText(R.string.tiezixiangqing);
		findViewById(R.id.title_right_text).getLayoutParams().width = ScreenUtils.dpToPx(this, 25);
		((ImageView)findViewById(R.id.right_image)).setImageResource(R.drawable.right_top_menu);
		
		commentEdit.requestFocus();
		
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		commentEdit.setOnClickListener(this);
		// Layout listener on the top bar, notified on each global layout pass of the view tree,
		// such as when the soft keyboard opens or closes.
		topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
		listView.setOnTouchListener(new TouchDismissListener(
		        this));
		listView.setOnScrollListener(new ScrollStateListener(this));
		
		// The voice and keyboard buttons each get their own listener for switching the input bar
		// between typing and the speak panel.
		voiceButton=(Button)findViewById(R.id.yuyin_btn);
		keyboardButton=(Button)findViewById(R.id.jianpan_btn);
		inputLayout=(RelativeLayout)findViewById(R.id.shuru_pinglun_layout);
		speakLayout=(LinearLayout)findViewById(R.id.shuohua_btn_speak);
		voiceButton.setOnClickListener(new ShowCommentPanelClickListener(this));
		keyboardButton.setOnClickListener(new ShowPostPanelClickListener(this));

		recordFrames=new Drawable[]{
        getResources().getDrawable(R.drawable.record_animate_01),
        getResources().getDrawable(R.drawable.record_animate_02),
        getResources().getDrawable(R.drawable.record_animate_03),
        getResources().getDrawable(R.drawable.record_animate_04),
        getResources().getDrawable(R.drawable.record_animate_05),
        getResources().getDrawable(R.drawable.record_animate_06),
        getResources().getDrawable(R.drawable.record_animate_07),
        getResources().getDrawable(R.drawable.record_animate_08),
        getResources().getDrawable(R.drawable.record_animate_08),
        getResources().getDrawable(R.drawable.record_animate_08),
        getResources().getDrawable(R.drawable.record_animate_08),
        getResources().getDrawable(R.drawable.record_animate_08),
        getResources().getDrawable(R.drawable.record_animate_08),
        getResources().getDrawable(R.drawable.record_animate_08)
        };
		
		micImage=(ImageView)findViewById(R.id.mic_image);
		recordingHint=(TextView)findViewById(R.id.recording_hint);
		recordingContainer=findViewById(R.id.recording_container);
		//录音提示窗口
		View view=getLayoutInflater().inflate(R.layout.luyin_popupwindow, null);
		// Full-screen hint window shown during voice recording; focus plus a background drawable
		// let it be dismissed by an outside touch.
		voiceWindow=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		voiceWindow.setFocusable(true);
		voiceWindow.setOutsideTouchable(true);
		voiceWindow.setBackgroundDrawable(new BitmapDrawable());
		voiceRecorder=new VoiceRecorder(voiceHandler);
		wakeLock = ((PowerManager)this.getSystemService(Context.POWER_SERVICE)).newWakeLock(
		        PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		// Touch events on the speak panel go to VoiceTouchListener, which drives recording.
		speakLayout.setOnTouchListener(new VoiceTouchListener(this));	
	}
	
	/**
	 * Rebuilds the adapter with the current sortType and items, then fills the header from
	 * dataModel. It lays out the images, sets the avatar, nick, smiley-rendered content, counts
	 * and state icons, and the click handlers. dataModel must already hold a detail, or every
	 * getDetail() call here fails.
	 */
	final void bindPostData(){
		
		adapter=new CommentAdapter(sortType,this,items,new ReplyTargetSelectListener(this));
		
		refreshImages();
		
		timeText.setText(CountFormatter.format(dataModel.getDetail().getTime()));
		ImageLoaderHelper.displayImage(avatarImage, dataModel.getDetail().getAvatarUrl());
		avatarImage.setBorderWidth(3);
		// The second setBorderColor call, with the level color, replaces this resource color.
		avatarImage.setBorderColor(Color.parseColor(getApplicationContext().getString(R.color.user_head_one_border)));
		avatarImage.setBorderColor(ScreenUtils.getLevelColor(dataModel.getDetail().getLevel(), getApplicationContext()));
		nickText.setText(dataModel.getDetail().getAuthor());
		Spannable span = SmileUtils.getSmiledText(getApplicationContext(), dataModel.getDetail().getContent());
		dynamicText.setContentText(span, TextView.BufferType.NORMAL);
		zanText.setText(dataModel.getDetail().getZanCount()+"");
		replyText.setText(dataModel.getDetail().getReplyCount()+"");
		shareText.setText(dataModel.getDetail().getShareCount()+"");
		// A state of 0 means not yet done and picks the normal icon; any other value picks the
		// pressed icon.
		if(dataModel.getDetail().getZanState()==0){
			zanImage.setImageResource(R.drawable.xuanba_dianzan_image_nomal);
		}else{
			zanImage.setImageResource(R.drawable.xuanba_dianzan_image_pressed);
		}
		if(dataModel.getDetail().getReplyState()==0){
			replyImage.setImageResource(R.drawable.xuanba_huifu_image_normal);
		}else{
			replyImage.setImageResource(R.drawable.xuanba_huifu_image_pressed);
		}
		if(dataModel.getDetail().getTopState()==0){
			topImage.setVisibility(View.INVISIBLE);
		}else{
			topImage.setVisibility(View.VISIBLE);
		}
		// The like handler is attached only while the post is not yet liked and no handler has
		// been bound, and it gets the post id and current count.
		if(dataModel.getDetail().getZanState()==0&&zanClickBound==0){
			ZanClickListener listener=new ZanClickListener(this,zanText, 1,dataModel.getDetail().getPostId(),zanImage,dataModel.getDetail().getZanCount());
			zanImage.setOnClickListener(listener);
			zanClickBound=1;
		}
		replyImage.setOnClickListener(new ActivityUtilsClickListener(this));
		// Index 1 of the stored user info is compared with the post's user id as text, ignoring
		// case. A match wires the author's own menu handler, and any other user gets the other
		// handler.
		if(UserInfoPrefs.getUserInfo(getApplicationContext())[1].equalsIgnoreCase(dataModel.getDetail().getUserId()+"")){
			expandHeadImage.setOnClickListener(new ViewDelegateClickListener(this));
		}else{
			expandHeadImage.setOnClickListener(new PanelClickListener(this));
		}
	}
	/**
	 * Called when the comment box is tapped; it posts the request to popupHandler 200 ms later
	 * instead of acting at once.
	 */
	final void scheduleTopMenu(){
		Message message=popupHandler.obtainMessage();
		message.what=1;
		popupHandler.sendMessageDelayed(message,200);
	}
	
	/**
	 * Opens a 100 dp wide menu at the top right of the window, shifted down by menuYOffset. Its
	 * two items are routed back to onClick, which dismisses this menu before acting, so topMenu is
	 * set whenever those branches run.
	 */
	private void showTopMenu() {
		topMenu = new PopupWindow();
		View view = getLayoutInflater().inflate(R.layout.xuantie_xiangqing_popup_topmenu, null);
		topMenu.setContentView(view);
		int x=ScreenUtils.dpToPx(this, 100);
		topMenu.setWidth(x);
		topMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		topMenu.setFocusable(true);
		topMenu.setOutsideTouchable(true);
		topMenu.setBackgroundDrawable(new BitmapDrawable());
		topMenu.showAtLocation(topLayout, Gravity.TOP|Gravity.RIGHT, 0, menuYOffset);
		
		favoriteItem = (TextView)view.findViewById(R.id.xuantie_xiangqing_shoucang);
		reportItem = (TextView)view.findViewById(R.id.xuantie_xiangqing_jubao);
		
		favoriteItem.setOnClickListener(this);
		reportItem.setOnClickListener(this);
	}
	
	/**
	 * The share sheet is 200 dp tall and as wide as the screen (index 0 of getScreenSize),
	 * anchored at the bottom of the window.
	 */
	private void showSharePopup(){
		shareWindow=new PopupWindow();
		View view=getLayoutInflater().inflate(R.layout.xuantie_fenxiang_popwindow, null);
		shareWindow.setContentView(view);
		int x=ScreenUtils.dpToPx(this, 200);
		shareWindow.setHeight(x);
		x=ScreenUtils.getScreenSize(this)[0];
		shareWindow.setWidth(x);
		shareWindow.setFocusable(true);
		shareWindow.setOutsideTouchable(true);
		shareWindow.setBackgroundDrawable(new BitmapDrawable());
		shareWindow.showAtLocation(commentEdit, Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
		initSharePopWindowEvent(view);
	}
	
	/**
	 * Checks the network first; offline, it shows a toast and starts no task.
	 */
	private void submitFavorite(){
		if(ScreenUtils.isNetworkAvailable(this)){
			new CollectPostTask(this).execute(new String[0]);				
		}else{
			ToastUtils.showToast(getApplicationContext(), R.string.network_error);
		}
	}
	
	/**
	 * onClick opens a progress dialog before calling this, so the offline branch only adds a
	 * toast.
	 */
	private void submitReport(){
		if(ScreenUtils.isNetworkAvailable(this)){
			new ReportPostTask(this).execute(new String[0]);
		}else{
			ToastUtils.showToast(getApplicationContext(), R.string.network_error);
		}
	}
	
	/**
	 * 注册删除评论广播接收者
	 */
	public void registerDeleteReceiver(){
		IntentFilter filter=new IntentFilter();
		filter.addAction("deleteComment");
		registerReceiver(deleteReceiver, filter);
	}
	
	@SuppressLint("UseValueOf")
	BroadcastReceiver deleteReceiver=new DeleteCommentReceiver(this);
	
	/**
	 * Once the given y passes two thirds of the display height, the list stacks from the bottom,
	 * and no shown code resets that. For example, on a 1920 px display the limit is 1280, so y =
	 * 1500 switches it on and y = 1000 does not.
	 */
	public void adjustForKeyboard(int y){
		if(y
        > getWindowManager().getDefaultDisplay().getHeight() * 2 / 3){
			listView.setStackFromBottom(true);
		}
		ScreenUtils.adjustSoftInput(this);
	}
	

	/**
	 * Sizes one header image from the index and total values of the i-th image entry, using 670 as
	 * the reference size. If both are below 670 the view is only made visible. Otherwise the
	 * larger side decides the branch. The ratios are int divisions, truncated before the 2.4
	 * comparison, so the upper branch needs a ratio of at least 3 and the middle branch sees only
	 * a ratio of exactly 2. Equal values give a ratio of 1 and set no size.
	 */
	public void sizeImageView(ImageView imageView,int i){
			int index=((ReaderSettings)dataModel.getDetail().getImages().get(i)).getIndex();
			int total=((ReaderSettings)dataModel.getDetail().getImages().get(i)).getTotal();
			if(index<670&&total<670){
				imageView.setVisibility(View.VISIBLE);
			}else{
				if(index>=total){
					if((index/total)>2.4){
						if(total<=670){
							imageView.setMaxWidth(ScreenUtils.pxToDp(getApplicationContext(), 670));
							imageView.setMinimumWidth(ScreenUtils.pxToDp(getApplicationContext(), 670));
						}else{
						imageView.setMaxHeight(ScreenUtils.pxToDp(getApplicationContext(), 670));
						imageView.setMinimumHeight(ScreenUtils.pxToDp(getApplicationContext(), 670));
						imageView.setMaxWidth(ScreenUtils.pxToDp(getApplicationContext(), total*index/670));
						imageView.setMinimumWidth(ScreenUtils.pxToDp(getApplicationContext(), total*index/670));
						}
					}else if((index/total)>1&&(index/total)<=2.4){
						imageView.setMaxWidth(ScreenUtils.pxToDp(getApplicationContext(), 670));
						imageView.setMinimumWidth(ScreenUtils.pxToDp(getApplicationContext(), 670));
						imageView.setMaxHeight(ScreenUtils.pxToDp(getApplicationContext(), total*670/index));
						imageView.setMinimumHeight(ScreenUtils.pxToDp(getApplicationContext(), total*670/index));
					}
				}else{
				// Mirror of the branch above with the two values swapped, so that height takes the
				// 670 limit and width is scaled.
				if(total>index){
					if((total/index)>2.4){
						if(index<=670){
							imageView.setMaxHeight(ScreenUtils.pxToDp(getApplicationContext(), 670));
							imageView.setMinimumHeight(ScreenUtils.pxToDp(getApplicationContext(), 670));
						}else{
						imageView.setMaxWidth(ScreenUtils.pxToDp(getApplicationContext(), 670));
						imageView.setMinimumWidth(ScreenUtils.pxToDp(getApplicationContext(), 670));
						imageView.setMaxHeight(ScreenUtils.pxToDp(getApplicationContext(), total*index/670));
						imageView.setMinimumHeight(ScreenUtils.pxToDp(getApplicationContext(), total*index/670));
						}
					}else if((total/index)>1&&(total/index)<=2.4){
						imageView.setMaxHeight(ScreenUtils.pxToDp(getApplicationContext(), 670));
						imageView.setMinimumHeight(ScreenUtils.pxToDp(getApplicationContext(), 670));
						imageView.setMaxWidth(ScreenUtils.pxToDp(getApplicationContext(), index*670/total));
						imageView.setMinimumWidth(ScreenUtils.pxToDp(getApplicationContext(), index*670/total));
					}
				}
			}
		}
		
	
	}
	/**
	 * Turns taps on the back area and on the list on or off together.
	 */
	public void setInteractive(boolean interactive){
		leftLayout.setClickable(interactive);
		leftLayout.setFocusable(interactive);
		listView.setFocusable(interactive);
		listView.setEnabled(interactive);
	}
	/**
	 * Hides all six slots, then for each image up to the sixth shows its slot, sets a preview
	 * click listener with its position, sizes it and loads its URL. With seven or more images the
	 * loop is skipped and every slot stays hidden.
	 */
	public void refreshImages(){
		imageViews[0].setVisibility(View.GONE);
		imageViews[1].setVisibility(View.GONE);
		imageViews[2].setVisibility(View.GONE);
		imageViews[3].setVisibility(View.GONE);
		imageViews[4].setVisibility(View.GONE);
		imageViews[5].setVisibility(View.GONE);
		
		int imageSize=dataModel.getDetail().getImages().size();
		List<ReaderSettings> list=dataModel.getDetail().getImages();
		if(imageSize<7){
			for(int i=0;i<imageSize;i++){
				imageViews[i].setVisibility(View.VISIBLE);
				ImagePreviewClickListener listener=new ImagePreviewClickListener(this,list,i);
				imageViews[i].setOnClickListener(listener);
				sizeImageView(imageViews[i],i);
				String url=((ReaderSettings)dataModel.getDetail().getImages().get(i)).getUrl();
				ImageLoaderHelper.displayImage(imageViews[i],url);
			}
		}
	}
	public void hideKeyboard(){
		ScreenUtils.hideSoftInput(this,commentEdit);
	}

	/**
	 * 个人菜单窗口点击事件 
	 */
	public void initGeRePopupEvent(View view){
		TextView shoucang = (TextView)view.findViewById(R.id.shoucang_geren);
		
		if(dataModel.getDetail().getCollectState()==0){
		shoucang.setText(R.string.shoucang);
		shoucang.setOnClickListener(new SubmitCommentClickListener(this,shoucang));
		}else{
			shoucang.setText(R.string.quxiaoshoucang_text);
			shoucang.setOnClickListener(new DeleteCommentClickListener(this, shoucang));
		}
		
		TextView shanchu = (TextView)view.findViewById(R.id.shanchu_geren);
		shanchu.setOnClickListener(new SubmitPostClickListener(this));
	}
	/**
	 * Wires the share sheet, where each of the four share icons has its own listener and the
	 * cancel button has DismissClickListener.
	 */
	public void initSharePopWindowEvent(View view){
		weiboImage = (ImageView)view.findViewById(R.id.xinlang_image);
		weiboImage.setOnClickListener(new SinaShareClickListener(this));
		
		qzoneImage = (ImageView)view.findViewById(R.id.kongjian_image);
		qzoneImage.setOnClickListener(new QzoneShareClickListener(this));
		
		friendImage = (ImageView)view.findViewById(R.id.haoyou_image);
		friendImage.setOnClickListener(new WxFriendShareClickListener(this));
		
		momentsImage = (ImageView)view.findViewById(R.id.pengyouquan_image);
		momentsImage.setOnClickListener(new WxMomentShareClickListener(this));
		
		cancelButton = (Button)view.findViewById(R.id.cancle_btn);
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}
	/**
	 * 他人菜单窗口点击事件 
	 */
	public void initTaRePopupEvent(View view){
		TextView guanzhu = (TextView)view.findViewById(R.id.guanzhu_taren);
		if(dataModel.getDetail().getFollowState()==0){
		guanzhu.setText(R.string.guanzhu_text);
		guanzhu.setOnClickListener(new ThumbUpClickListener(this,guanzhu));
		
		}else{
			guanzhu.setText(R.string.quxiaoguanzhu_text);
			guanzhu.setOnClickListener(new ThumbDownClickListener(this,guanzhu));
		}
		
		TextView shoucang = (TextView)view.findViewById(R.id.shoucang_taren);
		if(dataModel.getDetail().getCollectState()==0){
		shoucang.setText(R.string.shoucang);
		shoucang.setOnClickListener(new SubmitReplyClickListener(this,shoucang));
		
		}else{
			shoucang.setText(R.string.quxiaoshoucang_text);
			shoucang.setOnClickListener(new DeleteReplyClickListener(this, shoucang));
		}
		
		TextView jubao = (TextView)view.findViewById(R.id.jubao_taren);
		jubao.setOnClickListener(new ReportPostClickListener(this));
	}
			
	@Override
	public void onClick(View v) {
		// Back: stops any voice playback, hides the keyboard, cancels loading and finishes through
		// the app's activity stack.
		if(v==leftLayout){
			if(adapter!=null){
				adapter.stopVoice();
			}
			ScreenUtils.hideSoftInput(this, commentEdit);
			cancelLoad();
			MyApplication.getInstance().finishActivity(this);		
		}else if(v==rightLayout){
			ScreenUtils.hideSoftInput(this, commentEdit);
			showTopMenu();
		}else if(v==favoriteItem){
			topMenu.dismiss();
			submitFavorite();
		}else if(v==reportItem){
			topMenu.dismiss();	
			ToastUtils.showProgressDialog(getApplicationContext(), "", "举报中...");
			submitReport();
		}else if(v==avatarImage){
			Intent intent = new Intent(getApplicationContext(),TaRenZiLiaoActivity.class);
			intent.putExtra("ouid", dataModel.getDetail().getUserId()+"");
			startActivity(intent);
		}else if(v==shareImage){
			showSharePopup();
		}else if(v==sendButton){
			// Empty text only shows a toast. The length limit checked is 200 chars of the String.
			// Any other text opens a progress dialog and sends it through CommentTask with
			// replyToId.
			if(commentEdit.getText().toString().length()==0){
				ToastUtils.showToast(getApplicationContext(), "评论内容不能为空！");
			}else if(commentEdit.getText().toString().length()>200){
				ToastUtils.showToast(getApplicationContext(), "评论内容不能超过400个字符！");
			}else{
				ToastUtils.showProgressDialog(this, "", "提交中...");
				new CommentTask(this, commentEdit.getText().toString(), replyToId, "", "").execute(new String[0]);
			}
		}else if(v == commentEdit){
			scheduleTopMenu();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xuantiexiangqing_activity);
		MyApplication.getInstance().pushActivity(this);
		loader=new ServerApi(getApplicationContext());
		postId=getIntent().getIntExtra("postid",0);
		gameId=getIntent().getIntExtra("gameid",0);
		this.openReplyOnStart=getIntent().getBooleanExtra("isHuiFuClick", false);
		initViews();
		showProgress();
		reloadComments();
		// Registered once here and unregistered in onDestroy.
		registerDeleteReceiver();
	}
	@Override
	protected void onDestroy(){
		cancelLoad();
		MyApplication.getInstance().finishActivity(this);
		unregisterReceiver(deleteReceiver);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
		        && event.getRepeatCount() == 0) {
			if(adapter!=null){
				adapter.stopVoice();
			}
			 dataModel=null;
			cancelLoad();
			MyApplication.getInstance().finishActivity(this);
			System.gc();
			return true;
		}

		return false;
	}
	@Override
	protected void onPause(){
		if(adapter!=null){
			adapter.stopVoice();
		}
		super.onPause();
	}
	@Override
	protected void onResume(){
		super.onResume();
	}
}
