/*
 * Opens PictureDisplayActivity for the shown user's avatar when the header image is tapped.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.PictureDisplayActivity;

class HeadImageClickListener implements View.OnClickListener {
    final HeaderPagerAdapter adapter;

    HeadImageClickListener(HeaderPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Taps made before the user object is set are ignored.
        if (adapter.fragment.user != null) {
            Intent intent = new Intent(adapter.fragment.context, PictureDisplayActivity.class);
            Bundle bundle = new Bundle();
            // The value passed under "headurl" is taken from the user's category field.
            bundle.putString("headurl", adapter.fragment.user.getCategory());
            intent.putExtras(bundle);
            adapter.fragment.startActivity(intent);
        }
    }
}
