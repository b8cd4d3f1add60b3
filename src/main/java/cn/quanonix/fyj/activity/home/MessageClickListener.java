/*
 * Opens ChatActivity with the viewed user's details, but only when user.getSize() equals 3; any
 * other value shows a toast saying both sides must follow each other.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.chat.ChatActivity;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * 点击发消息
 */
class MessageClickListener implements View.OnClickListener {

    final MeFragment owner;

    MessageClickListener(MeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // user is the profile last stored by bindUserInfo; its getSize is also sent as
        // friend_flag, so the chat always receives 3.
        if (owner.user.getSize() == 3) {
            Intent intent = new Intent();
            intent.putExtra("chatType", 1);
            intent.putExtra("nickname",owner.user.getAuthor());
            intent.putExtra("friend_flag", owner.user.getSize());
            intent.putExtra("blocked_flag", owner.user.getStock());
            intent.putExtra("border", owner.user.getViews() + "");
            intent.putExtra("userId", owner.user.getDetail());
            intent.putExtra("uid", owner.user.getTitle());
            intent.putExtra("userphoto", owner.user.getCategory());
            intent.setClass(owner.getActivity(), ChatActivity.class);
            owner.startActivity(intent);
        } else {
            ToastUtils.showToast3(owner.getActivity(), "互相关注才能发消息！");
        }
    }

}
