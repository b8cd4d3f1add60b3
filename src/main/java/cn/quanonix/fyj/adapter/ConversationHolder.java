/*
 * Caches the six views of one conversation row so that a recycled row needs no findViewById.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

/**
 * Views of one row_chat_history row, kept in the row's tag by ConversationAdapter.
 */
class ConversationHolder {
    TextView nameView;
    TextView unreadView;
    TextView messageView;
    TextView timeView;
    CircleImageView avatarView;
    View stateView;
}
