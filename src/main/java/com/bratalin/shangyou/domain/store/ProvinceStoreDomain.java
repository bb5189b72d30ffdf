/*
 * A region with its stores, held in a serializable object so it can travel in an Intent or Bundle.
 * selected is a plain flag, false until set, and stores may be null.
 */
package com.bratalin.shangyou.domain.store;

import java.io.Serializable;
import java.util.List;

public class ProvinceStoreDomain implements Serializable {
	private boolean selected;
	private String regionName;
	private List<StoreDomain> stores;
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public List<StoreDomain> getStores() {
		return stores;
	}
	public void setStores(List<StoreDomain> stores) {
		this.stores = stores;
	}
}
