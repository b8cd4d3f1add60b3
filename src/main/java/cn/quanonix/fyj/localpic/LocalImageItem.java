/*
 * Serializable record of one picked image: its path, a selected flag and a sort index.
 * LocalImageActivity.selectedImages holds these items.
 */
package cn.quanonix.fyj.localpic;

import java.io.Serializable;

public class LocalImageItem implements Serializable {
	private boolean selected;
	private int sortIndex;
	private String imagePath;
	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public boolean isSelected() {
		return selected;
	}

	public String getImagePath() {
		return imagePath;
	}

}
