/*
 * Serializable holder that pairs a session token string with an integer user id, filled through
 * one of its constructors or through the public fields.
 */
package com.bratalin.shangyou.domain.base;

import java.io.Serializable;

public class AccountDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String token;
	public int userId;
	
	public AccountDomain(){}
	public AccountDomain(String token){
		this.token=token;
	}
	public AccountDomain(String token,int userId){
		this.token=token;
		this.userId=userId;
	}
	
	@Override
	public String toString() {
		// The text form shows only the token, and userId is left out.
		return "AccountDomain [token=" + token + "]";
	}
}
