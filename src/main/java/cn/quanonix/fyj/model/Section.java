/*
 * Holds a section's three text fields, four ints and a list of lines, and exposes three of the
 * ints again under post-style names. Those extra getters read the same fields as the plain ones.
 * As a result, setPageCount, setLevel and setOrder also change getPostId, getUid and getStatus.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Section extends ResultInfo implements Serializable {
    private String headline;
    private String subhead;
    private String caption;
    private int pageCount;
    private int level;
    private int rank;
    private int order;
    /**
     * The constructor makes lines an empty list, and getLines returns that list itself, so callers
     * add lines directly.
     */
    private List lines;

    public Section() {
        lines = new ArrayList();
    }

    public String getCaption() {
        return caption;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getOrder() {
        return order;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public int getLevel() {
        return level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSubhead() {
        return subhead;
    }

    public List getLines() {
        return lines;
    }

    /**
     * getPostId returns pageCount, so after setPageCount(12) it returns 12.
     */
    public int getPostId() { return pageCount; }
    /**
     * getUid returns level, so setLevel also sets the uid seen by callers.
     */
    public int getUid() { return level; }
    /** The post's own status (1 = not deleted), not the reply code. */
    public int getStatus() { return order; }
}
