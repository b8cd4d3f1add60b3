/*
 * Holds a label with three ints, count, index and total, each set and read independently.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;

public class ReaderSettings extends ResultInfo implements Serializable {
    private String label;
    private int count;
    private int index;
    private int total;

    public String getLabel() {
        return label;
    }

    /**
     * getUrl returns label, so the URL and the label are one stored value, and setLabel changes
     * both.
     */
    public String getUrl() {
        return label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
