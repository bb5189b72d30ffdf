/*
 * Carries one page's store data as a Serializable bean: an action, a list of per-province store
 * groups and the store currently chosen, all set and read without checks.
 */
package com.bratalin.shangyou.domain.store;

import com.pelrelio.lib.sdk.domain.ActionDomain;

import java.io.Serializable;
import java.util.List;

public class StorePageDomain implements Serializable {

	private ActionDomain action;
	private List<ProvinceStoreDomain> storeInfoList;
	/**
	 * Null until a caller sets it; nothing here ties it to an entry of storeInfoList.
	 */
	private StoreDomain choosedStore;

	public ActionDomain getAction() {
		return action;
	}

	public void setAction(ActionDomain action) {
		this.action = action;
	}

	public List<ProvinceStoreDomain> getStoreInfoList() {
		return storeInfoList;
	}

	public void setStoreInfoList(List<ProvinceStoreDomain> storeInfoList) {
		this.storeInfoList = storeInfoList;
	}

	public StoreDomain getChoosedStore() {
		return choosedStore;
	}

	public void setChoosedStore(StoreDomain choosedStore) {
		this.choosedStore = choosedStore;
	}


}
