/*
 * One store's id and name, serializable like the ProvinceStoreDomain whose list holds it;
 * StoreCityAdapter shows only the name.
 */
package com.bratalin.shangyou.domain.store;

import java.io.Serializable;

public class StoreDomain implements Serializable {
	private String storeId;
	private String storeName;
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
