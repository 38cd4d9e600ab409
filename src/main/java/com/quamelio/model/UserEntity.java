/*
 * Serializable user record. Its fields match User's, with id in place of userId and no nickname.
 * Only realName has accessors.
 */
package com.quamelio.model;

import java.io.Serializable;

public class UserEntity implements Serializable{
	/**
	 * Fixed stream identifier for serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	public Long id;
	public String username;

	public String password;

	public Long memberId;

	public String mobile;

	public String email;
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

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

}
