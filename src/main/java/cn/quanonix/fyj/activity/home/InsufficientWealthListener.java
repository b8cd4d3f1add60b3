/*
 * Click handler attached when no refresh with a positive timeout is left and wealth is 10 or less;
 * it only shows a toast refusing the refresh.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

import cn.quanonix.fyj.utils.ToastUtils;

class InsufficientWealthListener implements View.OnClickListener {
    final DailyTaskLoader owner;

    InsufficientWealthListener(DailyTaskLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showText(owner.owner.getActivity(), "你的财富不足，不能刷新任务！");
    }
}
