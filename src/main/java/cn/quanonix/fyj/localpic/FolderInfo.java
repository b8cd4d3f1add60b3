/*
 * Serializable summary of one image folder for the album list: its name, the path of the image
 * used as its cover, and how many images it holds. LocalImageActivity.buildFolderList fills all
 * three.
 */
package cn.quanonix.fyj.localpic;

import java.io.Serializable;

public class FolderInfo implements Serializable {
	private String folderName;
	private String coverPath;
	private int imageCount;

	public String getCoverPath() {
		return coverPath;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}


	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public int getImageCount() {
		return imageCount;
	}

}
