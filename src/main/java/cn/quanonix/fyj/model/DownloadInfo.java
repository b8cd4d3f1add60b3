/*
 * Serializable ResultInfo subclass for transfer state: file name, byte positions, size, retries,
 * speed, hash and an ItemGroup response. Its last group of getters reads the same fields under
 * other names: endPos as user id, filename as both nickname and user name, hash as head URL, path
 * as content, and speed as level. Writing a transfer field therefore also changes its aliased
 * value.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;

import cn.quanonix.fyj.api.ResultInfo;

public class DownloadInfo extends ResultInfo implements Serializable {

	private String filename;
	/**
	 * startPos has a setter but no getter.
	 */
	private int startPos;
	private String token;
	private int size;
	private int total;
	private int retries;
	/**
	 * timestamp is a long, unlike the int positions and counters.
	 */
	private long timestamp;
	private int speed;
	private String path;
	private String error;
	private String hash;
	/**
	 * speed, progress and token have only setters.
	 */
	private int step;
	private int endPos;
	private int progress;
	/**
	 * Nested result holder; getResponse returns this same ItemGroup.
	 */
	private ItemGroup response;
	public int getSize() {
		return size;
	}
	public void setSpeed(int speed) {
		this.speed=speed;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp=timestamp;
	}
	public void setResponse(ItemGroup response) {
		this.response=response;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public ItemGroup getResponse() {
		return response;
	}
	public void setSize(int size) {
		this.size=size;
	}
	public void setError(String error) {
		this.error=error;
	}
	public String getError() {
		return error;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setFilename(String filename) {
		this.filename=filename;
	}
	public String getFilename() {
		return filename;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public void setPath(String path) {
		this.path=path;
	}
	public int getEndPos() {
		return endPos;
	}
	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}
	public void setHash(String hash) {
		this.hash = hash;
	}
	public int getStep() {
		return step;
	}
	public void setEndPos(int endPos) {
		this.endPos = endPos;
	}
	public String getPath() {
		return path;
	}
	public void setStep(int step) {
		this.step = step;
	}
	public int getRetries() {
		return retries;
	}
	public void setRetries(int retries) {
		this.retries = retries;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public String getHash() {
		return hash;
	}
	// The message detail shows the sender (senduid), so its id is the one its profile opens with.
	public int getUserId() { return endPos; }
	/**
	 * Both name getters return filename, so setFilename changes the nickname and the user name
	 * together.
	 */
	public String getNickname() { return filename; }
	public String getUserName() { return filename; }
	public String getHeadUrl() { return hash; }
	public String getContent() { return path; }
	/**
	 * Reads speed, the value given to setSpeed.
	 */
	public int getLevel() { return speed; }

}
