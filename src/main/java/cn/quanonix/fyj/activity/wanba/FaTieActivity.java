/*
 * Drives the compose screen for a post tied to the game id passed in the launching intent: text
 * with emoji, up to six pictures, an optional voice clip, and toggles for sharing to Weibo, WeChat
 * Moments and Qzone. onCreate must run loadUserInfo before initViews, because initViews binds the
 * grid adapter to the picture list that loadUserInfo creates. The picture list is shared by the
 * grid adapter, the count label and the send check. It ends with a null placeholder cell that
 * opens the picker while fewer than six pictures are held. Pictures arrive through
 * onActivityResult from the camera, preview, gallery and viewer screens. Sending trims and checks
 * the text, then hands it to SendPostTask behind a progress dialog that the back key cancels.
 */
package cn.quanonix.fyj.activity.wanba;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.EmojiAdapter;
import cn.quanonix.fyj.adapter.PostImageAdapter;
import cn.quanonix.fyj.adapter.ViewPagerAdapter;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.localpic.LocalImageActivity;
import cn.quanonix.fyj.localpic.LocalImageItem;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.AuthHelper;
import cn.quanonix.fyj.utils.BitmapUtils2;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.utils.WeiboAuth;
import cn.quanonix.fyj.view.viewutils.ExpandGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖界面
 */
