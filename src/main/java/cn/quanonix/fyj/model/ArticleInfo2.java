/*
 * Carries a title, a summary and a FilterItem detail as one result object, each set and read
 * independently; all three stay null until set.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;

public class ArticleInfo2 extends ResultInfo implements Serializable {
    private String title;
    private String summary;
    /**
     * The detail is held by reference, so changes made through the returned FilterItem are seen by
     * everyone holding this object.
     */
    private FilterItem detail;

    public String getTitle() {
        return title;
    }

    public void setDetail(FilterItem detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public FilterItem getDetail() {
        return detail;
    }
}
