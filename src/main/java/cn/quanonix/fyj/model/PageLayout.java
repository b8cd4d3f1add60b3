/*
 * Holds a layout block's text fields, its position and size as ints, a row count, a creation time,
 * flags, and the Section it belongs to. Nothing ties the geometry together. Width and height are
 * stored as given, even zero or negative, and x and y are not clipped.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;

// Page layout information
public class PageLayout extends ResultInfo implements Serializable {
    private String title;
    private String subtitle;
    private String caption;
    private String summary;

    /**
     * x, y, width and height all start at 0.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    private int rowCount;
    /**
     * createTime is a long, and this class fixes no unit for it.
     */
    private long createTime;
    private int flags;
    /**
     * owner is stored by reference, so edits made through getOwner change that shared Section.
     * Serializing a PageLayout also serializes the Section it names.
     */
    private Section owner;

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOwner(Section owner) {
        this.owner = owner;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Section getOwner() {
        return owner;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getHeight() {
        return height;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() { return title; }
}
