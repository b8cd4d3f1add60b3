/*
 * Holds one employee's identity, organisation and contact details as eight strings and two ints.
 * Each value is stored exactly as passed, with no format check on phone or email and no range
 * check on age or level.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;

public class EmployeeRecord extends ResultInfo implements Serializable {
    /**
     * userId is a String, so leading zeros or letters in an id are kept exactly as given.
     */
    private String userId;
    private String department;
    private String manager;
    private String jobTitle;
    private String accountName;
    private String displayName;
    private String phone;
    private String email;
    /**
     * age and level default to 0, which cannot be told apart from an explicit 0.
     */
    private int age;
    private int level;

    public String getDisplayName() {
        return displayName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getAge() {
        return age;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getLevel() {
        return level;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }
}
