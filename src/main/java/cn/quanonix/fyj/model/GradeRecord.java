/*
 * Holds one grade entry's identifying text and numeric results, outside ResultInfo. It also holds
 * a raw code that is read only through getMaskedCode, because no plain getter for it exists. Each
 * numeric field stays 0 until set.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.utils.ImageUrlUtils;

import java.io.Serializable;

public class GradeRecord implements Serializable {
    private String rawCode;
    private String name;
    private String subject;
    private int gradeLevel;
    private int classNo;
    /**
     * score, rank, count and weight are independent ints; this class neither derives rank from
     * score nor applies weight to a score.
     */
    private int score;
    private int rank;
    private int count;
    private int weight;
    private String remark;

    public String getName() {
        return name;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setClassNo(int classNo) {
        this.classNo = classNo;
    }

    public void setRawCode(String rawCode) {
        this.rawCode = rawCode;
    }

    public String getMaskedCode() {
        // rawCode must be set first, because equals on null throws NullPointerException. An empty
        // code gives "" without calling ImageUrlUtils. Any other code goes to getSizedImageUrl
        // with 3, and that result is returned.
        return (!rawCode.equals("")) ? ImageUrlUtils.getSizedImageUrl(rawCode, 3) : "";
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getScore() {
        return score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRemark() {
        return remark;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRank() {
        return rank;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getCount() {
        return count;
    }

    public int getWeight() {
        return weight;
    }
}
