/*
 * Holds one video's title, dimensions, duration, size, like and view counts, a raw comment list
 * and paging position, each stored as given.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoInfo extends ResultInfo implements Serializable {
    private String title;
    private int width;
    private int height;
    /**
     * duration and size are plain ints, and this class fixes no unit for either.
     */
    private int duration;
    private int size;
    private int likes;
    private int views;
    /**
     * comments is null until setComments stores the caller's list by reference, so later changes
     * to that list show here.
     */
    private ArrayList comments;
    private int pageNo;
    private int startPos;

    public void setStartPos(int startPos) { this.startPos = startPos; }

    public String getTitle() {
        return title;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComments(ArrayList comments) {
        this.comments = comments;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getDuration() {
        return duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSize() {
        return size;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLikes() {
        return likes;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getViews() {
        return views;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public ArrayList getComments() {
        return comments;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
