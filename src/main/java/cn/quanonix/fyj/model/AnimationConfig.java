/*
 * Holds ten int settings and two strings for an animation; callers fill them through setters and
 * read them back through getters. No method computes, checks or links one field to another, so any
 * value is stored as given, including zero or a negative number. Because it extends ResultInfo, an
 * instance also carries whatever that base class holds.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;

// Animation configuration
public class AnimationConfig extends ResultInfo implements Serializable {
    /**
     * Every int field starts at 0 until its setter runs, so a reader cannot tell an unset value
     * from an explicit 0.
     */
    private int width;
    private int height;
    private int depth;
    /**
     * This class fixes no unit for timeout or delay, so callers must agree on one.
     */
    private int timeout;
    private int weight;
    /**
     * note and label start as null until their setters run.
     */
    private String note;
    private int step;
    private int stage;
    private int delay;
    private int repeat;
    private String label;
    private int offset;

    public String getLabel() {
        return label;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getHeight() {
        return height;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getDepth() {
        return depth;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWeight() {
        return weight;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOffset() {
        return offset;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getDelay() {
        return delay;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
