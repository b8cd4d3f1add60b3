/*
 * Serializable ResultInfo subclass with thirty-two product display fields. They cover names and
 * text, URLs and images, counters such as price, stock, likes and views, and layout numbers such
 * as width, height and depth. Every field has a plain setter, and most also have a plain getter.
 * No setter validates or converts its input; int fields read 0 and strings read null until set.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;

import cn.quanonix.fyj.api.ResultInfo;

public class ProductInfo extends ResultInfo implements Serializable{
	private String name;
	/**
	 * price is stored as an int, so it cannot hold a fractional value.
	 */
	private int price;
	private String detail;
	private String category;
	private String memo;
	private int priority;
	/**
	 * note and extra can only be written here: they have setters but no getters.
	 */
	private String note;
	private String extra;
	private int level;
	private String url;
	private String type;
	/**
	 * summary can be set but not read back through this class.
	 */
	private String summary;
	private int score;
	private int likes;
	private int size;
	private String icon;
	/**
	 * image has no getter, while icon and logo, kept in their own fields, do.
	 */
	private String image;
	private String tag;
	private String logo;
	private String source;
	private int depth;
	private int views;
	/**
	 * width, height and depth are plain ints with no range checks.
	 */
	private int height;
	/**
	 * rank is setter-only, whereas priority and score both have getters.
	 */
	private int rank;
	/**
	 * link and url are separate fields, each with its own getter and setter.
	 */
	private String link;
	/**
	 * subtitle is setter-only, while title has a getter.
	 */
	private String subtitle;
	private int stock;
	/**
	 * color has a setter but no getter.
	 */
	private String color;
	private String title;
	private int width;
	private String author;
	private String date;
	public String getName() {
		return name;
	}
	public void setPrice(int price) {
		this.price=price;
		
	}
	public void setName(String name) {
		this.name=name;
		
	}
	public String getDetail() {
		return detail;
	}

	public void setStock(int stock) {
		this.stock=stock;
	}
	public void setDetail(String detail) {
		this.detail=detail;
	}
	public int getPrice() {
		return price;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setSummary(String summary) {
		this.summary=summary;
		
	}
	public int getStock() {
		return stock;
	}
	public void setLikes(int likes) {
		this.likes=likes;
	}
	public void setType(String type) {
		this.type=type;
	}
	public int getSize() {
		return size;
	}
	public void setViews(int views) {
		this.views=views;
	}
	public void setMemo(String memo) {
		this.memo=memo;
	}
	public int getLikes() {
		return likes;
	}
	public void setLevel(int level) {
		this.level=level;
		
	}
	public void setUrl(String url) {
		this.url=url;
	}
	public int getViews() {
		return views;
	}
	public void setRank(int rank) {
		this.rank=rank;
	}
	public void setTag(String tag) {
		this.tag=tag;
	}
	public String getType() {
		return type;
	}
	public void setScore(int score) {
		this.score=score;
	}
	public void setColor(String color) {
		this.color=color;
	}
	public int getLevel() {
		return level;
	}
	public void setPriority(int priority) {
		this.priority=priority;
	}
	public void setTitle(String title) {
		this.title=title;
	}
	public int getScore() {
		return score;
	}
	public void setWidth(int width) {
		this.width=width;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public int getPriority() {
		return priority;
	}
	public void setHeight(int height) {
		this.height=height;
	}
	public void setAuthor(String author) {
		this.author=author;
	}
	public String getMemo() {
		return memo;
	}
	public void setDepth(int depth) {
		this.depth=depth;
	}
	public void setDate(String date) {
		this.date=date;
	}
	public int getWidth() {
		return width;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public int getHeight() {
		return height;
	}
	public void setCategory(String category) {
		this.category=category;
	}
	public int getDepth() {
		return depth;
	}
	public void setImage(String image) {
		this.image=image;
	}
	public String getUrl() {
		return url;
	}
	public void setLogo(String logo) {
		this.logo=logo;
	}
	public String getTag() {
		return tag;
	}
	public void setLink(String link) {
		this.link=link;
	}
	public String getTitle() {
		return title;
	}
	public void setSource(String source) {
		this.source=source;
	}
	public String getAuthor() {
		return author;
	}
	public void setIcon(String icon) {
		this.icon=icon;
	}
	public String getDate() {
		return date;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getCategory() {
		return category;
	}
	public String getLogo() {
		return logo;
	}
	public String getLink() {
		return link;
	}
	public String getSource() {
		return source;
	}
	public String getIcon() {
		return icon;
	}
	
	
	   
}
