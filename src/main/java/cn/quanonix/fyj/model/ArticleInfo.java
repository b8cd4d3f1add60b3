/*
 * Serializable ResultInfo subclass describing one article: key, source, author, time, subtitle,
 * description, body content, page and count, plus separate cover and imageUrl links. Every field
 * has a matching getter and setter with no checks or conversion.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;

import cn.quanonix.fyj.api.ResultInfo;

public class ArticleInfo extends ResultInfo implements Serializable{

	private String key;
	private String source;
	private String subtitle;
	/**
	 * count and page are ints and read 0 until set; the string fields read null.
	 */
	private int count;
	private int page;
	private String time;
	private String author;
	/**
	 * cover and imageUrl are stored independently, so setting one leaves the other unchanged.
	 */
	private String cover;
	/**
	 * content and description are likewise kept apart.
	 */
	private String content;
	private String description;
	private String url;
	private String imageUrl;
	public String getDescription() {
		return description;
	}
	public void setCount(int count) {
		this.count = count;
		
	}
	
	public void setDescription(String description) {
		this.description=description;
	}
	public String getUrl() {
		return url;
	}
	public void setPage(int page) {
		this.page=page;
	}
	public void setUrl(String url) {
		this.url=url;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl=imageUrl;
	}
	public int getCount() {
		return count;
	}
	public void setTime(String time) {
		this.time=time;
	}
	public String getTime() {
		return time;
	}
	public void setAuthor(String author) {
		this.author=author;
		
	}
	public String getAuthor() {
		return author;
	}
	public void setSource(String source) {
		this.source=source;
	}
	public int getPage() {
		return page;
	}
	public void setKey(String key) {
		this.key=key;
		
	}
	public String getSource() {
		return source;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle=subtitle;
	}
	public String getKey() {
		return key;
	}
	public void setCover(String cover) {
		this.cover=cover;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setContent(String content) {
		this.content=content;
		
	}
	public String getCover() {
		return cover;
	}
	public String getContent() {
		return content;
	}
	
	
}
