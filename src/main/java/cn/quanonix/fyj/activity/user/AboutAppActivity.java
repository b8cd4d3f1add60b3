/*
 * Shows an about screen with the app logo, the installed version name, a link to a disclaimer
 * screen and a check-for-update button. Tapping update starts a CheckVersionTask. checkUpdate
 * compares a server version name and code with the installed ones. It either reports that the app
 * is current or shows a confirmation dialog whose listeners depend on the force flag.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.NiftyDialog;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

public class AboutAppActivity extends Activity implements OnClickListener 
{
	private View backLayout;
	private ImageView mianzeImage, updateImage;
	private TextView versionText;
	private String versionName;
	private ImageView logoImage;
	
	private void initViews()
	{
		int screenWidth = ScreenUtils.getScreenSize(this)[0];
		backLayout = findViewById(R.id.toplayout_left);
		TextView textView = (TextView)findViewById(R.id.title_left_text);
		logoImage = (ImageView) findViewById(R.id.about_fyj_logo_iv);
		
		ImageView cancleImage = (ImageView) findViewById(R.id.cancle_image);
		cancleImage.setImageResource(R.drawable.title_cancle_image);
		
		// The logo is a square 3/7 of the screen width with integer division: a 1080 px screen
		// gives 1080 / 7 = 154, times 3 = 462 px.
		logoImage.getLayoutParams().height = screenWidth / 7 * 3;
		logoImage.getLayoutParams().width = screenWidth / 7 * 3;
		textView.setText(getResources().getString(R.string.about_fyj));
		backLayout.setOnClickListener(this);
		versionText = (TextView)findViewById(R.id.version_text);
		versionName = CommonUtils.getAppVersionName(this);
		
		versionName = ScreenUtils.getVersionName(this);
		versionText.setText("版本号：" + versionName);
		
		mianzeImage = (ImageView)findViewById(R.id.mianze_iv);
		updateImage = (ImageView)findViewById(R.id.gengxin_iv);
		
		mianzeImage.setOnClickListener(this);
		updateImage.setOnClickListener(this);
	}
	
	//检查更新
	final void checkUpdate(String ver, int code, String version, final String uri, String name,
			int force)
	{
		int curVersionCode = ScreenUtils.getVersionCode(this);
		String curVersionName = ScreenUtils.getVersionName(this);
		// Strips each run of optional zeros followed by two digits, so "1.0.12" becomes "1.0."
		// while "2.3" is unchanged; only the first character is then read as the major version.
		curVersionName = curVersionName.replaceAll("0*(\\d{2})", "");
		// Throws NumberFormatException if the stripped name starts with a non-digit, and
		// StringIndexOutOfBoundsException if it is empty.
		int curVer = Integer.valueOf(new StringBuilder(String.valueOf(curVersionName.charAt(0))).toString()).intValue();
		
		if ((curVer < 1) && (curVersionCode < 1))
		{
			return;
		}

		// The name comparison is lexicographic, so "1.10" sorts before "1.9". An update is offered
		// when either the server name sorts after the installed one or the server code is higher;
		// equal names with code 5 against installed 4 still open the dialog.
		int v = ver.compareTo(curVersionName);
		if ((v <= 0) && (code <= curVersionCode))
		{
			ToastUtils.showToastRes(this, R.string.version_is_new);
		}
		else
		{
			final NiftyDialog confirmDownDialog = new NiftyDialog(this).init((Context) this);
			confirmDownDialog.setMessage((CharSequence)("发现新版本，是否现在升级?(" + version + ")")).setType(3).setDuration(200).setButton1Text((CharSequence)"否").setButton2Text("是").setCancelableOnTouch(true);
			
			// force equal to 1 selects the DismissAndFinish/UpdateStart listener pair, and any
			// other value the DismissDialog/UpdateConfirm pair; button1 is the "no" button,
			// button2 the "yes" button.
			if(force == 1)
			{
				confirmDownDialog.setButton1Click(new DismissAndFinishListener(this, confirmDownDialog));
				confirmDownDialog.setButton2Click(new UpdateStartListener(this, uri, name, confirmDownDialog));
			}
			else
			{
				confirmDownDialog.setButton1Click(new DismissDialogListener(this, confirmDownDialog));
				confirmDownDialog.setButton2Click(new UpdateConfirmListener(this, uri, name, confirmDownDialog));
			}
			confirmDownDialog.show();
		}
	}
	
	//向服务器请求当前应用的版本信息
	private void requestVersionInfo()
	{
		// Each tap starts a fresh task with no arguments; nothing here stops overlapping requests.
		new CheckVersionTask(this, new ServerApi(this)).execute(new String[0]);
	}
	
	@Override
	public void onClick(View view)
	{
		// Views are matched by identity against the fields stored in initViews.
		if(view == backLayout)
		{
			finish();
		}
		else if(view == mianzeImage)
		{
			Intent mianzeShengming = new Intent(AboutAppActivity.this, MianzeShengmingActivity.class);
			startActivity(mianzeShengming);			
		}
		else if(view == updateImage)
		{
			requestVersionInfo();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app_activity);
		MyApplication.getInstance().pushActivity(AboutAppActivity.this);
		
		initViews();
	}
}
