/*
 * Wraps one bookmark list that is created empty at construction. getBookmarks and getList return
 * that same live list, so changes made through either are shared.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Bookmark list
public class BookmarkList extends ResultInfo implements Serializable {
    private List bookmarks;

    public BookmarkList() {
        bookmarks = new ArrayList();
    }

    public List getBookmarks() {
        return bookmarks;
    }

    public List getList() {
        return bookmarks;
    }
}
