/*
 * Bean that wraps one list of ServiceDomain entries as serverList, with a plain getter and setter.
 */
package com.bratalin.shangyou.domain.develop;

import java.util.List;

public class ServiceInfoDomain {
	private List<ServiceDomain> serverList;

	public List<ServiceDomain> getServerList() {
		return serverList;
	}

	public void setServerList(List<ServiceDomain> serverList) {
		this.serverList = serverList;
	}
}
