/*
 * Wraps a list of Shaker items, with equals and hashCode that treat every list ListUtils reports
 * empty as the same value.
 */
package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Shaker;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.List;

public class ShakerResponse {

	//region Variables
	private List<Shaker> shakers;
	//endregion

	//region Constructors
	public ShakerResponse() {
	}
	//endregion

	//region Getters
	public List<Shaker> getShakers() {
		return shakers;
	}
	//endregion

	//region Setters
	public void setShakers(List<Shaker> shakers) {
		this.shakers = shakers;
	}
	//endregion

	//region Override Methods
	@Override
	public boolean equals(Object o) {
		if (o instanceof ShakerResponse) {
			List<Shaker> list1 = getShakers();
			List<Shaker> list2 = ((ShakerResponse) o).getShakers();
			// With a non-empty first list the lists are compared element by element; otherwise the
			// other response counts as equal only if its list is empty too, so two empty responses
			// are equal.
			if (ListUtils.isListNotEmpty(list1)) {
				return list1.equals(list2);
			} else {
				return !ListUtils.isListNotEmpty(list2);
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		List<Shaker> list = getShakers();
		// Returning 0 for every empty list keeps hashCode in step with equals, which treats all
		// such responses alike.
		return ListUtils.isListNotEmpty(list) ? list.hashCode() : 0;
	}
	//endregion
}
