/*
 * Serializable record of one reported item: its name, number, synopsis, content and type as text,
 * the creator's id and display name, a creation time kept as a string, a boxed push flag and a
 * list of attached file records. It holds no logic, and setImgList stores the caller's list
 * itself, so a caller that later changes that list also changes this record.
 */
package com.quamelio.model.gov;

import java.io.Serializable;
import java.util.List;

public class ReportedDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Plain string with no format enforced here; any structure inside it is up to the code that
     * fills it.
     */
    private String correlationPlots;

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
     * 新闻的图片信息
     */
    private List<PushOssDTO> imgList;

    /**
     * 信息内容
     */
    private String pushContent;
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
     * 摘要
     */
    private String pushSynopsis;

    /**
     * Type label kept as free text; nothing here limits it to a fixed set of values.
     */
    private String pushType;

    /**
     * 填报人名字
     */
    private String reportedName;

    /**
     * Returns the literal 1L instead of reading serialVersionUID, so the two must be kept equal by
     * hand.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

    public String getCorrelationPlots() {
        return correlationPlots;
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

    public List<PushOssDTO> getImgList() {
        return imgList;
    }

    public String getPushContent() {
        return pushContent;
    }

    /**
     * Returns the boxed value, which stays null until setPushFlag is called; unboxing it to int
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

    public String getPushSynopsis() {
        return pushSynopsis;
    }

    public String getPushType() {
        return pushType;
    }

    public String getReportedName() {
        return reportedName;
    }

    public void setCorrelationPlots(String correlationPlots) {
        this.correlationPlots = correlationPlots;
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

    public void setImgList(List<PushOssDTO> imgList) {
        this.imgList = imgList;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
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

    public void setPushSynopsis(String pushSynopsis) {
        this.pushSynopsis = pushSynopsis;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setReportedName(String reportedName) {
        this.reportedName = reportedName;
    }
}
