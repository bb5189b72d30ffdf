/*
 * One good listed with a score, the element type of HomeHotGoodDomain's list: title, score, image
 * and action. The score is kept as a String, so it passes through as received and is never parsed
 * here.
 */
package com.bratalin.shangyou.domain.home;

import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;

public class ScoreGoodDomain {
	private String title;
	private String score;
	private BaseImageDomain image;
	private ActionDomain action;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public BaseImageDomain getImage() {
		return image;
	}
	public void setImage(BaseImageDomain image) {
		this.image = image;
	}
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
}
