/*
 * Click handler that opens YaoQingHaoYouActivity through the owning fragment, passing no extras
 * and expecting no result back.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.YaoQingHaoYouActivity;

class OpenInviteListener implements View.OnClickListener {
    final MeHomeFragment owner;

    OpenInviteListener(MeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), YaoQingHaoYouActivity.class);
        owner.startActivity(intent);
    }
}
