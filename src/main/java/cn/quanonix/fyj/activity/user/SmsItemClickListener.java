/*
 * Handles a tap on a contact row. It reads the number from the row's R.id.number view, stores it
 * on ContactListActivity and sends activity.smsContent to it through sendSms.
 */
package cn.quanonix.fyj.activity.user;

import android.telephony.SmsManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.quanonix.fyj.R;

/**
 * 联系人列表监听，发送号码短信
 * 
 */
class SmsItemClickListener implements AdapterView.OnItemClickListener {
	final ContactListActivity activity;

	SmsItemClickListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView p1, View p2, int p3, long p4) {
		//获取点中的条目
		TextView numberView = (TextView) p2
				.findViewById(R.id.number);
		// 获取号码
		activity.phoneNumber = numberView.getText().toString();
		// 发送短信
		SmsManager.getDefault();
		activity.sendSms(activity.phoneNumber, activity.smsContent);
	}
}
