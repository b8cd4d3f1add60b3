/*
 * Collects a new phone number and a password and, when both are filled in and the network is up,
 * runs a BindPhoneTask behind a progress dialog that cannot be canceled. onCreate reads the stored
 * login info and device id before wiring the views. The left and right title areas drive finish
 * and submit through onClick. A result code of 1 from an activity started for a result is passed
 * back with its phone extra, and this screen then closes as well.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

public class BindPhoneActivity extends Activity implements OnClickListener
{
	private View leftLayout;
	private View rightLayout;
	
	private EditText mobileEdit;
	private EditText pswEdit;
	ProgressDialog progressDialog;
	String deviceId;
	String accountName;
	String accountToken;
	/**
	 * Title text comes from the launching intent's title extra, and the right title area is
	 * labeled as the next step.
	 */
	private void initViews()
	{
		leftLayout = (View) findViewById(R.id.toplayout_left);
		rightLayout = (View) findViewById(R.id.toplayout_right);
		
		mobileEdit = (EditText)findViewById(R.id.bind_mobile_edit);
		pswEdit    = (EditText)findViewById(R.id.bind_psw_edit);
		
		((ImageView)findViewById(R.id.cancle_image)).setImageResource(R.drawable.title_cancle_image);
		
		((TextView)findViewById(R.id.title_left_text)).setText(getIntent().getStringExtra("title"));
		
		rightLayout = (View)findViewById(R.id.toplayout_right);
		((TextView)findViewById(R.id.title_right_text)).setText("下一步");
		
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}
	/**
	 * The trimmed phone is checked first, then the untrimmed password. The task starts only when
	 * both are non-empty and the network check passes; otherwise a toast names the case that
	 * failed.
	 */
	private void submitPhone()
	{
		String newPhone = mobileEdit.getText().toString().trim();
		if(newPhone.equals(""))
		{
			ToastUtils.showToast3(BindPhoneActivity.this,"还没有填写手机号呢");
		}
		else
		{
			String password=pswEdit.getText().toString();
			if(password.equals(""))
			{
				ToastUtils.showToast3(BindPhoneActivity.this,"旧的密码为空,请填写");
			}
			else
			{
				if(ScreenUtils.isNetworkConnected(BindPhoneActivity.this))
				{
					AsyncTask loginTask2 = new BindPhoneTask(BindPhoneActivity.this,newPhone,password);
					// A new dialog is built for each submission and kept in the field so
					// dispatchKeyEvent can reach it.
					progressDialog=new ProgressDialog(BindPhoneActivity.this);
					progressDialog.setMessage("正在验证...");
					progressDialog.setCancelable(false);
					progressDialog.show();
					// The task gets an empty argument array because its phone and password were
					// already passed to its constructor.
					loginTask2.execute(new String[0]);
				}
				else
				{
					ToastUtils.showToast2(BindPhoneActivity.this, R.string.network_error);
				}
			}
		}
	}
	
	/**
	 * A Back press while the progress dialog is showing dismisses it, and the event is still
	 * passed on to the superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {   
	        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)   
	        {   
	            if(progressDialog != null && progressDialog.isShowing())   
	            {   
	               progressDialog.dismiss(); 
	            }   
	        }  
		}  
		return super.dispatchKeyEvent(event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		{
			// Only resultCode 1 is handled, whatever the requestCode, and data is read for its
			// phone extra.
			switch (resultCode) {
			case 1:
				Intent intent=new Intent();
				intent.putExtra("phone", data.getStringExtra("phone"));
				setResult(1,intent);
				finish();
				break;

			default:
				break;
			}
		}
	} 
	@Override
	public void onClick(View v) {
		
		if(v==leftLayout)
		{
			finish();
		}
		else if(v==rightLayout)
		{
			submitPhone();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bindphone_activity);
		MyApplication.getInstance().pushActivity(this);
		
		// Index 0 of the stored login info is used as the token and index 1 as the account name.
		String[] loginInfo=UserInfoPrefs.getUserInfo(this);
		accountName=loginInfo[1];
		accountToken=loginInfo[0];
		
		deviceId = DeviceIdUtils.getDeviceId(this);
		initViews();
	}
}
