/*
 * Describes one download: its source URL and byte range, total size, request cookie, progress and
 * status counters, and the stored file's name and path. It is a plain holder outside ResultInfo.
 * No method checks that the offsets fall inside totalBytes, or keeps status, progress and speed
 * consistent, so those rules are left to callers.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;

public class DownloadTask implements Serializable {
    /**
     * url, the two offsets, totalBytes, cookie and mimeType are public, so callers can assign them
     * without the setters, and the getters see those direct writes.
     */
    public String url;
    /**
     * The offsets are int while totalBytes is long, so an offset can reach only 2,147,483,647 even
     * when totalBytes is larger.
     */
    public int startOffset;
    public int endOffset;
    public long totalBytes;
    public String cookie;
    /**
     * status, progressPercent, speed and priority start at 0 until set, and this class gives 0 no
     * special meaning.
     */
    private int status;
    private int progressPercent;
    private int speed;
    private int priority;
    private String hash;
    private String fileName;
    private String filePath;
    public String mimeType;
    private int retryCount;
    private AtUser source;

    public String getFilePath() {
        return filePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setSource(AtUser source) {
        this.source = source;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getStatus() {
        return status;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getPriority() {
        return priority;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public AtUser getSource() {
        return source;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getUrl() {
        return url;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
