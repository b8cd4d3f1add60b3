/*
 * Third registration screen, where the user fills in nickname, sex, birthday, area and avatar. A
 * result with request code 1 expects a picture already written to photoFile, and code 2 carries a
 * picked image URI. Both go to the system crop action, whose output lands in photoFile and comes
 * back as code 3 to be uploaded by UploadAvatarTask. Avatar source, birthday and area are chosen
 * in dialogs from ScreenUtils.showPickerDialog, each handled by a ThirdStepPickerListener. The
 * next-step action checks the nickname length and sends the profile through ProfileSubmitTask.
 */
package cn.quanonix.fyj.activity.init;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teldero.mob.WMMobSDK;
import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ImageUtils2;
import cn.quanonix.fyj.utils.SavingImageLoadListener;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

// 注册第3步
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class RegisterThirdStepActiviyt extends Activity implements View.OnClickListener {

	ImageView avatarImage;
	private ImageView sexImage;
	private EditText nickEdit;
	Button birthdayButton;
	Button areaButton;
	private View leftLayout;
	private TextView avatarText;
	private TextView titleRightText;
	private ImageView cancelImage;
	ServerApi dataHelper;
	/**
	 * Avatar URL taken from the "headurl" extra; null when the extra is missing.
	 */
	String headUrl;

	/**
	 * Either 1 or 2, toggled by tapping the sex image. It starts at 1, which matches the man icon.
	 */
	private int sex = 1;
	/**
	 * Fixed path under the storage root. The crop writes its output here and uploadPhoto reads
	 * from here, so each new photo overwrites the last.
	 */
	private File photoFile = new File(StorageUtils.getStoragePath() + "/fyj/image/" + "photo.jpg");
	/**
	 * File URI of photoFile, given to the crop intent as its output target.
	 */
	Uri photoUri = Uri.fromFile(photoFile);
	/**
	 * Set to true in onCreate when the headurl extra is present.
	 */
	boolean hasHeadUrl = false;

	/**
	 * Looks for a cached avatar file first. Its name is the hash code of "UID" + uid + "HEAD"
	 * followed by ".jpg" in the userImage folder; for uid 42 that is the hash of "UID42HEAD". A
	 * cached file is decoded and rounded. Otherwise, when headUrl is set, ImageLoader fetches it,
	 * showing the default man avatar while loading and on failure, and hands the result to
	 * SavingImageLoadListener.
	 */
	private void loadAvatar() {
		String[] userInfo = UserInfoPrefs.getUserInfo(this);
		String hashKey = "UID" + userInfo[1] + "HEAD";
		int hashCode = hashKey.hashCode();
		String fileName = hashCode + ".jpg";
		String imagePath = StorageUtils.getStoragePath() + "/fyj/image/" + "userImage/" + fileName;

		File file = new File(imagePath);
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			Bitmap roundBitmap = ImageUtils2.toRoundBitmap(bitmap);
			avatarImage.setImageBitmap(roundBitmap);
		} else {
			if (headUrl != null) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				DisplayImageOptions.Builder optionBuilder = new DisplayImageOptions.Builder();
				imageLoader.displayImage(headUrl, avatarImage, optionBuilder.showImageOnLoading(R.drawable.avatar_default_man)
						.showImageOnFail(R.drawable.avatar_default_man).build(), new SavingImageLoadListener(this, true, avatarImage));
			}
		}
	}

	/**
	 * Sends the image to the system crop action with a 1:1 aspect and a 500 x 500 output. The
	 * result is written to photoUri instead of being returned in the result intent, and comes back
	 * to onActivityResult with request code 3.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("scale", true);
		intent.putExtra("output", photoUri);
		intent.putExtra("return-data", false);
		// WEBP is chosen from SDK level 14 up, PNG below that.
		int versionParam = ScreenUtils.getSdkVersion();
		if (versionParam >= 14) {
			intent.putExtra("outputFormat", Bitmap.CompressFormat.WEBP);
		} else {
			intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG);
		}
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 3);
	}

	private void initViews() {
		cancelImage = (ImageView) findViewById(R.id.cancle_image);
		cancelImage.setImageResource(R.drawable.title_cancle_image);

		ImageView rightImage = (ImageView) findViewById(R.id.right_image);
		rightImage.setImageResource(R.drawable.edit_bg);

		TextView titleLeftText = (TextView) findViewById(R.id.title_left_text);

		nickEdit = (EditText) findViewById(R.id.nickEdit);
		// Only an empty string skips setText. A missing extra gives null, which passes this check.
		String nickname = getIntent().getStringExtra("nickname");
		if (!"".equals(nickname)) {
			nickEdit.setText(nickname);
		}

		titleLeftText.setText(R.string.wanshangerenziliao);

		titleRightText = (TextView) findViewById(R.id.title_right_text);
		titleRightText.setText(R.string.next_step);

		leftLayout = findViewById(R.id.toplayout_left);
		avatarImage = (ImageView) findViewById(R.id.avatarImage);
		sexImage = (ImageView) findViewById(R.id.sexImage);
		avatarText = (TextView) findViewById(R.id.avatar_textTV);
		birthdayButton = (Button) findViewById(R.id.birthdayBtn);
		areaButton = (Button) findViewById(R.id.areaBtn);

		avatarImage.setOnClickListener(this);
		sexImage.setOnClickListener(this);
		birthdayButton.setOnClickListener(this);
		areaButton.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
	}

	/**
	 * Trims the nickname, then requires its length from ScreenUtils.getStringLength to be 6 to 16
	 * inclusive. On success the task gets uid, mobile, nickname, sex as a boxed Integer, and
	 * birthday and area read straight from the button texts, so whatever the buttons show is what
	 * gets sent.
	 */
	private void submitProfile() {
		String nickName = nickEdit.getText().toString().trim();
		int length = ScreenUtils.getStringLength(nickName);
		if (length < 6) {
			Toast.makeText(RegisterThirdStepActiviyt.this, "昵称不能少于6个字符", Toast.LENGTH_SHORT).show();
		} else if (length > 16) {
			Toast.makeText(RegisterThirdStepActiviyt.this, "昵称不能多于16个字符", Toast.LENGTH_SHORT).show();
		} else {
			String[] userInfo = UserInfoPrefs.getUserInfo(RegisterThirdStepActiviyt.this);
			String uid = userInfo[1];
			String mobile = userInfo[0];
			String birth = birthdayButton.getText().toString().trim();
			String area = areaButton.getText().toString().trim();
			Object[] params = new Object[6];
			params[0] = uid;
			params[1] = mobile;
			params[2] = nickName;
			params[3] = sex;
			params[4] = birth;
			params[5] = area;

			new ProfileSubmitTask(this).execute(params);
		}
	}

	/**
	 * Decodes the whole cropped file into a Bitmap on the calling thread, then passes both the
	 * path and the bitmap to the task. If the file is missing, a retry toast is shown instead.
	 */
	private void uploadPhoto() {
		if (photoFile.exists()) {
			UploadAvatarTask uploadTask = new UploadAvatarTask(this);
			Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
			uploadTask.execute(photoFile.getAbsolutePath(), bitmap);
		} else {
			Toast.makeText(RegisterThirdStepActiviyt.this, "发生错误，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					// Code 1 expects the picture already stored in photoFile, so the crop starts
					// from a fresh URI of that file.
					if ((photoFile.exists()) && (photoFile.isFile())) {
						Uri photoUri = Uri.fromFile(photoFile);
						cropImage(photoUri);
					} else {
						Toast.makeText(RegisterThirdStepActiviyt.this, R.string.photo_fail, Toast.LENGTH_SHORT).show();
					}
					break;
				case 2:
					// Code 2 crops the URI carried by the result; a null intent is skipped without
					// any message.
					if (data != null) {
						Uri uri = data.getData();
						cropImage(uri);
					}
					break;
				case 3:
					// Code 3 is the crop result; uploadPhoto checks again that the file exists.
					if (photoFile.exists()) {
						uploadPhoto();
					}
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The three dialogs differ by layout and by the number 1, 2 or 3 passed to
		// showPickerDialog. A new ThirdStepPickerListener is created on every click.
		if (avatarImage == v) {
			ScreenUtils.showPickerDialog(RegisterThirdStepActiviyt.this, R.layout.avatar_select_dialog, 1,
					new ThirdStepPickerListener(this));
		} else if (sexImage == v) {
			// Flips sex between 1 and 2 and swaps the icon to match, so two taps return to the
			// starting state.
			if (sex == 1) {
				sex = 2;
				sexImage.setImageResource(R.drawable.sex_wonmen);
			} else {
				sex = 1;
				sexImage.setImageResource(R.drawable.sex_man);
			}
		} else if (birthdayButton == v) {
			ScreenUtils.showPickerDialog(RegisterThirdStepActiviyt.this, R.layout.time_picker, 2,
					new ThirdStepPickerListener(this));
		} else if (areaButton == v) {
			ScreenUtils.showPickerDialog(RegisterThirdStepActiviyt.this, R.layout.repopulating_data, 3,
					new ThirdStepPickerListener(this));
		} else if (titleRightText == v) {
			submitProfile();
		} else if (leftLayout == v) {
			// The left title area closes the screen without submitting anything.
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_info);

		MyApplication.getInstance().pushActivity(this);

		// parseInt throws unless getOperatorCode returns a string of digits.
		int operatorInt = Integer.parseInt(ScreenUtils.getOperatorCode(getApplicationContext()));

		// Only operator code 8 sends a point through WMMobSDK, built with the Wi-Fi MAC address,
		// the telephony device id and ANDROID_ID.
		if (operatorInt == 8) {
			WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			wifiMgr.getConnectionInfo().getMacAddress();

			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String androidId = Settings.Secure.getString(getApplication().getContentResolver(),
					Settings.Secure.ANDROID_ID);

			WMMobSDK sdkInstance = new WMMobSDK(this, "bv", "1N", wifiMgr.getConnectionInfo().getMacAddress(),
					tm.getDeviceId(), androidId);
			sdkInstance.sendPoint();
		}

		dataHelper = new ServerApi(this);

		// Runs in the background, so its result is delivered on the UI thread only after onCreate
		// has returned.
		new ProfileFetchTask(this).execute();

		Intent intent = getIntent();
		headUrl = intent.getStringExtra("headurl");

		if (headUrl != null) {
			hasHeadUrl = true;
		}

		initViews();
		// Must run after initViews, which sets avatarImage, and after headUrl is read, since it
		// falls back to that URL.
		loadAvatar();
	}
}
