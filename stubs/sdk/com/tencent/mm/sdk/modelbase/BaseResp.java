// Stand-in for the WeChat SDK's BaseResp: WeChat's answer, carried in the intent extras that start the app's WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_SENT_FAILED = -3;
		int ERR_AUTH_DENIED = -4;
	}

	/** The "wx_type" of an answer to a share; a sign-in answer is SendAuth.Resp. */
	public static final int COMMAND_SENDMESSAGE = 2;

	public int errCode;
	public String errStr;
	public String transaction;

	public int getType() {
		// This is fixed at 2 here; the SDK's BaseResp is abstract, and each response type reports
		// its own.
		return COMMAND_SENDMESSAGE;
	}

	public void toBundle(Bundle bundle) {
		bundle.putInt("wx_type", getType());
		bundle.putInt("wx_err", errCode);
		bundle.putString("wx_errstr", errStr);
		bundle.putString("wx_transaction", transaction);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("wx_err");
		errStr = bundle.getString("wx_errstr");
		transaction = bundle.getString("wx_transaction");
	}
}
