/*
 * Keeps two raw ArrayLists, one for playing items and one for pending items. Both are null until
 * set, and the setters store the caller's lists by reference.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayQueue extends ResultInfo implements Serializable {
    private ArrayList playing;
    private ArrayList pending;

    public ArrayList getPlaying() {
        return playing;
    }

    public void setPlaying(ArrayList playing) {
        this.playing = playing;
    }

    public ArrayList getPending() {
        return pending;
    }

    public void setPending(ArrayList pending) {
        this.pending = pending;
    }
}
