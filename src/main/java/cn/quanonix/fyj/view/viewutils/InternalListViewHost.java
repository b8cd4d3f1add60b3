/*
 * Declares two methods with the same signature, so implementers must keep the public entry and the
 * internal one apart.
 */
package cn.quanonix.fyj.view.viewutils;

import android.view.View;

/**
 * 内部列表的空视图入口：外部设置的空视图交给刷新视图处理，刷新视图再用 setEmptyViewInternal 设回列表
 */
public interface InternalListViewHost {

	void setEmptyView(View emptyView);

	void setEmptyViewInternal(View emptyView);
}
