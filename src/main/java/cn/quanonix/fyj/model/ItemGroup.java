/*
 * Serializable ResultInfo subclass holding a name, count, description and a list that starts
 * empty.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.quanonix.fyj.api.ResultInfo;

public class ItemGroup extends ResultInfo implements Serializable {
	private String name;
	private int count;
	private String desc;
	private List items = new ArrayList();
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name=name;
	}

	public String getName() {
		return name;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public List getItems() {
		return items;
	}
	public String getDesc() {
		return desc;
	}
	/**
	 * These getters read the same fields under other names: content is name, post id is count,
	 * voice URL is desc, and images is items.
	 */
	public String getContent() { return name; }
	public int getPostId() { return count; }
	public String getVoiceUrl() { return desc; }
	public List getImages() { return items; }
    

}
