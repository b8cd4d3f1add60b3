/*
 * Serializable ResultInfo subclass for a banner entry, holding a title, description, count and
 * display settings.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;

import cn.quanonix.fyj.api.ResultInfo;

public class BannerItem extends ResultInfo implements Serializable {
	private String title;
	private int count;
	/**
	 * sortOrder, imagePath, flag and note have setters only, so this class cannot return them;
	 * title, count and description can be read back.
	 */
	private int sortOrder;
	private String imagePath;
	private String description;
	private int flag;
	private String note;
	public String getTitle() {
		return title;
	}
	public void setCount(int count) {
		this.count=count;
		
	}
	public void setTitle(String title) {
		this.title=title;
	}
	public int getCount() {
		return count;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder=sortOrder;
	}
	public void setImagePath(String imagePath) {
		this.imagePath=imagePath;
	}
	public String getDescription() {
		return description;
	}
	public void setFlag(int flag) {
		this.flag=flag;
		
	}
	public void setDescription(String description) {
		this.description=description;
	}
	public void setNote(String note) {
		this.note=note;
	}
}
