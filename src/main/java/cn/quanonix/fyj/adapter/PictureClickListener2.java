/*
 * Opens PictureDisplayActivity on a post's pictures. The picture list is built once in the
 * constructor from each ContactInfo's getPhone value, so later changes to the source list are not
 * seen. On a tap it passes type 1, the start position and the picture list as intent extras.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.PictureDisplayActivity;
import cn.quanonix.fyj.model.ContactInfo;

import java.util.ArrayList;

class PictureClickListener2 implements View.OnClickListener {
    final PostListAdapter owner;
    private int pos;
    private ArrayList pic;

    @SuppressWarnings("unchecked")
	public PictureClickListener2(PostListAdapter owner, ArrayList contacts, int position) {
        this.owner = owner;
        this.pos = position;
        this.pic = new ArrayList();
        // The source list must hold only ContactInfo elements, or the cast in this loop fails.
        for (ContactInfo contactInfo : (ArrayList<ContactInfo>) contacts) {
            pic.add(contactInfo.getPhone());
        }
    }

    @Override
    public void onClick(View v) {
        // Launch picture display activity
        Intent intent = new Intent(owner.context, PictureDisplayActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("position", pos);
        // The ArrayList is passed as a Serializable extra.
        intent.putExtra("pics", pic);

        owner.context.startActivity(intent);
    }

}
