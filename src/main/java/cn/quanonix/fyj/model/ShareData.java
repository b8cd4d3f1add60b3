/*
 * Serializable ResultInfo subclass that carries a single content string through its getter and
 * setter.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;

import cn.quanonix.fyj.api.ResultInfo;

public class ShareData extends ResultInfo implements Serializable{

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
