/*
 * Completes a like once its animation ends: it switches the like icon to its pressed image, shows
 * the precomputed count, marks the row's ArticleDetail as liked and refreshes the list. All work
 * happens in onAnimationEnd; the other two callbacks do nothing.
 */
package cn.quanonix.fyj.adapter;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ArticleDetail;

class LikeAnimationListener implements Animation.AnimationListener {

    final PostListAdapter adapter;
    private final ImageView iv1;
    private final TextView message_number;
    /**
     * Count to show, computed by playLikeAnimation as the old count plus one.
     */
    private final int mid;
    private final int position;

    LikeAnimationListener(PostListAdapter adapter, ImageView iv1, TextView message_number, int mid, int position) {
        this.adapter = adapter;
        this.iv1 = iv1;
        this.message_number = message_number;
        this.mid = mid;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {

        this.iv1
                .setImageResource(R.drawable.xuanba_dianzan_image_pressed);
        // The row is looked up by position when the animation ends; level 1 is what getView reads
        // to keep the pressed icon after a rebind.
        this.message_number.setText(this.mid + "");
        ((ArticleDetail) adapter.state.get(this.position)).setLevel(1);
        ((ArticleDetail) adapter.state.get(this.position)).setSummary2(this.mid + "");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
