package com.bratalin.shangyou.domain.base;

import java.io.Serializable;

/**
 * A custom push message: the action it opens (rel, href, text) and the notification's texts.
 */
public class PushActionDomain implements Serializable {
	/**
	 * Public fields, used directly. Serializable, so the object can go into an Intent or Bundle.
	 */
	public int id;
	public String rel;
	public String href;
	public String text;
	public String notify_title;
	public String notify_content;
}
