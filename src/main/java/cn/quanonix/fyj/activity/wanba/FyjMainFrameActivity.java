/*
 * Hosts the four tab fragments. onCreate binds the tab views, gives each tab its own listener
 * holding this activity, and clicks the home tab so a fragment shows at once. Tab listeners switch
 * pages through showFragment, and the helper listeners and tasks work through the package-visible
 * fields. At start the chat service's notification text is set to NotifyTextProvider and
 * UpdateCheckTask runs with a new ServerApi. onBackPressed and ResetFlagTask share exitPending.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.FindFragment;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.NiftyDialog;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import com.easemob.chat.EMChatManager;

import java.util.Timer;

/**
 * Main frame after login: four bottom tabs (home, messages, find, me) whose fragments replace each
 * other in main_frame_layout, a start-up update check, and back pressed twice to leave.
 */
public class FyjMainFrameActivity extends FragmentActivity {
	/**
	 * Static, so each new instance overwrites it and it outlives the activity.
	 */
	static FragmentManager fragmentManager;
	View homeTab, msgTab, findTab, userTab;
	ImageView homeImage, msgImage, findImage, userImage;
	TextView homeText, msgText, findText, userText;
	FindFragment findFragment;
	/** Set by the first back press; ResetFlagTask clears it two seconds later. */
	boolean exitPending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fyj_main_frame_activity);
		MyApplication.getInstance().pushActivity(this);
		fragmentManager = getSupportFragmentManager();
		homeTab = findViewById(R.id.frame_home_tab);
		msgTab = findViewById(R.id.frame_msg_tab);
		findTab = findViewById(R.id.frame_find_tab);
		userTab = findViewById(R.id.frame_user_tab);
		homeImage = (ImageView) findViewById(R.id.frame_home_image);
		msgImage = (ImageView) findViewById(R.id.frame_msg_image);
		findImage = (ImageView) findViewById(R.id.frame_find_image);
		userImage = (ImageView) findViewById(R.id.frame_user_image);
		homeText = (TextView) findViewById(R.id.frame_home_text);
		msgText = (TextView) findViewById(R.id.frame_msg_text);
		findText = (TextView) findViewById(R.id.frame_find_text);
		userText = (TextView) findViewById(R.id.frame_user_text);
		homeTab.setOnClickListener(new HomeTabListener(this));
		msgTab.setOnClickListener(new MessageTabListener(this));
		findTab.setOnClickListener(new FindTabListener(this));
		userTab.setOnClickListener(new UserTabListener(this));
		// Clicked after all the listeners are set, so the home tab's listener runs at start.
		homeTab.performClick();
		EMChatManager.getInstance().getChatOptions().setNotifyText(new NotifyTextProvider(this));
		new UpdateCheckTask(this, new ServerApi(this)).execute(new String[0]);
	}

	void showFragment(Fragment fragment) {
		// commitAllowingStateLoss does not throw when the state has already been saved, but the
		// change can then be lost on restore.
		fragmentManager.beginTransaction().replace(R.id.main_frame_layout, fragment).commitAllowingStateLoss();
	}

	/**
	 * Offers the download when the server's version name or code is newer than this build's; a
	 * forced update (force 1) leaves the app when declined.
	 */
	void checkAndPromptUpdate(String ver, int code, String version, String url, String fileName, int force) {
		// Returns only when the name is not greater as a string and the code is not greater.
		// Either one being newer shows the dialog: code 12 against an installed 11 prompts even
		// when the names match.
		if (ver.compareTo(ScreenUtils.getVersionName(this)) <= 0 && code <= ScreenUtils.getVersionCode(this))
			return;
		NiftyDialog dialog = new NiftyDialog(this).createNewDialog(this);
		dialog.setMessage("发现新版本，是否现在升级?(" + version + ")").setAnimationType(3).setDuration(200)
				.setLeftButtonText("否").setRightButtonText("是").setCancelableOnTouch(force != 1);
		// The no button exits when the update is forced and only defers it otherwise. The yes
		// button always gets the download URL and file name.
		if (force == 1)
			dialog.setLeftClickListener(new DismissExitListener(this, dialog));
		else
			dialog.setLeftClickListener(new OptionalLaterListener(this, dialog));
		dialog.setRightClickListener(new OptionalUpgradeListener(this, url, fileName, dialog));
		dialog.show();
	}

	/** Opens another user's profile; position is the row the find page passes back on unblock. */
	public void openUserProfile(String uid, int position) {
		Intent intent = new Intent(this, TaRenZiLiaoActivity.class);
		intent.putExtra("ouid", uid);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// A second press while the flag is still set finishes the activity.
		if (exitPending) {
			finish();
			return;
		}
		exitPending = true;
		ToastUtils.showToast3(this, "再按一次退出程序");
		// Each first press creates a new Timer, which runs ResetFlagTask on its own thread after
		// 2000 ms.
		new Timer().schedule(new ResetFlagTask(this), 2000);
	}
}
