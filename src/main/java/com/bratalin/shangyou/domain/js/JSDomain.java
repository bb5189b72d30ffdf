/*
 * Serializable holder with five public string fields: rel, title, content, callback and data.
 */
package com.bratalin.shangyou.domain.js;

import java.io.Serializable;

public class JSDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	public String rel;
	public String title;
	public String content;
	public String callback;
	public String data;
}
