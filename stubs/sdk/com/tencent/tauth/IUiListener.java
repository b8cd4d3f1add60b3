// Stand-in for the QQ Connect SDK's IUiListener: result callback of sign-in, user info and share calls.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
