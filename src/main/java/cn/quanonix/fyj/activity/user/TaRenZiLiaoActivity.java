/*
 * Hosts a MeFragment showing another user's profile, chosen by the "ouid" extra, opened on the tab
 * given by the "position" extra (-1 when absent). openOtherProfile stacks a new instance for
 * another user with request code 1. A child that returns result code 1 makes this instance finish
 * as well, so a chain of profiles closes one after another.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Intent;
import android.os.Bundle;

import android.support.v4.app.FragmentManager;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.MeFragment;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ShareActivity;

/**
 * 他人资料控制类
 */
public class TaRenZiLiaoActivity extends ShareActivity {
	private FragmentManager fragmentManager;

	public void openOtherProfile(String ouid) {
		Intent intent = new Intent(this, TaRenZiLiaoActivity.class);
		intent.putExtra("ouid", ouid);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gerenziliao_activity);
		MyApplication.getInstance().pushActivity(this);
		fragmentManager = getSupportFragmentManager();
		MeFragment meFragmemt = new MeFragment();
		meFragmemt.setUserInfo(this.getIntent().getStringExtra("ouid"), false);
		meFragmemt.setTabIndex(getIntent().getIntExtra("position", -1));
		fragmentManager.beginTransaction().replace(R.id.fragmentLayout, meFragmemt).commit();
	}
}
