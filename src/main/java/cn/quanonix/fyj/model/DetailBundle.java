/*
 * Pairs one BookDetail with a list of related items. getDetail and getPost return the same detail,
 * and the item list is created empty and returned live.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailBundle extends ResultInfo implements Serializable {
    private BookDetail detail;
    private List items;

    public DetailBundle() {
        items = new ArrayList();
    }

    public BookDetail getDetail() {
        return detail;
    }

    public BookDetail getPost() {
        return detail;
    }

    public void setDetail(BookDetail detail) {
        this.detail = detail;
    }

    public List getItems() {
        return items;
    }
}
