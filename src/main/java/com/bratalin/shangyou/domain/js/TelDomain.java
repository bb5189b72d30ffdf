/*
 * Carries one mobile number as a plain string.
 */
package com.bratalin.shangyou.domain.js;

public class TelDomain {
	private String mobile;
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
