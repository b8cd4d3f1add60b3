/*
 * Runs after a share completes. It adds one to the number shown in countText, stores the new value
 * into the ArticleDetail at the captured position in owner.state through setSize, and refreshes
 * the adapter so rebound rows show it.
 */
package cn.quanonix.fyj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.model.ArticleDetail;
import cn.quanonix.fyj.utils.ShareCompleteListener;

class CountIncrementCallback implements ShareCompleteListener {
    final PostListAdapter owner;
    private TextView countText;
    private int position;

    public CountIncrementCallback(PostListAdapter owner, ImageView icon, TextView countText, int position) {
        this.owner = owner;
        this.countText = countText;
        this.position = position;
    }

    @Override
    public void onComplete() {
        // Update UI
        String string = countText.getText().toString();
        int count = 0;
        try {
            // For example, "7" becomes 8. Text that is not an integer leaves count at 0, and 0 is
            // written.
            count = Integer.valueOf(string).intValue() + 1;
        } catch (NumberFormatException nfe) {}

        countText.setText(count + "");

        ((ArticleDetail) owner.state.get(position)).setSize(count);
        owner.notifyDataSetChanged();

    }

}
