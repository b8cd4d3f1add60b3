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
        String url = "http://mall.example/store/shop?uid="
                + UserInfoPrefs.getUserInfo(owner.c())[1]
                + "&token="
                + UserInfoPrefs.getUserInfo(owner.c())[0]
                + "&action=myorder";
        Intent shopIntent = new Intent();
        shopIntent.putExtra("url", url);
        shopIntent.setClass(owner.c(), ShopHomeActivity.class);
        owner.a(shopIntent);
    }
}
