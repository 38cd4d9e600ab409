/*
 * Serializable notice record with the same creator, updater and create and update time fields as
 * the push log. It adds a push date, a boxed push flag, a file name and number, content and a
 * type. Every accessor passes one field straight through, with no checks or defaults.
 */
package com.quamelio.model.push;

import java.io.Serializable;

public class WarningNoticeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 创建时间
     */
    private String createDate;

    /**
     * 创建人
     */
    private Long creator;

    /**
     * id
     */
    private Long id;

    /**
     * 信息内容
     */
    private String pushContent;

    /**
     * 推送日期
     */
    private String pushDate;

    /**
     * 是否推送
     */
    private Integer pushFlag;

    /**
     * 文件名称
     */
    private String pushName;

    /**
     * 文件编号
     */
    private String pushNum;

    /**
     * Free-text type with no fixed set of values enforced here.
     */
    private String pushType;

    /**
     * 更新时间
     */
    private String updateDate;

    /**
     * 更新人
     */
    private Long updater;

    /**
     * Returns the literal 1L rather than the field, so changing serialVersionUID alone leaves this
     * method returning the old value.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getCreator() {
        return creator;
    }

    public Long getId() {
        return id;
    }

    public String getPushContent() {
        return pushContent;
    }

    /**
     * pushDate is kept apart from createDate and updateDate, and nothing here keeps the three in
     * any order.
     */
    public String getPushDate() {
        return pushDate;
    }

    /**
     * Null until setPushFlag is called, since the field is a boxed Integer; unboxing it to int
     * would then throw NullPointerException.
     */
    public Integer getPushFlag() {
        return pushFlag;
    }

    public String getPushName() {
        return pushName;
    }

    public String getPushNum() {
        return pushNum;
    }

    public String getPushType() {
        return pushType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public Long getUpdater() {
        return updater;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public void setPushFlag(Integer pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public void setPushNum(String pushNum) {
        this.pushNum = pushNum;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdater(Long updater) {
        this.updater = updater;
    }

}
