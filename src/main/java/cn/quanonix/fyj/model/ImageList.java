/*
 * Carries a raw ArrayList of images, null until setImages stores the caller's list by reference.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageList extends ResultInfo implements Serializable {

    private ArrayList images;

    public ArrayList getImages() {
        return images;
    }

    public void setImages(ArrayList images) {
        this.images = images;
    }
}
