/*
 * Describes one node of a tree: a title, page, row and column numbers, a start and end index, a
 * count, a depth level and a raw list of children. The tree is formed only through children; the
 * class keeps no parent link. It does not check that count matches children or that startIndex is
 * at most endIndex.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class TreeNode extends ResultInfo implements Serializable {
    private String title;
    private int pageNo;
    private int rowNo;
    private int colNo;
    private int startIndex;
    private int endIndex;
    private int count;
    private int level;
    /**
     * children is null until setChildren runs, and that call stores the caller's list itself, so
     * code walking the tree must handle both null and empty lists.
     */
    private ArrayList children;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setChildren(ArrayList children) {
        this.children = children;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setColNo(int colNo) {
        this.colNo = colNo;
    }

    public int getColNo() {
        return colNo;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public ArrayList getChildren() {
        return children;
    }
}
