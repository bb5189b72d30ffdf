/*
 * One level: its exp value, 0 until set, and its title.
 */
package com.bratalin.shangyou.domain.mine;

public class LevelsDomain {
	private int exp;
	private String title;
	public int getExp() {
		return exp;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
