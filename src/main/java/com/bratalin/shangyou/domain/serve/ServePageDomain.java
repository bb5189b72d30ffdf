/*
 * Holds the data for one page: a banner image and a list of item entries, each set and read
 * through plain accessors with no checks.
 */
package com.bratalin.shangyou.domain.serve;

import com.pelrelio.lib.sdk.domain.BaseImageDomain;

import java.util.List;

public class ServePageDomain {
    private BaseImageDomain banner;

	public BaseImageDomain getBanner() {
		return banner;
	}

	public void setBanner(BaseImageDomain banner) {
		this.banner = banner;
	}

	private List<ServeItemDomain> list;

	public List<ServeItemDomain> getList() {
		return list;
	}

	public void setList(List<ServeItemDomain> list) {
		this.list = list;
	}

}
