/*
 * Stores a book's paging and layout numbers, a few strings and a chapter list, and exposes the
 * same fields again under post-style names. The alias getters and setters at the end act on the
 * same storage as the book accessors, so the two views never diverge. For example, setCollected
 * changes what getChapterIndex returns. Only the chapter list is created up front; every other
 * field starts at 0 or null.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Book detail
public class BookDetail extends ResultInfo implements Serializable {
    private int startPage;
    private int endPage;
    private String bookTitle;
    private int chapterCount;
    private int fontSize;
    private int lineHeight;
    private int marginLeft;
    private int marginTop;
    private int spacing;
    private int colorIndex;
    /**
     * updateTime is the only long field, and both getUpdateTime and getTime read it.
     */
    private long updateTime;
    private String author;
    private String cover;
    private int volume;
    private int chapterIndex;
    private int pageWidth;
    private int pageHeight;
    private int totalPages;
    private String description;
    /**
     * This is a raw List, so element types are not checked; getChapters and getImages return this
     * same list object.
     */
    private List chapters;

    /**
     * Creating the list here means a freshly built object returns an empty list rather than null.
     * There is no setter, so callers add chapters to the returned list directly.
     */
    public BookDetail() {
        chapters = new ArrayList();
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public int getVolume() {
        return volume;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getEndPage() {
        return endPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public String getAuthor() {
        return author;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getCover() {
        return cover;
    }

    public List getChapters() {
        return chapters;
    }

    // Names the screens and adapters read these fields under (postid, uid, content, counts and flags)
    public int getId() { return startPage; }
    /**
     * getId and getPostId both return startPage, so setStartPage(7) makes both report 7.
     */
    public int getPostId() { return startPage; }
    /**
     * getUserId reads endPage, so setEndPage(42) makes it return 42.
     */
    public int getUserId() { return endPage; }
    public String getContent() { return bookTitle; }
    public String getAvatarUrl() { return cover; }
    public long getTime() { return updateTime; }
    public int getLevel() { return pageHeight; }
    /**
     * getZanCount and getLikeCount both return chapterCount; after setChapterCount(5), both report
     * 5, as does getChapterCount.
     */
    public int getZanCount() { return chapterCount; }
    public int getLikeCount() { return chapterCount; }
    public int getReplyCount() { return lineHeight; }
    public int getShareCount() { return pageWidth; }
    /**
     * getZanState and getLikeState share marginTop, so setMarginTop(1) changes both states at
     * once.
     */
    public int getZanState() { return marginTop; }
    public int getLikeState() { return marginTop; }
    public int getReplyState() { return colorIndex; }
    public int getTopState() { return marginLeft; }
    /**
     * setFollowed and getFollowState share volume with setVolume and getVolume, so setFollowed(1)
     * makes getVolume return 1.
     */
    public int getFollowState() { return volume; }
    public void setFollowed(int followed) { volume = followed; }
    /**
     * getCollectState, getFavoriteState and getChapterIndex all read chapterIndex. setCollected,
     * setFavoriteState and setChapterIndex all write it, so the last write wins for every reader.
     */
    public int getCollectState() { return chapterIndex; }
    public int getFavoriteState() { return chapterIndex; }
    public void setCollected(int collected) { chapterIndex = collected; }
    public void setFavoriteState(int state) { chapterIndex = state; }
    /**
     * Returns the chapters list itself, so an element added here also appears in getChapters.
     */
    public List getImages() { return chapters; }
}
