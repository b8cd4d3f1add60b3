package cn.quanonix.fyj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.utils.ShareCompleteListener;

/**
 * After a share completes, adds one to the count shown in countView and stores the new value as
 * the row's size.
 */
class PraiseCountCallback implements ShareCompleteListener {
    private TextView countView;
    private int position;
    final PostListAdapter3 adapter;
    

    public PraiseCountCallback(PostListAdapter3 adapter, ImageView iconView, TextView countView, int position) {
		super();
    	this.adapter = adapter;
        this.countView = countView;
        this.position = position;
    }
    
    @Override
    public void onComplete() {
        String countStr = countView.getText().toString();
        int count = 0;
        // Text "7" becomes 8; text that is not an integer leaves count at 0, so 0 is both shown
        // and stored.
        try {
            count = Integer.valueOf(countStr);
            count ++;
        } catch (NumberFormatException e) {

        }
        countView.setText(count + "");
        adapter.items.get(position).setSize(count);
        adapter.notifyDataSetChanged();
    }
}
