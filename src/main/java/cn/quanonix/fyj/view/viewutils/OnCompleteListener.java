package cn.quanonix.fyj.view.viewutils;

/**
 * 完成事件的监听接口
 */
public interface  OnCompleteListener {
	/**
	 * 完成时回调
	 */
	void onComplete();
}
