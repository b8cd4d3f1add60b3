/*
 * Click handler for MeHomeFragment that starts ShopHomeActivity, passing it an "url" extra built
 * from the user info stored in UserInfoPrefs.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.shop.ShopHomeActivity;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class OpenShopOrderListener implements View.OnClickListener {
    final MeHomeFragment owner;

    OpenShopOrderListener(MeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Element 1 of the stored user info fills the uid parameter and element 0 fills token, and
        // action is always myorder.
        String url = "https://mall.example/store/shop?uid="
                + UserInfoPrefs.getUserInfo(owner.getActivity())[1]
                + "&token="
                + UserInfoPrefs.getUserInfo(owner.getActivity())[0]
                + "&action=myorder";
        Intent shopIntent = new Intent();
        shopIntent.putExtra("url", url);
        // The fragment's host activity is both the context for building the intent and the source
        // of the stored user info.
        shopIntent.setClass(owner.getActivity(), ShopHomeActivity.class);
        owner.startActivity(shopIntent);
    }
}
