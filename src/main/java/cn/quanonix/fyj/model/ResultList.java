/*
 * ResultInfo subclass holding a list that starts empty and is filled through getList; it is not
 * Serializable.
 */
package cn.quanonix.fyj.model;

import java.util.ArrayList;
import java.util.List;

import cn.quanonix.fyj.api.ResultInfo;

public class ResultList extends ResultInfo{
	private List list = new ArrayList();
	public List getList() {
		return list;
	}
	
}
