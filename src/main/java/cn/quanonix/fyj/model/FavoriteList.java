/*
 * Wraps a single favorites list that the constructor creates empty. getFavorites returns that live
 * list, so callers add to it directly.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Favorites list
public class FavoriteList extends ResultInfo implements Serializable {
    private List favorites;

    public FavoriteList() {
        favorites = new ArrayList();
    }

    public List getFavorites() {
        return favorites;
    }
}