public class FaTieActivity extends ShareActivity
                            implements DialogInterface.OnKeyListener, TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener  {

    //录音和语音播放
    private ImageView playButton; //语音播放按钮
    private ImageView selectPicButton; //选择图片按钮
    private ImageView selectEmojiButton; //选择表情按钮

    private LinearLayout faceContainer;  //表情布局
    /**
     * Holds the names "ee_1" to "ee_35" from buildEmojiList; createEmojiPage slices it into a
     * 20-item page and a page with the rest.
     */
    private List emojiList;   //表情列表
    private ViewPager viewPager; //显示表情布局

    /**
     * Shown together with the picture strip and hidden when the emoji panel opens.
     */
    private RelativeLayout titleLayout;

    /**
     * Created lazily on the first play and then reused; startPlayback resets it before each new
     * playback, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;  //媒体播放器
    /**
     * Created and configured by startRecording when null; stopRecording releases it and sets it
     * back to null, so each recording session gets a fresh recorder. While it is non-null,
     * sampleAmplitude keeps scheduling polls.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Set when recording starts; while it is true, the play button is ignored.
     */
    boolean isRecording;
    TextView recLengthText;
    long recordStartTime;
    Vibrator vibrator;
    
    ImageView sendToWeiboBtn;  //发表到微博按钮
    private ImageView sendToWeixinBtn; //发表到微信按钮
    private ImageView sendToQzoneBtn;  //发表到qq空间按钮
    
    private String postText;
    String shareUrl;
    Bitmap shareBitmap;
    
    /* 表情部分 */
    private String lastText; //文本输入框改变前的内容
    private String currentText;  //当前文本输入框的内容
    int emojiCount; //表情个数
    
    File uploadFile;  //分享到QQ空间的图片文件

    private TextView titleLeftText;
    private TextView titleRightText; //右边的文本按钮

    private TextView publishNumText; // 1/6
    EditText contentEdit;

    private GridView pictureGrid;
    PostImageAdapter imageAdapter;
    ArrayList tagList;
    
    /**
     * The same list object as images, since loadUserInfo assigns both at once. It holds the picked
     * LocalImageItem entries followed by a null placeholder; onActivityResult appends the
     * placeholder only while imageAdapter.getCount() is below 6.
     */
    ArrayList pictureList;
    ArrayList<LocalImageItem> images;
    
    /**
     * Set by openCamera and read when the camera result arrives, because the capture intent writes
     * the photo to this file rather than returning it.
     */
    private File cameraFile;  //拍照临时文件
    
    private View leftLayout;
    private View rightLayout;
    private View rootLayout;   //根布局

    String userId;
    String token;
    
    ProgressDialog progressDialog;
    private SendPostTask sendPostTask;

    /**
     * Holds the one-row picture grid; refreshPictureGrid sets the grid's width inside it.
     */
    HorizontalScrollView pictureScroll;
    private int itemSpacing;
    /**
     * Cell width: one third of the screen width after 36 dp are taken off, so three cells fit
     * across; it is also used as the strip height.
     */
    int itemWidth;
    
    private ImageView recButton;
    
    /**
     * Upper bound on pictures; it is the denominator of the count label, and refreshPictureGrid
     * uses it to detect a full grid.
     */
    private final int maxPictures = 6;
    private final int maxTextLength = 1000;
    
    /**
     * Request codes for the camera and the gallery; onActivityResult handles the gallery selection
     * as requestCode 2 with result 8. The codes 5 (picture viewer) and 6 (photo preview) are
     * written as literals.
     */
    public final int requestCamera = 1;
    public final int requestSelect = 2;
    /**
     * Set from the "gameid" intent extra; a value of -1 there finishes the activity before any
     * views are built.
     */
    private int gameId = 0;
    
    /**
     * Fixed path of the single voice clip on external storage; each recording deletes and
     * recreates it, so only the latest clip exists.
     */
    private String voiceDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/quanonix/";
    private String voiceFileName = "voice_temp.amr";
    private File voiceFile = new File(voiceDir + voiceFileName);

    /**
     * sampleAmplitude divides getMaxAmplitude by amplitudeScale before the log scale;
     * amplitudeDelay is the polling interval in milliseconds.
     */
    private int amplitudeScale = 600;
    private int amplitudeDelay = 200;
    /**
     * Reset to zero when recording starts and when it fails.
     */
    int recordSeconds = 0;
    
    /**
     * Message codes for the handler; startRecording sends MSG_TICK after 1.2 s, and onDestroy
     * removes any pending MSG_TICK messages.
     */
    int MSG_TICK = 1;
    int MSG_STOP = 2;
    int recordTickMsg = MSG_TICK;
    int vibrateMsg = MSG_STOP;
    /**
     * Vibrator pattern: no delay, then vibrate for 100 ms.
     */
    final long vibratePattern[] = {0, 100};
    /**
     * Bound to this activity; it receives the tick messages, the amplitude callbacks and the
     * FaTieRefresher posted during playback.
     */
    final ActivityHandler handler = new ActivityHandler(this);
    
    /**
     * Share targets chosen with the toggle buttons in onClick.
     */
    boolean weiboSelected = false;
    boolean weixinSelected = false;
    boolean qzoneSelected = false;
    
    /**
     * Click counters for the share toggles, starting at 1: an odd count selects the target, an
     * even count deselects it, and each click adds one.
     */
    private int weiboClicks = 1;
    private int weixinClicks = 1;
    private int qzoneClicks = 1;
    
    /**
     * Emoji strings that onTextChanged uses to tell whether the text now ends with an emoji.
     */
    private List smileList = SmileUtils.getCharSequence();
    
    /**
     * Scheduled every amplitudeDelay ms by sampleAmplitude while a recorder exists.
     */
    private Runnable amplitudeRunnable = new FaTieRefresher(this);

    /**
     * Builds the picture tag string and the cover thumbnail for the post. With tags "a", "b", "c"
     * the joined value is "a_b_c", and the thumbnail is the first tag (SendPostTask uploads the cover first).
     * With no tags, both values are empty strings.
     */
    private ResultInfo publishPost(String text) {
    	ServerApi api = new ServerApi(this);
    	String thumb = "";
    	StringBuilder builder;
    	
    	if (tagList.size() > 0){
    		thumb = (String) tagList.get(0);
    		builder = new StringBuilder();
    		builder.append((String) tagList.get(0));
			// Index 0 is appended before the loop, so the loop skips it and prefixes each later
			// tag with an underscore.
			for (int i=0; i<tagList.size(); i++) {
    				if (i!=0) {
    					builder.append("_" + (String) tagList.get(i));
    				}
    		}
    	} else {
    		builder = new StringBuilder();
    		builder.append("");
    	}
    	// gameId is sent as a string.
    	ResultInfo resultInfo = api.publishShowPost(userId,token, String.valueOf(gameId), text, builder.toString(), thumb);
		return resultInfo;
    }

    /**
     * Package-visible way to reach the private publishPost, with no extra steps.
     */
    ResultInfo publish(String text) { return publishPost(text); }
    
    private void refreshPictureGrid(boolean scroll){
        
    	int pictures = pictureList.size();
    	
    	// At least three columns, so the grid spans the strip even when it has one or two cells.
    	if (pictures < 3) {
    		pictures = 3;
    	}
    	// Example: with itemWidth 324 px, spacing 12 px and five entries, the width is (324 + 12)
    	// × 5 = 1680 px; with one entry it is 3 × 336 = 1008 px.
    	int width = (itemWidth + itemSpacing) * pictures;
        pictureGrid.getLayoutParams().width = width;
        
        // Making the column count equal to the entry count puts every cell in one row, which the
        // horizontal scroll view then scrolls.
        pictureGrid.setNumColumns(pictures);
        pictureScroll.requestLayout();

        imageAdapter.notifyDataSetChanged();
        
        publishNumText.setText(getPictureCountText());
        
        // Callers pass false after a removal and on first setup, and true after pictures are
        // added.
        if (!scroll) {
            return;
        }

        final int toEnd = width;
        // A full grid of six real pictures, with no placeholder at the end, is not scrolled.
        if (pictureList.size() == maxPictures && pictureList.get(pictureList.size() - 1) != null) {
        	return;
        }

        // Posted to the scroll view's queue so it runs after the pending layout pass; the grid
        // width is passed as the scroll target.
        pictureScroll.post(new ScrollRunnable(this, toEnd));
    }

    private void clearShotCache() {
        // Same directory openCamera writes into; deleting it on destroy removes the photos taken
        // on this screen.
        File shotDir = new File(StorageUtils.getBaseDir() + "/fyj/image/" + "/shot/");
        if (shotDir.exists()) {
            ScreenUtils.deleteDir(shotDir.getAbsolutePath());
        }
    }
        
    /**
     * 创建表情页面
     */
    private View createEmojiPage(int index) { 
    	View gridview = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gView1 = (ExpandGridView) gridview.findViewById(R.id.gridview);

	    /**
	     * 生成表情列表
	     */
	    List emojiSubList = new ArrayList<String>();
	    // Index 1 takes entries 0 to 19 and index 2 takes 20 to the end (15 entries with 35
	    // emojis); any other index yields a page with only the delete cell.
	    if(index == 1){
	        emojiSubList.addAll(emojiList.subList(0, 20));
	    } else if (index == 2) {
	        emojiSubList.addAll(emojiList.subList(20, emojiList.size()));
	    }
	    // Every page ends with a delete cell named "delete_expression".
	    emojiSubList.add("delete_expression");
	    final EmojiAdapter emojiAdapter = new EmojiAdapter(this, 1, emojiSubList);
	    gView1.setAdapter(emojiAdapter);
	
	    gView1.setOnItemClickListener(new SmileItemClickListener(this, emojiAdapter));
        return gridview;
    }
    
    
    private void initViews() {

        int[] screenSize = ScreenUtils.getScreenSize(this);
        // Example: on a 1080 px wide screen at density 3, 36 dp is 108 px, so itemWidth = (1080 −
        // 108) / 3 = 324 px and itemSpacing = 12 px.
        itemWidth = (screenSize[0] - ScreenUtils.dpToPx(this, 36)) / 3;
        itemSpacing = ScreenUtils.dpToPx(this, 4);

        ImageView leftImage = (ImageView) findViewById(R.id.cancle_image);
        titleLeftText = (TextView) findViewById(R.id.title_left_text);

        rightLayout = findViewById(R.id.toplayout_right);
        leftLayout = findViewById(R.id.toplayout_left);
        
        recButton = (ImageView) findViewById(R.id.fatie_recBtn);
        //播放
        playButton = (ImageView) findViewById(R.id.fatie_play);
        playButton.setOnClickListener(this);
        // Recording is driven by touch events on this button rather than by clicks.
        recButton.setOnTouchListener(new RecordTouchListener(this));
        /* 添加图片,表情 */
        selectPicButton = (ImageView) findViewById(R.id.select_pic_btn);
        selectEmojiButton = (ImageView) findViewById(R.id.select_biaoqing_btn);
        selectPicButton.setOnClickListener(this);
        selectEmojiButton.setOnClickListener(this);
        
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        /* 表情布局的显示 */
        emojiList = buildEmojiList(35);
        List views = new ArrayList<View>();
        View gv1 = createEmojiPage(1);
        View gv2 = createEmojiPage(2);
        views.add(gv1);
        views.add(gv2);

        viewPager = (ViewPager) findViewById(R.id.vPager);
        viewPager.setAdapter(new ViewPagerAdapter(views));
        
        titleRightText = (TextView) findViewById(R.id.title_right_text);

        ImageView rightImage = (ImageView) findViewById(R.id.right_image);
        rightImage.setImageResource(R.drawable.edit_bg);

        pictureScroll = (HorizontalScrollView) findViewById(R.id.scv);
        // The strip height equals one cell width, so the cells come out square.
        pictureScroll.getLayoutParams().height = itemWidth;
        
        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        contentEdit = (EditText) findViewById(R.id.relese_dynamic_et_content);
        contentEdit.setOnClickListener(this);

        // The activity itself is the text watcher and keeps emojiCount up to date in
        // beforeTextChanged and onTextChanged.
        contentEdit.addTextChangedListener(this);

        publishNumText = (TextView) findViewById(R.id.publish_numText);
        
        recLengthText = (TextView) findViewById(R.id.fatie_rec_lenth);
        recLengthText.setText("0");
        
        pictureGrid = (GridView) findViewById(R.id.relese_dynamic_gridView);

        pictureGrid.setOnTouchListener(new GridTouchListener(this));
        pictureGrid.setOnItemClickListener(this);
        
        // The adapter is built on pictureList itself, so later edits to the list appear after
        // notifyDataSetChanged.
        imageAdapter = new PostImageAdapter(this, pictureList);
        pictureGrid.setAdapter(imageAdapter);
        publishNumText.setText(getPictureCountText());
        // null 作为末尾的占位项
        pictureList.add(null);
        refreshPictureGrid(false);
        
        rootLayout = findViewById(R.id.layout);
        rootLayout.setOnClickListener(this);
        
        leftImage.setImageResource(R.drawable.title_cancle_image);
        titleLeftText.setText("发帖子");
        titleLeftText.setTextSize(18);
        titleRightText.setText(getResources().getString(R.string.release));
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        //发布到微博什么的
        sendToWeiboBtn = (ImageView) findViewById(R.id.send_to_weibo_btn);
        sendToWeixinBtn = (ImageView) findViewById(R.id.send_to_weixin_btn);
        sendToQzoneBtn = (ImageView) findViewById(R.id.send_to_qqzone_btn);
        sendToWeiboBtn.setOnClickListener(this);
        sendToWeixinBtn.setOnClickListener(this);
        sendToQzoneBtn.setOnClickListener(this);
    }

    /**
     * 录制方法
     */
    final void startRecording() {
        // Configuration happens only when the recorder is created; stopRecording nulls it, so each
        // session builds and configures a fresh one.
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); //从麦克风采集声音
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); //设置音频编码
            // Caps a recording at 60 s of audio.
            mediaRecorder.setMaxDuration(60 * 1000);
        }

        // The previous clip is discarded, and the file is recreated empty before the output path
        // is set.
        if (voiceFile.exists()) {
            voiceFile.delete();
        }

        try {
            if (!voiceFile.exists()) {
                voiceFile.createNewFile();  //创建空文件
            }
            mediaRecorder.setOutputFile(voiceFile.getAbsolutePath());
            mediaRecorder.prepare();   //准备录音
            isRecording = true;

            recordSeconds = 0;
            mediaRecorder.start();

            // The first tick arrives after 1.2 s and is handled by ActivityHandler.
            handler.sendEmptyMessageDelayed(MSG_TICK, 1200);  //1.2秒后发送计时消息

            // Starts the amplitude polling loop.
            sampleAmplitude();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            ToastUtils.showToast(getApplicationContext(), "录制失败，请重试");
            recLengthText.setText("0\"");
            recordSeconds = 0;
        } catch (IOException e) {
            ToastUtils.showToast(getApplicationContext(), "录制失败，请重试");
            recLengthText.setText("0\"");
            recordSeconds = 0;
            e.printStackTrace();
        }
    }

    final void stopRecording() {
        if (mediaRecorder != null) {
            try {
                // stop() throws a RuntimeException if start was never reached or no audio was
                // captured. In that case the recorder is released and nulled without a reset.
                mediaRecorder.stop();
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            } catch (RuntimeException e) {
                System.out.println("no call start");
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    private void playRecording() {
        // Does nothing when no clip file exists.
        if (voiceFile.exists()) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(false);
            }

            // While the clip is playing, a FaTieRefresher is posted instead of restarting
            // playback.
            if (mediaPlayer.isPlaying()) {
                handler.post(new FaTieRefresher(this));
            } else {
                startPlayback();
            }
        }
    }

    final void startPlayback() {
        try {
            // reset returns the player to its idle state, which setDataSource requires even after
            // an earlier playback; any error is only printed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voiceFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void sampleAmplitude() {
        if (mediaRecorder != null) {
            // getMaxAmplitude reports the peak since the previous call. Example: a peak of 6000
            // divided by 600 is 10, 20·log10(10) = 20, and 20 / 4 = 5 prints "5"; a peak of 60000
            // gives 40 and the default branch. A scaled value of 1 or below leaves the level at 0.
            int amplitude = mediaRecorder.getMaxAmplitude() / amplitudeScale;

            int volumn = 0;
            if (amplitude > 1) {
                volumn = (int) (20 * Math.log10(amplitude));
            }
            switch (volumn / 4) {
                case 0:
                    System.out.println("0");
                    break;
                case 1:
                    System.out.println("1");
                    break;
                case 2:
                    System.out.println("2");
                    break;
                case 3:
                    System.out.println("3");
                    break;
                case 4:
                    System.out.println("4");
                    break;
                case 5:
                    System.out.println("5");
                    break;
                default:
                    System.out.println("6");
                    break;
            }

            // Another poll is scheduled only while mediaRecorder is non-null.
            handler.postDelayed(amplitudeRunnable, amplitudeDelay);
        }
    }

    private void loadUserInfo() {
        // getUserInfo returns the token at index 0 and the user id at index 1.
        token = UserInfoPrefs.getUserInfo(this)[0];
        userId = UserInfoPrefs.getUserInfo(this)[1];
        // Both fields point at one list, so edits through either one are seen by the other and by
        // the adapter built in initViews.
        pictureList = images = new ArrayList<LocalImageItem>();
        tagList = new ArrayList();
        
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled; onKey handles the back key instead and cancels the send.
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(this);
    }

    /**
     * 发送帖子
     */
    private void sendPost() {
        String content = contentEdit.getText().toString().trim();
        // postText keeps the same trimmed text for the share methods.
        postText = contentEdit.getText().toString().trim();
        // The placeholder is always appended last, so a null first entry means no pictures; a post
        // needs text or at least one picture.
        if (content.length()==0 && pictureList.get(0)==null) {
            ToastUtils.showToast(this, R.string.fatie_no_content);
            return;
        }

        // The limit is counted with ScreenUtils.getStringWidth against maxTextLength (1000), which may
        // count characters differently than String.length.
        if (ScreenUtils.getStringWidth(content)>maxTextLength) {
            ToastUtils.showToast(this, "字数超过500");
            return;
        }

        progressDialog.setMessage("正在发送");
        progressDialog.setCancelable(false);
        progressDialog.show();
        
        // A new task is made for each send and kept in a field so that onKey can cancel it.
        sendPostTask = new SendPostTask(this);

        sendPostTask.execute(content);
    }

    
    /**
     * 返回 当前已选图片/最多允许选的图片数
     */
    private String getPictureCountText(){
    	// The count leaves out the placeholder, and a list whose last entry is non-null counts as
    	// full. Examples: [a, b, null] gives 2/6, [null] gives 0/6, and six pictures give 6/6.
    	int i = (pictureList.size() - 1) > 0 && ((pictureList.get(pictureList.size()-1) != null))?maxPictures:pictureList.size() - 1;
        return i + "/" + maxPictures;
    }
    
    
    /**
     * 新浪微博分享
     */
    final void shareToWeibo() {
    	ToastUtils.showToast(this, "新浪微博分享");
    	// The Weibo text is cut to its first 140 characters, and postText itself is changed.
    	if (postText.length() > 140) {
    	    postText = postText.substring(0, 140);
    	}
    	// A size of 1 means only the placeholder is there, so no image is attached; otherwise
    	// shareBitmap is sent.
    	if (pictureList.size() == 1) {
    	    baseShare2Sina(postText, shareUrl, postid, null, null);

    	} else {
    	    Bitmap bmp = shareBitmap;
    	    baseShare2Sina(postText, shareUrl, postid, null, bmp);
    	}
    }

    /**
     * 分享到微信朋友圈
     */
    final void shareToWeixinMoment() {
    	ToastUtils.showToast(this, "发送到微信朋友圈");
    	if (pictureList.size() == 1) {
    	    baseShare2WxMonment(postText, shareUrl, postid, null, null);

    	} else {
    	    Bitmap bmp = shareBitmap;
    	    
    	    baseShare2WxMonment(postText, shareUrl, postid, null, bmp);
    	}
    }

    /**
     * Fixed aliases: the second target is WeChat Moments and the third is Qzone.
     */
    final void shareToSecond() { shareToWeixinMoment(); }

    final void shareToThird() { shareToQzone(); }

    /**
     * 分享到QQ空间
     */
    final void shareToQzone() {
    	ToastUtils.showToast(this, "发送到qq空间");
    	
    	// An empty path list is passed when no picture is attached.
    	ArrayList paths = new ArrayList();
    	if (pictureList.size() == 1) {
    	    shareToQQzone(postText, shareUrl, postid, null, paths);

    	} else {
    	    // uploadFile must have been prepared before sharing with pictures, or this line throws.
    	    paths.add(uploadFile.getAbsolutePath());
    	    shareToQQzone(postText, shareUrl, postid, null, paths);
    	}
    }

    /**
     * Example: num 3 gives "ee_1", "ee_2", "ee_3"; a num of 0 or less gives an empty list.
     */
    public List buildEmojiList(int num) {
	    List list = new ArrayList<String>();
	    for (int i=1; i<=num; i++) {
	    	list.add("ee_" + String.valueOf(i));
	    }
	    return list;
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        if (!ScreenUtils.isSdCardMounted()) {
            Toast.makeText(this.getApplicationContext(), R.string.sdcard_not_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        
        File dir = new File(StorageUtils.getBaseDir() + "/fyj/image/" + "/shot/");
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The timestamp in the name keeps each shot distinct.
        cameraFile = new File(StorageUtils.getBaseDir() + "/fyj/image/" + "/shot/" + System.currentTimeMillis() + "photo.jpg");
        Uri uri = Uri.fromFile(cameraFile);
        
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to cameraFile instead of returning it
        // in the result intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        FaTieActivity.this.startActivityForResult(cameraIntent, requestCamera);
    }

    /**
     * Nothing to do here; the tracking happens in the other two callbacks.
     */
    @Override
    public void afterTextChanged(Editable text) {

    }

    /**
     * 移除图片要重新刷下布局
     */
    public void removeImage(int index) { removePicture(index); }

    /**
     * Works on the list without its placeholder: it drops the null, removes the entry at index,
     * then appends a null, which also brings the placeholder back when the list was full.
     */
    public void removePicture(int index) {
        pictureList.remove(null);
        // remove(Object) deletes the first equal entry, which is the one at index unless an equal
        // item appears earlier.
        pictureList.remove(pictureList.get(index));
        pictureList.add(null);
        
        // The selection falls back to 0 when no pictures remain or when the selected picture was
        // removed. A removal before the selection shifts it down by one: with 3 selected, removing
        // 1 gives 2.
        if (pictureList.size() == 1 || index == imageAdapter.getSelectedIndex()) {
            imageAdapter.setSelectedIndex(0);
        }
        if (index < imageAdapter.getSelectedIndex()) {
            imageAdapter.setSelectedIndex(imageAdapter.getSelectedIndex() - 1);
        }
        refreshPictureGrid(false);
    }

    /**
     * 文本框中输入表情
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	// Snapshot taken before the edit, for comparison in onTextChanged.
    	lastText = s + "";
    }
	    
    /**
     * 文本框中输入表情
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	currentText = s + "";
    	// Deletion or no change: the new text is contained in the old one. Each smile string the
    	// new text ends with lowers emojiCount by one.
    	if (lastText.contains(currentText)) {
    		for (int i=0; i<smileList.size(); i++) {
        		CharSequence charSequence = (CharSequence) smileList.get(i);
        		if (currentText.endsWith(charSequence + "")) {
        			emojiCount--;
        		}
        	}
    	}
    	// Insertion or no change: each smile string the new text ends with raises emojiCount by
    	// one. When the text is unchanged, both branches run and cancel out; an edit where neither
    	// text contains the other changes nothing.
    	if (currentText.contains(lastText)) {
    		for (int i=0; i<smileList.size(); i++) {
        		CharSequence charSequence = (CharSequence) smileList.get(i);
        		if (currentText.endsWith(charSequence + "")) {
        			emojiCount++;
        		}
        	}
    	}
    } 


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // A cancelled result (0) empties the gallery's static selection so that stale picks are
        // not reused.
        if (resultCode == 0) {
            LocalImageActivity.selectedImages.clear();
        }

        // Request 5 is the picture viewer opened from onItemClick: result 3 removes the picture at
        // the returned position, and result 4 makes that position the adapter's selected index.
        if (requestCode == 5 && resultCode == 3) {
            Bundle bundle = data.getExtras();
            int position = bundle.getInt("position");
            removePicture(position);
        } else if (requestCode == 5 && resultCode == 4) {
            Bundle b = data.getExtras();
            int position = b.getInt("position");
            imageAdapter.setSelectedIndex(position);
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == 6 && resultCode == 7) {
            String fileName = data.getStringExtra("backfile");
            if (null == fileName || fileName.equals("")) {
                ToastUtils.showToast(this, "文件异常，加载失败");
                return;
            }

            // The placeholder is taken out before appending so that it stays last.
            pictureList.remove(null);

            LocalImageItem localImageItem = new LocalImageItem();
            localImageItem.setImagePath(fileName);
            pictureList.add(localImageItem);
            
            if (imageAdapter.getCount() < 6) {
                pictureList.add(null);
            }
            
            refreshPictureGrid(true);
        } else if (requestCode == 2 && resultCode == 8) {
            // LocalImageActivity.selectedImages is a static list, so its items are copied into a
            // local list before it is cleared.
            progressDialog.setMessage("请稍候");
            progressDialog.show();
            
            ArrayList imageItems = new ArrayList();
            for (LocalImageItem imageItem : (ArrayList<LocalImageItem>) LocalImageActivity.selectedImages) {
                imageItems.add(imageItem);
            }
            
            LocalImageActivity.selectedImages.clear();

            pictureList.remove(null);
            
            for (LocalImageItem imageItem : (ArrayList<LocalImageItem>) imageItems) {
                pictureList.add(imageItem);
            }
            if (imageAdapter.getCount() < 6) {
                pictureList.add(null);
            }
            refreshPictureGrid(true);

            progressDialog.dismiss();
        }

        // RESULT_OK from the camera: the photo at cameraFile goes to the preview screen, whose
        // answer comes back as request 6.
        if (-1 == resultCode) {
            switch (requestCode) {
            case requestCamera:
            	String fileName = cameraFile.getAbsolutePath();
                
        		Intent i = new Intent(this, FatieYuLanActivity.class);
        		i.putExtra("filepath", fileName);
        		startActivityForResult(i, 6);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == leftLayout) {
            finish();
        } else if (view == rightLayout) {
            sendPost();
            ScreenUtils.hideKeyboard(this, contentEdit);
            contentEdit.setCursorVisible(false);
        } else if (view == contentEdit) {
            contentEdit.setCursorVisible(true);
        } else if (view == playButton) {
            // Playback is blocked while recording.
            if (!isRecording) {
                playRecording();
            }
        }
        else if (view == sendToWeiboBtn) {  //发送到微博
            // Selecting Weibo needs a valid session. Without one, an authorization is started
            // instead and the counter still advances, so the next click takes the deselect branch.
            if (weiboClicks % 2 != 1) {
                sendToWeiboBtn.setBackgroundResource(R.drawable.weibo_unselect_icon);
                weiboSelected = false;   
            } else {
                if (WeiboAuth.getAuth(this).isSessionValid()) {
                	weiboSelected = true;   
                	sendToWeiboBtn.setBackgroundResource(R.drawable.weibo_selected_icon);
                } else {
                	AuthHelper.authorize(this, mSsoHandler, new WeiboLoginCallback(this));
                }
            }
            weiboClicks++;
            
        } else if (view == sendToWeixinBtn) {   //发送到微信
            if (weixinClicks % 2 != 1) {
                sendToWeixinBtn.setBackgroundResource(R.drawable.weixin_unselect_icon);
                weixinSelected = false;
            } else {
                sendToWeixinBtn.setBackgroundResource(R.drawable.weixin_selected_icon);
                weixinSelected =true;
            }
            weixinClicks++;
        } else if (view == sendToQzoneBtn) {   //发送到QQ空间
            if (qzoneClicks % 2 != 1) {
                sendToQzoneBtn.setBackgroundResource(R.drawable.kongjian_unselect_icon);
                qzoneSelected = false;
            } else {
                sendToQzoneBtn.setBackgroundResource(R.drawable.kongjian_selected_icon);
                qzoneSelected = true;
            }
            qzoneClicks++;
            
        } else if (view == selectPicButton) { //选择图片
            // The picture strip and the emoji panel swap places; INVISIBLE keeps their layout
            // space.
            pictureScroll.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.INVISIBLE);
            //把键盘隐藏
	    	ToastUtils.hideKeyboard(this, contentEdit);
             
        } else if (view == selectEmojiButton) {  //选择表情
        	faceContainer.setVisibility(View.VISIBLE);
        	pictureScroll.setVisibility(View.INVISIBLE);
        	titleLayout.setVisibility(View.INVISIBLE);
        	//把键盘隐藏
	    	ToastUtils.hideKeyboard(this, contentEdit);
        }
      }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fatie_activity);
       
        // Registers the activity with the application instance.
        MyApplication.getInstance().pushActivity(this);
        // -1 is the default when the extra is missing; in that case the screen closes without
        // building views.
        gameId = getIntent().getIntExtra("gameid", -1);
        
        if (gameId == -1) {
            ToastUtils.showToast(this, "get gameid error");
            finish();
        } else {
            loadUserInfo();
            initViews();
        }
    }

    @Override
	protected void onDestroy() {
        super.onDestroy();
        BitmapUtils2.clearBitmaps();

        // The player and the recorder are stopped and released if they exist.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
        }

        // Pending tick messages are dropped so that they do not reach the handler after the
        // activity is gone.
        handler.removeMessages(MSG_TICK);

        clearShotCache();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ArrayList pictures = pictureList;
        // A real picture opens the viewer with every non-null path and the tapped position; the
        // placeholder opens the picker dialog instead.
        if (pictures.get(position) != null) {
            Bundle bundle = new Bundle();
            ArrayList<String> imagePaths = new ArrayList<String>();
            for (LocalImageItem imageItem : (ArrayList<LocalImageItem>) pictures) {
                if (imageItem == null) {
                    continue;
                }
                imagePaths.add(imageItem.getImagePath());
            }
            bundle.putStringArrayList("images", imagePaths);
            bundle.putInt("position", position);
            Intent intent = new Intent(this, FatieTupianActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 5);
        } else {
            ScreenUtils.showPickerDialog(this, R.layout.avatar_select_dialog, 1, new PhotoPickDialogListener(this));
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A back press on the progress dialog dismisses it, cancels any running send with
        // interruption, and consumes the key; other keys pass through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                
                if (sendPostTask != null) {
                    sendPostTask.cancel(true);
                }
                ToastUtils.showToast(this, "取消发送");
                return true;
            }
        } 
        return false;
    }
}
