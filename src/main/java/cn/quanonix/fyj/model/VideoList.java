/*
 * Carries a raw ArrayList of videos, null until setVideos stores the caller's list by reference.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoList extends ResultInfo implements Serializable {

    private ArrayList videos;

    public ArrayList getVideos() {
        return videos;
    }

    public void setVideos(ArrayList videos) {
        this.videos = videos;
    }
}
