/*
 * Holds a product's descriptive strings and three ints for priority, count and sort position, each
 * stored as given and defaulting to null or 0.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;

public class ProductItem extends ResultInfo implements Serializable {
    /**
     * The field is named code2, but setCode writes it and getCode2 reads it, so both names refer
     * to one value.
     */
    private String code2;
    private String label;
    private String description;
    private String name;
    private String memo;
    private String alias;

    /**
     * priority, count and sortIndex default to 0, and nothing in this class orders items by them.
     */
    private int priority;
    private int count;
    private int sortIndex;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode2() {
        return code2;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setCode(String code2) {
        this.code2 = code2;
    }

    public String getDescription() {
        return description;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriority() {
        return priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    // totalnum and currentnum of an invite reward tier (adapter/FriendListAdapter).
    public int getSortIndex() { return sortIndex; }
    public String getLabel() { return label; }
}
