/*
 * Finishes the activity hosting the given MeFragment when clicked; MeFragment attaches it to its
 * top-left layout.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MeFragment owner;

    BackClickListener(MeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }

}
