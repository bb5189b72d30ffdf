/*
 * Bean that holds a single list of FoundItemDomain entries, read and replaced through a getter and
 * setter.
 */
package com.bratalin.shangyou.domain.discover;

import java.util.List;

public class FoundPageDomain {
	private List<FoundItemDomain> list;
	public List<FoundItemDomain> getList() {
		return list;
	}
	public void setList(List<FoundItemDomain> list) {
		this.list = list;
	}
}
