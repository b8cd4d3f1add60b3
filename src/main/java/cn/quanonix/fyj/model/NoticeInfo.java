/*
 * Serializable notice record with a title, author, date, icon, content, URL and a status limited
 * to 1 or 2; only title and icon have getters.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;

public class NoticeInfo implements Serializable{
	private String name;
	private String title;
	private String date;
	private String author;
	private int status;
	private String icon;
	private String content;
	private String url;
	public String getTitle() {
		return title;
	}
	public void setStatus(int status) {
		// only 1 and 2 are valid; anything else falls back to 1
		if (status < 1 || status > 2) {
			// For example, 0 or 3 is stored as 1, while 2 is kept as it is.
			status = 1;
		}
		this.status = status;
	}
	public void setName(String name) {
		this.name=name;
	}
	public String getIcon() {
		return icon;
	}
	public void setTitle(String title) {
		this.title=title;
	}
	public void setContent(String content) {
		this.content=content;
	}
	public void setAuthor(String author) {
		this.author=author;
	}
	public void setDate(String date) {
		this.date=date;
	}
	public void setIcon(String icon) {
		this.icon=icon;
	}
	public void setUrl(String url) {
		this.url=url;
	}
	
}
