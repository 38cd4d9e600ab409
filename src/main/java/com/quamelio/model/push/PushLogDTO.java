/*
 * Serializable log record for one pushed item. It holds the item's name, number, synopsis,
 * content, tag, type and owning department as strings, plus creator and updater ids and creation
 * and update times kept as strings. It has no logic; each accessor reads or writes one field, so
 * nothing is validated or defaulted here.
 */
package com.quamelio.model.push;

import java.io.Serializable;

public class PushLogDTO implements Serializable {

    /**
     * Java serialization compares this value when reading stored data, so it should change
     * whenever the field set changes incompatibly.
     */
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
     * 归属哪个部门推送
     */
    private String pushDept;

    /**
     * 文件编号
     */
    private String pushId;

    /**
     * 文件名称
     */
    private String pushName;

    /**
     * 摘要
     */
    private String pushSynopsis;

    /**
     * 信息标签
     */
    private String pushTag;

    /**
     * 信息类型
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
     * Returns the literal 1L instead of reading serialVersionUID, so the two must be kept equal by
     * hand.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

    /**
     * Dates are plain strings with no format checked, so sorting them as text gives time order
     * only if every writer uses one sortable format.
     */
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

    public String getPushDept() {
        return pushDept;
    }

    /**
     * pushId is a String here, unlike the Long pushId in PushOssDTO, so values cannot pass between
     * the two classes without conversion.
     */
    public String getPushId() {
        return pushId;
    }

    public String getPushName() {
        return pushName;
    }

    public String getPushSynopsis() {
        return pushSynopsis;
    }

    public String getPushTag() {
        return pushTag;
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

    public void setPushDept(String pushDept) {
        this.pushDept = pushDept;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public void setPushSynopsis(String pushSynopsis) {
        this.pushSynopsis = pushSynopsis;
    }

    public void setPushTag(String pushTag) {
        this.pushTag = pushTag;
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
