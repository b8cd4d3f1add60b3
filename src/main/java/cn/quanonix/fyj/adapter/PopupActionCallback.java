/*
 * Fills in the popup rows that PersonPopupHelper hands over and attaches click handlers to them.
 * For another user's post, the favorite row shows the favorite or unfavorite label from
 * favoriteState and the follow row shows follow or unfollow from followState. For the user's own
 * post, the favorite row shows the delete label and the follow row shows the favorite toggle.
 * State is read from the FollowClickListener2 each time a row is filled.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.PersonPopupListener;

class PopupActionCallback implements PersonPopupListener {
    final FollowClickListener2 listener;
    private final boolean isOtherPost;
    /**
     * Holds the fav1 label.
     */
    private final String posint;
    private final String cancelFav;
    private final String del;
    private final String fav2;
    private final String cancelfav2;

    PopupActionCallback(
            FollowClickListener2 followClickListener2, boolean isOtherPost, String fav1, String cancelFav1, String del,
            String fav2, String cancelFav2) {
        this.listener = followClickListener2;
        this.isOtherPost = isOtherPost;
        this.posint = fav1;
        this.cancelFav = cancelFav1;
        this.del = del;
        this.fav2 = fav2;
        this.cancelfav2 = cancelFav2;
    }
    @Override
    public void onFavoriteClick(View favoriteLayout, TextView favoriteText, ImageView favoriteIcon, PopupWindow window) {
        if (favoriteText != null) {
            if(isOtherPost){
                // favoriteState 0 shows the fav1 label with sc_icon; any other value shows the
                // cancel label with ysc_icon.
                boolean isFavorite = listener.favoriteState == 0;
                favoriteText.setText(isFavorite ? posint : cancelFav);
                favoriteIcon.setImageResource(isFavorite ? R.drawable.sc_icon : R.drawable.ysc_icon);
            }else{
            // Own post: only the label changes to delete, and the icon is left as it is.
            favoriteText.setText(del);}
        }

        // Update favorite action
        favoriteLayout.setOnClickListener(new PopupConfirmListener(this, isOtherPost, window));
    }

    @Override
    public void onReportClick(View reportLayout, TextView favoriteText, ImageView favoriteIcon, PopupWindow window) {
        // Update report action
        reportLayout.setOnClickListener(new PopupDeleteListener(this, window));
    }

    @Override
    public void onFollowClick(View followLayout, TextView followText, ImageView followIcon, PopupWindow window) {
        if (followText != null) {
            String text;
            if(isOtherPost){
                boolean isFollow = listener.followState == 0;
                text = isFollow ? fav2 : cancelfav2;
                followIcon.setImageResource(isFollow ? R.drawable.gz_icon: R.drawable.qxgz_icon);
            }else{
                // Own post: this row shows the favorite toggle from favoriteState, and the icon is
                // not changed.
                boolean isFavorite = listener.favoriteState == 0;
                text = isFavorite ? posint : cancelFav;
            }
            followText.setText(text);
        }

        // Update follow action
        followLayout.setOnClickListener(new PopupToggleListener(this, isOtherPost, window));
    }
}
