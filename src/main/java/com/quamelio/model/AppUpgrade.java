/*
 * Serializable holder for an app upgrade offer: version code and name, download path, description,
 * force flag and remark. It has plain getters and setters with no checks, and a toString that
 * prints every field for logs.
 */
package com.quamelio.model;

import java.io.Serializable;

public class AppUpgrade implements Serializable {
    private Long id;
    /**
     * Long, so version codes can be compared numerically, but only once null has been ruled out.
     */
    private Long versionCode;
    private String versionName;
    private String downLoadPath;
    private String des;
    /**
     * Boxed Integer, so it stays null until set; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer isForce;
    private String remark;

    public String getDes() {
        return des;
    }

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsForce() {
        return isForce;
    }

    public String getRemark() {
        return remark;
    }

    public Long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are left bare; a null field
        // prints as the word null.
        return "AppUpgrade{" +
                "id=" + id +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", downLoadPath='" + downLoadPath + '\'' +
                ", des='" + des + '\'' +
                ", isForce=" + isForce +
                ", remark='" + remark + '\'' +
                '}';
    }
}
