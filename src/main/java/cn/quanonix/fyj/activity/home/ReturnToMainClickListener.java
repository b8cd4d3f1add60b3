/*
 * Closes the popup, sets result code 1 on the hosting TaRenZiLiaoActivity and finishes it, then
 * asks the application to finish every activity except FyjMainFrameActivity.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.myapplication.MyApplication;

class ReturnToMainClickListener implements View.OnClickListener {
    final MeFragment fragment;

    ReturnToMainClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        ((TaRenZiLiaoActivity) fragment.context)
                .setResult(1);
        ((TaRenZiLiaoActivity) fragment.context)
                .finish();
        MyApplication.getInstance().finishActivitiesExcept(FyjMainFrameActivity.class);

    }
}
