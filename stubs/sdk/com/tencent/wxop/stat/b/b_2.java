// Stand-in for the analytics SDK's logger (obfuscated b_2).
package com.tencent.wxop.stat.b;

import android.util.Log;

public class b_2 {
	private final String tag;

	b_2(String tag) {
		this.tag = tag;
	}

	public void b(Throwable t) {
		Log.e(tag, "", t);
	}
}
