/*
 * Serializable record of a company's registration details: legal representative, name, address,
 * capital, founding date and unified credit code.
 */
package com.quamelio.model.company;

import java.io.Serializable;

public class CompanyEntity implements Serializable{
	/**法人名称*/
	private String legalPersonName ;
	/**公司名称*/
	private String name ;
	/**注册地址*/
	private String registerAddress ;
	/**注册金额*/
	private String registerCapital ;
	/**成立日期*/
	private String registerTime ;
	/**统一社会信用代码*/
	private String uniCode ;

	public String getLegalPersonName() {
		return legalPersonName;
	}

	public String getName() {
		return name;
	}

	public String getRegisterAddress() {
		return registerAddress;
	}

	/**
	 * The capital is held as text, so it must be parsed before any arithmetic; no unit or format
	 * is set here.
	 */
	public String getRegisterCapital() {
		return registerCapital;
	}

	/**
	 * The founding date is kept as a String with no date parsing or format check.
	 */
	public String getRegisterTime() {
		return registerTime;
	}

	public String getUniCode() {
		return uniCode;
	}

	public void setLegalPersonName(String legalPersonName) {
		this.legalPersonName = legalPersonName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRegisterAddress(String registerAddress) {
		this.registerAddress = registerAddress;
	}

	public void setRegisterCapital(String registerCapital) {
		this.registerCapital = registerCapital;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public void setUniCode(String uniCode) {
		this.uniCode = uniCode;
	}
}
