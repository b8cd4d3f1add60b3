/*
 * Forwards a click to the owning AttentionAdapter's follow method unless the listener was created
 * locked. Mode 0 is passed as true and any other mode as false, along with the text, position and
 * clicked view.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

class LikeClickListener implements View.OnClickListener {

        private int mode;
        private int position;

        private String text;

        private boolean locked;

        final AttentionAdapter owner;

        public LikeClickListener(AttentionAdapter owner, int mode, int position, String text, boolean locked) {
            this.owner = owner;
            this.mode = mode;
            this.position = position;
            this.text = text;
            this.locked = locked;
        }

        @Override
        public void onClick(View v) {
            if (!locked){
                owner.follow(this.mode == 0, this.text, this.position, v);
            }
        }
    }
