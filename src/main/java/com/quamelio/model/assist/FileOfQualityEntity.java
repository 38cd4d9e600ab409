/*
 * Serializable record of one file attached to a quality and safety record. It holds the owner's
 * id, URL, upload uid, name, type, status, remark, delete flag and audit fields. It has plain
 * getters and setters with no validation. DutyLogDTO carries a list of these objects as its
 * downloadable files.
 */
package com.quamelio.model.assist;

import java.io.Serializable;

/**
 * 质量安全隐患记录文件表  实体类
 */
public class FileOfQualityEntity implements Serializable{
	/**
	 * Fixed stream identifier, which DutyLogDTO relies on when it serializes its file list.
	 */
	private static final long serialVersionUID = 1L;

	// 更新人
	private Long updater;
	
	// 是否删除
	private Integer isDelete;
	
	// 状态
	private String status;
	
	// 关联的id
	private Long belongId;
	
	// url
	private String url;
	
	// 上传文件的uid
	private String uid;
	
	// id
	private Long id;
	
	// 名称
	private String name;
	
	// 更新时间
	private String updateDate;
	
	// 备注信息
	private String remark;
	
	// 类型
	private Integer type;

	/**
	 * Static, so the value is the same for every instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Long getUpdater() {
		return updater;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	/**
	 * Status is free text while type is a boxed Integer, so they are compared differently: status
	 * with equals, type after a null check.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Long id of the owning record; the same Long type as DutyLogDTO's id.
	 */
	public Long getBelongId() {
		return belongId;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The upload identifier is kept as a String and is separate from the numeric id.
	 */
	public String getUid() {
		return uid;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getType() {
		return type;
	}

	public void setUpdater(Long updater) {
		this.updater = updater;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setBelongId(Long belongId) {
		this.belongId = belongId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	
	
}
