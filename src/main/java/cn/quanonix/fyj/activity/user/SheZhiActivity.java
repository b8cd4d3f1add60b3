/*
 * Settings screen that shows the stored user's nickname, id and avatar and routes each row tap to
 * another screen, the cache-clearing dialog, or logout. onCreate measures the image cache before
 * initViews, because initViews writes that size into the clear-cache label. loadUserInfo runs
 * last, so the views it fills already exist. Clearing resets the label to 0M at once, while the
 * deletion runs on a separate thread.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.init.BannerWebActivity;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.NiftyDialog;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import java.io.File;

public class SheZhiActivity extends Activity implements View.OnClickListener {
	private View leftLayout;
	private TextView resetPasswordText;
	private TextView bindAccountText;
	private TextView clearCacheText;
	private TextView helpText;
	private TextView feedbackText;
	private TextView aboutText;
	private TextView exitText;
	private long cacheSize;
	NiftyDialog clearCacheDialog;
	private CircleImageView headImage;
	private TextView nicknameText;
	private TextView fyjIdText;
	/**
	 * Built at construction, before onCreate; its size is what the clear-cache row shows.
	 */
	final File cacheDir = new File(StorageUtils.getRootDir() + "/fyj/image/" + "cache");

	private void initViews() {
		leftLayout = findViewById(R.id.toplayout_left);
		resetPasswordText = (TextView) findViewById(R.id.shezhi_reset_password);
		bindAccountText = (TextView) findViewById(R.id.shezhi_bind_account);
		clearCacheText = (TextView) findViewById(R.id.shezhi_clear);
		// If calculateCacheSize left cacheSize untouched, for example because the directory is
		// missing, it is still 0 and the label reads (0M).
		clearCacheText.setText(getString(R.string.clear_cache) + "(" + cacheSize + "M)");
		helpText = (TextView) findViewById(R.id.shezhi_help);
		feedbackText = (TextView) findViewById(R.id.shezhi_feedback);
		aboutText = (TextView) findViewById(R.id.shezhi_aboutfyj);
		TextView titleLeftText = (TextView) findViewById(R.id.title_left_text);
		headImage = (CircleImageView) findViewById(R.id.setting_head_iv);
		nicknameText = (TextView) findViewById(R.id.setting_nickname);
		fyjIdText = (TextView) findViewById(R.id.setting_fyjid);
		exitText = (TextView) findViewById(R.id.shezhi_exit);

		titleLeftText.setText(getString(R.string.shezhi));
		((ImageView) findViewById(R.id.cancle_image)).setImageResource(R.drawable.title_cancle_image);

		resetPasswordText.setOnClickListener(this);
		bindAccountText.setOnClickListener(this);
		clearCacheText.setOnClickListener(this);
		helpText.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		aboutText.setOnClickListener(this);
		exitText.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
	}

	private void loadUserInfo() {
		// With no user stored under "users", the nickname and id are left unset and no remote
		// avatar is loaded.
		ProductInfo user = (ProductInfo) SerializeUtils.getObject(this, "users");
		// The uid is the second element of the stored user info array and is used here only to
		// locate the local avatar file.
		String uid = UserInfoPrefs.getUserInfo(this)[1];
		if (user != null) {
			nicknameText.setText(user.getAuthor());
			fyjIdText.setText(getString(R.string.fyid) + " " + user.getDate());
		}
		// The file name is the hashCode of "UID" + uid + "HEAD" plus .jpg; for uid 42 that is the
		// hash of "UID42HEAD". An existing local file wins over the remote URL.
		File headFile = new File(StorageUtils.userImageDir.getAbsoluteFile() + "/" + ("UID" + uid + "HEAD").hashCode() + ".jpg");
		if (headFile.exists()) {
			headImage.setImageBitmap(BitmapFactory.decodeFile(headFile.getAbsolutePath()));
		} else {
			if (user != null) {
				ImageLoaderHelper.displayAvatarWithListener(headImage, user.getUrl());
			}
		}
	}

	private void calculateCacheSize() {
		if (cacheDir.exists()) {
			try {
				// A failure while measuring is printed and swallowed, so cacheSize keeps its
				// previous value, which is 0 on the first call.
				cacheSize = ScreenUtils.getDirectorySizeMb(cacheDir);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final void clearCache() {
		Thread thread = new Thread(new ClearCacheTask(this));
		thread.start();
		// The label and the success toast are updated right after the thread starts, without
		// waiting for ClearCacheTask to finish.
		clearCacheText.setText(getString(R.string.clear_cache) + "(0M)");
		ToastUtils.showToast(this, R.string.clear_cache_success);
	}

	private void openResetPassword() {
		Intent intent = new Intent(this, ResetPasswordActivity.class);
		startActivity(intent);
	}

	private void openBindAccount() {
		Intent intent = new Intent(this, UserBindActivity.class);
		startActivity(intent);
	}

	private void openHelp() {
		Intent intent = new Intent(this, BannerWebActivity.class);
		intent.putExtra("url", "http://app.example/help.html");
		startActivity(intent);
	}

	public void showClearCacheDialog() {
		// The dialog is built once and reused; each call reapplies its text, colors, animation and
		// listeners before showing it.
		if (clearCacheDialog == null) {
			clearCacheDialog = new NiftyDialog(this).createNewDialog(this);
		}
		clearCacheDialog.setTitleDividerColor("#11000000").setMessage(getString(R.string.clear_cache_tips)).setMessageColor("#FFFFFF").setAnimationType(8)
		.setLeftButtonText(getString(R.string.cancel))
		.setRightButtonText(getString(R.string.queding)).setDuration(700)
		.setLeftClickListener(new DismissDialogListener2(this))
		.setRightClickListener(new SaveAndDismissListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			finish();
		} else if (v == resetPasswordText) {
			ProductInfo user = (ProductInfo) SerializeUtils.getObject(this, "users");
			// A missing user, or one whose getLikes() returns 1, may open the reset screen; any
			// other value only shows a toast.
			if (user == null || user.getLikes() == 1) {
				openResetPassword();
			} else {
				ToastUtils.showToast(this, "账号无需修改密码");
			}
		} else if (v == bindAccountText) {
			openBindAccount();
		} else if (v == clearCacheText) {
			showClearCacheDialog();
		} else if (v == helpText) {
			openHelp();
		} else if (v == feedbackText) {
			Intent intent = new Intent(this, YiJianFanKuiActivity.class);
			startActivity(intent);
		} else if (v == aboutText) {
			Intent intent = new Intent(this, AboutAppActivity.class);
			startActivity(intent);
		} else if (v == exitText) {
			// Logout is delegated to ScreenUtils.logout2, and the OAuth list kept by UserInfoPrefs
			// is then cleared; this method does not call finish itself.
			ScreenUtils.logout2(this);
			UserInfoPrefs.clearOAuthList(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shezhi_activity);
		MyApplication.getInstance().pushActivity(this);
		calculateCacheSize();
		initViews();
		loadUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog exists only after the clear-cache row has been tapped, hence the null check.
		if (clearCacheDialog != null) {
			clearCacheDialog.dismiss();
		}
	}
}
