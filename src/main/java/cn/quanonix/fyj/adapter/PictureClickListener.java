/*
 * Opens the picture viewer at a chosen picture when clicked, passing the strings collected from
 * the post's pictures.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.PictureDisplayActivity;
import cn.quanonix.fyj.model.ContactInfo;

import java.util.ArrayList;

class PictureClickListener implements View.OnClickListener {

    private ArrayList<String> pictureUrls;
    private int position;
    final PostListAdapter3 adapter;


    public PictureClickListener(PostListAdapter3 adapter, ArrayList<ContactInfo> pictureUrls, int position) {
		super();
        this.adapter = adapter;
        this.position = position;
        // The list is built once here from each ContactInfo's getPhone value, so later changes to
        // the passed list do not reach the viewer; an empty list gives an empty pics extra.
        this.pictureUrls = new ArrayList<String>();
        for (ContactInfo ci : pictureUrls) {
            this.pictureUrls.add(ci.getPhone());
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, PictureDisplayActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("position", position);
        intent.putExtra("pics", pictureUrls);
        adapter.context.startActivity(intent);
    }
}
