/*
 * Edits the signed-in user's profile: avatar, nickname, bio, birthday, area and gender. onCreate
 * loads a serialized user object, initViews binds the widgets and loadUserInfo fills them, keeping
 * the starting bio and gender to detect edits. A new avatar flows through onActivityResult: a
 * camera shot (code 1) or picked image (code 2) goes to the system crop activity. The crop writes
 * to photoFile, and on code 3 UploadHeadTask uploads it. Saving validates nickname and bio,
 * finishes at once when nothing changed and otherwise runs SaveUserInfoTask once, guarded by the
 * submitting flag.
 */
package cn.quanonix.fyj.activity.user;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ImageUtils2;
import cn.quanonix.fyj.utils.NiftyDialog;
import cn.quanonix.fyj.utils.SavingImageLoadListener;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**个人资料修改Activity*/
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class BianJiGeRenZiLiaoActivity extends Activity implements OnClickListener 
{
	private ImageView cancelImage;
	
	ImageView avatarImage, sexImage;
	private EditText nickEdit, idEdit;
	private TextView avatarTextView, rightTextView;
	Button birthdayBtn, areaBtn;
	
	ServerApi apiClient;
	
	private View leftLayout;
	boolean exitOnSave;	
	
	NiftyDialog dialog;
	private SaveUserInfoTask saveTask;
	
	private UploadHeadTask uploadTask;
	
	/**
	 * Read from storage under the key "users" in onCreate; when null, loadUserInfo leaves every
	 * widget at its layout default.
	 */
	ProductInfo user;
	
	/**
	 * Index 1 names the cached avatar file, and indexes 1 and 0 lead the save parameters.
	 */
	String[] userInfo;
	String nickname, area, birthday, bio;
	private String originalBio;
	
	//本地缓存的用户头像文件
	File headPicFile;
	File userImageDir = new File(StorageUtils.getSdcardPath() + "/fyj/image//userImage/");
	
	//用户头像改变
	boolean avatarChanged;
	
	//用户生日改变	
	boolean birthdayChanged;
	//用户性别
	private int initialGender = 1;	
	int lastGender = 1;
	
	boolean idChanged;
	
	/**
	 * One file serves as camera output, crop input and output, and upload source.
	 */
	private File photoFile = new File(StorageUtils.getSdcardPath() + "/fyj/image/" + "cache/"  + "photo.jpg");
	
	/**
	 * This field initializer relies on photoFile being declared above it; reordering the two
	 * fields would pass null to Uri.fromFile.
	 */
	Uri photoUri = Uri.fromFile(photoFile); 
	
	/**
	 * Set before a save task starts, so a further tap on save shows a wait message instead of
	 * sending a second request.
	 */
	boolean submitting;
	
	/**
	 * Gender codes: 1 shows the male icon and any other value the female one; toggleGender flips
	 * between 1 and 2.
	 */
	int gender = 2;

	//修改头像相关
	//加载用户信息
	private void loadUserInfo() 
	{
		// Does nothing when no serialized user was found.
		if (user != null) 
		{
			userInfo = UserInfoPrefs.getUserInfo(this);
			
			// The cached avatar name is the hashCode of "UID" + user id + "HEAD", stable for one
			// user and possibly starting with a minus sign.
			headPicFile = new File(userImageDir.getAbsoluteFile() + "/headpic//" + (("UID"
					+ userInfo[1] + "HEAD").hashCode() + ".jpg"));
			if (!headPicFile.exists()) 
			{
				// The headurl extra only decides whether to load a remote image; the address
				// actually loaded is user.getCategory(), with the default avatar shown while
				// loading and on failure.
				String headPicUrl = this.getIntent().getExtras().getString("headurl");
				
				//如果用户没有上传过自己的头像，使用默认头像
				if(headPicUrl != null && !"".equals(headPicUrl))
				{
					ImageLoader.getInstance().displayImage(user.getCategory(), avatarImage,
							new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_default_man).showImageOnFail(R.drawable.avatar_default_man).build(), 
							new SavingImageLoadListener(BianJiGeRenZiLiaoActivity.this,
							true, BianJiGeRenZiLiaoActivity.this.avatarImage));
				}
				else
				{
					avatarImage.setImageResource(R.drawable.avatar_default_man);
				}
				
			} 
			else 
			{
				// A cached file takes priority over the network and is shown cropped to a circle.
				avatarImage.setImageBitmap(ImageUtils2
						.toRoundBitmap(BitmapFactory.decodeFile(headPicFile
								.getAbsolutePath())));
			}

			// The current nickname is set as the hint, not the text; saveUserInfo falls back to
			// the hint when the field is empty and compares against it to detect a change.
			nickEdit.setHint(user.getAuthor());
			// Kept unmodified so saveUserInfo can tell whether the bio was edited.
			originalBio = user.getMemo();

			idEdit.setText(originalBio);

			birthdayBtn.setText(user.getLogo());

			areaBtn.setText(user.getSource());

			try
			{
				// A link value that does not parse, such as null or "", falls back to 1; a parsed
				// "0" or "2" selects the female icon below.
				gender = Integer.valueOf(user.getLink());
			}
			catch(Exception e)
			{
				sexImage.setImageResource(R.drawable.sex_man);
				gender = 1;
			}

			if(gender == 1)
			{
				sexImage.setImageResource(R.drawable.sex_man);
			}
			else
			{
				sexImage.setImageResource(R.drawable.sex_wonmen);
			}
			lastGender = gender;
			// initialGender is the baseline that saveUserInfo compares against.
			initialGender = gender;
		}		
	}
	
	//修改头像相关
	//系统裁剪图片调用	
	private void cropImage(Uri paramUri) 
	{
		// Asks the system crop activity for a 1:1 crop scaled to 500 by 500 pixels.
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(paramUri, "image/*");
		cropIntent.putExtra("crop", "true");
		// 裁剪框比例			
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		cropIntent.putExtra("scale", true);
		//是否保留比例			
		cropIntent.putExtra("scaleUpIfNeeded", true);
		// 输出图片大小		
		cropIntent.putExtra("outputX", 500);
		// With return-data false, the crop result is written to photoUri rather than returned in
		// the result Intent, which is why request 3 reads photoFile.
		cropIntent.putExtra("outputY", 500);
		cropIntent.putExtra("scale", true);
		// 将剪切的图片保存到目标Uri中			
		cropIntent.putExtra("output", photoUri);
		// 是否将数据返回			
		cropIntent.putExtra("return-data", false);

		// WEBP output from SDK 14 on, PNG below; photoFile keeps its .jpg name either way.
		if(ScreenUtils.getSdkVersion() >= 14)
		{
			cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.WEBP);
		}
		else
		{
			cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG);
		}
		//禁止人脸识别
	   	cropIntent.putExtra("noFaceDetection", true);
		   	
	   	// Request code 3 routes the result to the upload branch of onActivityResult.
	   	startActivityForResult(cropIntent, 3);
	}
	
	private void showConfirmDialog(String msg)
	{
		dialog = new NiftyDialog(this).init((Context) this);		
		dialog.setDuration(200).setType(10);
		dialog.setButton1Text((CharSequence) "取消").setButton2Text("继续");
		dialog.setMessage((CharSequence) msg);
		dialog.setButton1Click(new DismissProgressListener(this));
		dialog.setButton2Click(new DismissAndRunListener(this));
		dialog.show();
	}

	/**
	 * Shows the two-button confirm dialog with the given message; no separate progress view is
	 * created.
	 */
	final void showProgressDialog(String msg) { showConfirmDialog(msg); }

	private void initViews() 
	{
		cancelImage = (ImageView) findViewById(R.id.cancle_image);
		cancelImage.setImageResource(R.drawable.title_cancle_image);
		
		ImageView rightTextImage = (ImageView) findViewById(R.id.right_image);
		rightTextImage.setImageResource(R.drawable.edit_bg);
		
		sexImage = (ImageView) findViewById(R.id.sexImage);
		nickEdit = (EditText) findViewById(R.id.nickEdit);
		idEdit = (EditText) findViewById(R.id.idEdit);
		((TextView) findViewById(R.id.title_left_text))
				.setText(R.string.bianji_ziliao);		
		rightTextView = (TextView) findViewById(R.id.title_right_text);
		rightTextView.setText(R.string.baocun);
		leftLayout = findViewById(R.id.toplayout_left);
		avatarImage = (ImageView) findViewById(R.id.avatarImage);
		avatarTextView = (TextView) findViewById(R.id.avatar_textTV);
		birthdayBtn = (Button) findViewById(R.id.birthdayBtn);
		areaBtn = (Button) findViewById(R.id.areaBtn);
		
		// The value 24 is converted with pxToSp before being applied as the text size.
		avatarTextView.setTextSize(ScreenUtils.pxToSp(this, 24f));
		
		avatarImage.setOnClickListener(this);
		birthdayBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		
		sexImage.setOnClickListener(this);
		
		//收起键盘
		findViewById(R.id.rootView).setOnTouchListener(new HideKeyboardTouchListener(this));
		
		findViewById(R.id.edit_activity_sv).setOnTouchListener(new HideKeyboardTouchListener(this));
	}
	
	/**
	 * Called before toggling gender so the keyboard does not stay open over either edit field.
	 */
	final void hideKeyboard()
	{
		//隐藏键盘
		ScreenUtils.hideKeyboard(this, nickEdit);
		ScreenUtils.hideKeyboard(this, idEdit);
	}
	
	private void toggleGender()
	{
		// Any value other than 1 becomes 1, so an unexpected gender code turns male after one tap.
		if(gender == 1)
		{
			sexImage.setImageResource(R.drawable.sex_wonmen);
			gender = 2;
		}
		else
		{
			sexImage.setImageResource(R.drawable.sex_man);
			gender = 1;
		}		
	}
	
	final void saveUserInfo()
	{
		nickname = nickEdit.getText().toString().trim();
		//如果用户没有输入昵称，直接使用输入框提示中的默认昵称
		if(nickname.equals(""))
		{
			// An empty field means the user kept the hinted current nickname.
			String prenickname = (String)nickEdit.getHint().toString().trim();
			nickname = prenickname;
		}
		area = areaBtn.getText().toString().trim();
		birthday = birthdayBtn.getText().toString().trim();
		bio = idEdit.getText().toString();
		
		int nicknameLength = ScreenUtils.getTextLength(nickname);
		
		// Bounds are inclusive, measured by ScreenUtils.getTextLength: 5 is rejected, 6 and 16
		// pass, 17 is rejected.
		if(nicknameLength < 6)
		{
			Toast.makeText(BianJiGeRenZiLiaoActivity.this, "昵称不能少于6个字符", Toast.LENGTH_SHORT).show();
			return;
		}
		else if(nicknameLength > 16)
		{
			Toast.makeText(BianJiGeRenZiLiaoActivity.this, "昵称不能多于16个字符", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The bio is compared untrimmed; its 140 limit applies only when it differs from the
		// loaded value, and if that value was null every bio counts as changed.
		if(!bio.equals(originalBio))
		{
			if(ScreenUtils.getTextLength(bio) > 140)
			{
				Toast.makeText(BianJiGeRenZiLiaoActivity.this, "ID不能多于140个字符", Toast.LENGTH_SHORT).show();
				return;
			}
			idChanged = true;
		}
		else
		{
			idChanged = false;
		}
		
		// With nothing changed the screen closes without a request; both branches finish, and the
		// second also shows a saved toast.
		if(nickname.equals(nickEdit.getHint()) && !birthdayChanged
				&& !avatarChanged && initialGender == gender && !idChanged)
		{
			if(exitOnSave)
			{
				finish();
			}
			else
			{
				ToastUtils.showToast(BianJiGeRenZiLiaoActivity.this, "已保存");
				finish();
			}			
		}
		else
		{		
			// Positional parameters for SaveUserInfoTask; gender is autoboxed to Integer, and
			// UserInfoPrefs is read twice.
			Object[] params = new Object[]
					   			{ UserInfoPrefs.getUserInfo(this)[1],
					   			  UserInfoPrefs.getUserInfo(this)[0],
					   			  nickname,
					   			  gender, 
					   			  birthday, 
					   			  area, bio	};
			
			if(!submitting)
			{
				submitting = true;
				// A previous task is cancelled before the new one starts so only one save is held
				// at a time.
				if(saveTask != null)
				{
					saveTask.cancel(true);
				}
				saveTask = new SaveUserInfoTask(this);
				saveTask.execute(params);
			}
			else
			{
				ToastUtils.showToast(BianJiGeRenZiLiaoActivity.this, "正在提交中，请稍候");
			}
		}		
	}

	/**
	 * 上传头像
	 */
	private void uploadAvatar() 
	{
		// The cropped file must exist; otherwise the network error message is shown and no task
		// runs.
		if(photoFile.exists())
		{
			if (uploadTask != null)
			{
				// 取消重复提交
				uploadTask.cancel(true);
			}
			uploadTask = new UploadHeadTask(this);
			// The whole file is decoded at full size and passed with its path to the task.
			Bitmap photo = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
			uploadTask.execute(photoFile.getAbsolutePath(), photo);
		}
		else
		{			
			ToastUtils.showToastRes(this.getApplicationContext(), R.string.network_error);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode) 
			{
			case 1: // 拍摄的照片保存在photoFile中
				if (photoFile.exists() && photoFile.isFile()) 
				{
					Uri uri = Uri.fromFile(photoFile);
					cropImage(uri);
				} 
				else 
				{
					Toast.makeText(this, R.string.photo_fail, Toast.LENGTH_SHORT).show();
				}
				break;
			// When the picker returns no Intent, nothing happens.
			case 2: // 选取的图片
				if(data != null)
				{
					Uri uri = data.getData();
					cropImage(uri);
				}
				break;
			case 3:
				if (photoFile.exists())
				{
					// 裁剪完成后上传头像
					uploadAvatar();
				}
				break;
			default:
				// Do nothing
				break;
			}
		}
	}
	
	@Override
	public void onClick(View view)
	{
		if(avatarImage == view)
		{
			// Each picker gets its own layout and integer tag 1, 2 or 3, all with an
			// ImagePickerCallback bound to this activity.
			ScreenUtils.showPickerDialog(this, R.layout.avatar_select_dialog, 1, new ImagePickerCallback(this));
		}
		else if(birthdayBtn == view)
		{
			//时间选择器
			ScreenUtils.showPickerDialog(this, R.layout.time_picker, 2, new ImagePickerCallback(this));
		}
		else if(areaBtn == view)
		{
			//地区选择器
			ScreenUtils.showPickerDialog(this, R.layout.repopulating_data, 3, new ImagePickerCallback(this));
		}
		else if(rightTextView == view)
		{
			saveUserInfo();
		}
		else if (leftLayout == view)
		{
			finish();
		}
		else if(sexImage == view)
		{
			hideKeyboard();
			toggleGender();
		}
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bianjigerenziliao_activity);
		MyApplication.getInstance().pushActivity(BianJiGeRenZiLiaoActivity.this);
		apiClient = new ServerApi(this);
		user = (ProductInfo) SerializeUtils.getObject(this, "users");
		
		// initViews must run first, because loadUserInfo writes into the views it looks up.
		initViews();
		loadUserInfo();
	}

	@Override
	protected void onDestroy()
	{
		// Asks any upload or save task still held to cancel before the screen goes away.
		if (uploadTask != null)
		{
			uploadTask.cancel(true);
		}
		if (saveTask != null) 
		{
			saveTask.cancel(true);
		}
		super.onDestroy();
	}
}
