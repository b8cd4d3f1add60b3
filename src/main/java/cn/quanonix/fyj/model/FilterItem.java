/*
 * Serializable ResultInfo subclass describing one filter: a type, key, name, value, label, hint
 * and a raw list of options.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;
import java.util.ArrayList;

import cn.quanonix.fyj.api.ResultInfo;

public class FilterItem extends ResultInfo implements Serializable{

	/**
	 * type has a getter but no setter here, while value and label have setters but no getters.
	 */
	private String type;
	private String key;
	private String name;
	private String value;
	private String label;
	private String hint;
	/**
	 * getOptions returns this same list, not a copy.
	 */
	private ArrayList options;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOptions(ArrayList options) {
		this.options = options;
	}
	public ArrayList getOptions() {
		return options;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getKey() {
		return key;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getHint() {
		return hint;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getType() {
		return type;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
}
