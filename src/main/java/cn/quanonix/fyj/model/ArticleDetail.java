/*
 * Serializable ResultInfo subclass carrying an article's text, paging counters and display fields,
 * with plain getters and setters over private fields. Some setters write fields other than their
 * names suggest: setSummary2 stores into summary, and setEmptyState stores into type. Several
 * fields, among them status, remark, cover, sort and cover2, have setters only and cannot be read
 * back here.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;
import java.util.ArrayList;

import cn.quanonix.fyj.api.ResultInfo;

public class ArticleDetail extends ResultInfo implements Serializable {
    private String url;
    private String summary;
    private int flag;
    private String remark;
    private int level;
    private String date;
    /**
     * Raw ArrayList; getItems returns this same list, so changes the caller makes show up in this
     * object.
     */
    private ArrayList items;
	/**
	 * size, total, page and count are ints and read 0 until set.
	 */
	private int size;
	private int total;
	private String title;
	private String cover;
	private String category;
	private String author;
	private int page;
	private int sort;
	private String name;
	private int count;
	private String tag;
	private String status;
	private String cover2;
	private int type;
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setStatus(String status) {
		this.status=status;
		
	}
	public void setItems(ArrayList items) {
		this.items=items;
		
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setName(String name) {
		this.name=name;
		
	}

	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setCategory(String category) {
		this.category=category;
		
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setTag(String tag) {
		this.tag=tag;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setTitle(String title) {
		this.title=title;
	}
	public int getFlag() {
		return flag;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public void setAuthor(String author) {
		this.author=author;
	}
	public String getName() {
		return name;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	/**
	 * setSummary2 writes this same field, so whichever of the two runs last decides what
	 * getSummary returns.
	 */
	public void setSummary(String summary) {
		this.summary=summary;
	}
	public String getCategory() {
		return category;
	}
	public void setCover(String cover) {
		this.cover=cover;
	}

	public String getTag() {
		return tag;
	}
	public void setUrl(String url) {
		this.url=url;
	}
	public String getTitle() {
		return title;
	}
	public void setRemark(String remark) {
		this.remark=remark;
	}
	public String getAuthor() {
		return author;
	}
	public void setDate(String date) {
		this.date=date;
	}
	public String getSummary() {
		return summary;
	}
	public String getUrl() {
		return url;
	}
	public String getDate() {
		return date;
	}
	public ArrayList getItems() {
		return items;
	}
	// agreenum is the count shown as summary; disagreenum is kept beside it
	public void setSummary2(String summary2) { this.summary = summary2; }
	public void setCover2(String cover2) { this.cover2 = cover2; }
	// type -1 / -2 marks a tips row (nothing published yet)
	public int getType() { return type; }
	/**
	 * The only setter for type; getType reads back whatever value was passed, including -1 or -2.
	 */
	public void setEmptyState(int type) { this.type = type; }

    
}
