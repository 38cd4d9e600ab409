/*
 * Public-field user record with identity, contact, department, type, client and status fields. The
 * org accessors are aliases for deptId.
 */
package com.quamelio.model;

public class User {

	public Long userId;

	public String username;

	public String password;

	public Long memberId;

	public String mobile;

	public String email;

	public String nickname;

	/**
	 * 部门ID
	 */
	public Long deptId;
	/**
	 * 真实姓名
	 */
	public String realName;
	/**
	 * 用户类型
	 */
	public Integer userType;
	/**
	 * 终端类型
	 */
	public Integer client;

	public Integer status;

	//获取组织
	public  Long getOrgId(){
		return  deptId;
	}
	/**
	 * Writes deptId, so setOrgId and a direct deptId assignment overwrite each other.
	 */
	public void setOrgId(Long orgId){
		this.deptId=orgId;
	}
	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}
}
