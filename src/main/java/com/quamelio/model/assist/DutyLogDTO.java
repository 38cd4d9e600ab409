/*
 * Serializable carrier for one duty log entry. It holds the author, duty type id and name,
 * location, sample object, start and end times, audit fields and a list of attached files. Every
 * field is a boxed number, a String or a List, so any of them can be null. The getters and setters
 * store and return values as given, with no checks or conversion.
 */
package com.quamelio.model.assist;

import java.io.Serializable;
import java.util.List;

/**
 * 施工日志   实体类
 */
public class DutyLogDTO implements Serializable {

	/**
	 * Fixed stream identifier; the attached FileOfQualityEntity objects must be serializable too,
	 * which they are.
	 */
	private static final long serialVersionUID = 1L;
	
	// 备注信息
	private String remark;
	
	// 用户id
	private Long userId;
	
	// 用户姓名
	private String userName;
	
	// 序号
	private Integer sort;
	
	// 创建时间
	private String createDate;
	
	// 地址
	private String location;
	
	// 创建人
	private Long creator;
	
	// 值班类型id
	private Long dutyTypeId;
	
	// 值班类型描述
	private String des;
	
	// 样本对象
	private String sampleObject;
	
	// 名称
	private String dutyTypeName;
	
	// 结束时间
	private String endDate;
	
	// id
	private Long id;
	
	// 更新人
	private Long updater;
	
	// 更新时间
	private String updateDate;
	
	// 开始时间
	private String startDate;
	
	// 下载地址
	private List<FileOfQualityEntity> downloadFiles;

	/**
	 * Static, so it returns the same identifier for every instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getRemark() {
		return remark;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Boxed Integer, so the sort order is null until it is set; sorting code must handle that
	 * case.
	 */
	public Integer getSort() {
		return sort;
	}

	/**
	 * Times are kept as plain strings, so no format or ordering is enforced here.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public String getLocation() {
		return location;
	}

	public Long getCreator() {
		return creator;
	}

	public Long getDutyTypeId() {
		return dutyTypeId;
	}

	public String getDes() {
		return des;
	}

	public String getSampleObject() {
		return sampleObject;
	}

	public String getEndDate() {
		return endDate;
	}

	public Long getId() {
		return id;
	}

	public Long getUpdater() {
		return updater;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	/**
	 * The start and end strings are set independently, so nothing keeps startDate before endDate.
	 */
	public String getStartDate() {
		return startDate;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setCreator(Long creator) {
		this.creator = creator;
	}

	public void setDutyTypeId(Long dutyTypeId) {
		this.dutyTypeId = dutyTypeId;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setSampleObject(String sampleObject) {
		this.sampleObject = sampleObject;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setUpdater(Long updater) {
		this.updater = updater;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * The name is set apart from dutyTypeId, so the two can disagree if only one is updated.
	 */
	public String getDutyTypeName() {
		return dutyTypeName;
	}

	public void setDutyTypeName(String dutyTypeName) {
		this.dutyTypeName = dutyTypeName;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes to it show in this object;
	 * the result may be null.
	 */
	public List<FileOfQualityEntity> getDownloadFiles() {
		return downloadFiles;
	}

	/**
	 * Stores the caller's list reference as given, null included.
	 */
	public void setDownloadFiles(List<FileOfQualityEntity> downloadFiles) {
		this.downloadFiles = downloadFiles;
	}
}
