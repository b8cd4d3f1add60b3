/*
 * ResultInfo subclass whose list starts as an empty ArrayList; with no setter, callers add to the
 * list that getList returns.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.quanonix.fyj.api.ResultInfo;

public class FeedList extends ResultInfo implements Serializable {
	private List list = new ArrayList();
	public List getList() {
		return list;
	}
}
