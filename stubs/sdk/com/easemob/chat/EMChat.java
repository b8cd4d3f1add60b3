// Stand-in for the EaseMob chat SDK's EMChat: the entry point that the app initialises with its context.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();
	private Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public Context getAppContext() {
		return appContext;
	}
}
