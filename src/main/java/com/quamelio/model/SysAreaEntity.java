/*
 * Serializable record of one administrative area: code, name, parent reference, level,
 * description, last updater and update time, and a delete flag. Every field is boxed or a String,
 * so any of them may be null. The setters store values as given, with no checks.
 */
package com.quamelio.model;

import java.io.Serializable;

/**
 * 行政区域表  实体类
 */
public class SysAreaEntity implements Serializable {

	/**
	 * The fixed stream identifier keeps serialized copies readable across builds as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	// 编号
	private Long id;
	
	// 区域编码
	private String areaCode;
	
	// 区域名称
	private String areaName;
	
	// 上级
	private Long pid;
	
	// 级别
	private Integer level;
	
	// 描述
	private String description;
	
	// 更新人
	private Long updater;
	
	// 更新时间
	private String updateDate;
	
	// 是否删除
	private Integer isDelete;

	/**
	 * Static accessor for the stream identifier; it is the same for every instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	
	public String getDescription() {
		return description;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Returns the raw Integer flag, or null if it was never set.
	 */
	public Integer getIsDelete() {
		return isDelete;
	}

	public Integer getLevel() {
		return level;
	}

	/**
	 * Same Long type as id, so an area can point to another area's id.
	 */
	public Long getPid() {
		return pid;
	}

	
	/**
	 * Kept as text, so no date format is enforced on it.
	 */
	public String getUpdateDate() {
		return updateDate;
	}

	public Long getUpdater() {
		return updater;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUpdater(Long updater) {
		this.updater = updater;
	}
	
	


}
