/*
 * Sends a praise-button tap to LevelListAdapter.praise with isPraise true, but only for rows whose
 * praise state was 0 when they were bound.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

class PraiseClickListener2 implements View.OnClickListener {
    private int praiseState;
    final LevelListAdapter owner;
    private int position;
    private String userId;

    public PraiseClickListener2(LevelListAdapter levellistadapter, int praiseState, int position, String userId) {
        owner = levellistadapter;
        this.praiseState = praiseState;
        this.position = position;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        // The state is a snapshot from bind time; after a successful praise the list refresh
        // rebinds the row with the new state, and later taps do nothing.
        if (praiseState == 0) {
            owner.praise(true, userId, position);
        }

    }
}
