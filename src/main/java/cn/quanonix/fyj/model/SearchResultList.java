/*
 * Wraps a results list created empty at construction and returned live by getResults, so callers
 * add to it directly.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.util.ArrayList;
import java.util.List;

// Search results
public class SearchResultList extends ResultInfo {
    private List results;

    public SearchResultList() {
        results = new ArrayList();
    }

    public List getResults() {
        return results;
    }
}
