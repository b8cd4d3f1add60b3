/*
 * Holds a person's identity and profile text with three int scores, and also offers the ID number
 * through getMaskedIdNumber. Gender is an int code whose values this class does not define.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ImageUrlUtils;

import java.io.Serializable;

public class PersonProfile extends ResultInfo implements Serializable {
    private String name;
    private int gender;
    /**
     * getIdNumber returns this value exactly as stored.
     */
    private String idNumber;
    private String nationality;
    private String occupation;
    private String address;
    private int score;
    private int rank;
    private int level;

    public String getMaskedIdNumber() {
        // idNumber must be non-null here, because equals on null throws NullPointerException. An
        // empty ID gives "". Any other ID is passed with 3 to ImageUrlUtils.getSizedImageUrl, and
        // that result is returned.
        return (!idNumber.equals("")) ? ImageUrlUtils.getSizedImageUrl(idNumber, 3) : "";
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public int getGender() {
        return gender;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public String getAddress() {
        return address;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
