/*
 * Carries a raw ArrayList of tags, null until setTags stores the caller's list by reference.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class TagList extends ResultInfo implements Serializable {
    private ArrayList tags;

    public ArrayList getTags() {
        return tags;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }
}
