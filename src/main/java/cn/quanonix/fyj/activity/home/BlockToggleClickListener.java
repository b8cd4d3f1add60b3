/*
 * Handles the popup's block toggle: it closes the popup, then starts a BlockTask whose action
 * follows fragment.blockState, an empty action at 0 and "delete" at 1.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.utils.ToastUtils;

class BlockToggleClickListener implements View.OnClickListener {
    final MeFragment fragment;

    BlockToggleClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        if (fragment.blockState == 0) {
            // 屏蔽该用户操作
            new BlockTask(fragment, fragment.userId, "").execute(new String[0]);
            // This toast appears as soon as the task is started, before the server replies; the
            // task itself only toasts the non-success outcomes.
            ToastUtils.showToast3(fragment.getActivity(), "屏蔽成功!");

            // Sends the current tab index to any receiver registered for this action.
            Intent intent = new Intent("cn.fyj.change_quxiao_pingbi");
            intent.putExtra("position", fragment.tabIndex);
            fragment.context.sendBroadcast(intent);
        } else if (fragment.blockState == 1) {
            // 取消屏蔽操作
            new BlockTask(fragment, fragment.userId, "delete").execute(new String[0]);
            ToastUtils.showToast3(fragment.getActivity(), "已取消!");

            // The unblock branch instead returns the tab index through the activity result with
            // code 99, which needs the fragment's context to be a TaRenZiLiaoActivity.
            Intent intent2 = new Intent();
            intent2.putExtra("position", fragment.tabIndex);
            ((TaRenZiLiaoActivity) fragment.context)
                    .setResult(99, intent2);
        }
    }
}
