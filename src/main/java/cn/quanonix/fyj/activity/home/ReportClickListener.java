/*
 * Closes the popup and starts a ReportTask against the profile's user; the task shows the outcome
 * as a toast.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final MeFragment fragment;

    ReportClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        // 举报用户
        new ReportTask(fragment, fragment.userId)
                .execute(new String[0]);
    }
}
