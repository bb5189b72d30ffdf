/*
 * The user's profile as a plain holder: mobile, name, photo, score, exp, hint and card number,
 * each with a getter and setter. Score and exp are ints that start at 0. The string fields start
 * as null and are returned unchanged.
 */
package com.bratalin.shangyou.domain.mine;

public class UserDomain {
	private String mobile;
	private String userName;
	private String userPhoto;
	private int score;
	private int exp;
	private String hint;
	private String cardNum;
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getExp() {
		return exp;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	public String getHint() {
		return hint;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public String getCardNum() {
		return cardNum;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
}
