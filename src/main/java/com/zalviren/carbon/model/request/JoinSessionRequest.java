/*
 * Gson request body with one boolean, sent under the key "is_joining".
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

public class JoinSessionRequest {

	@SerializedName("is_joining")
	private boolean isJoined;

	public boolean isJoined() {
		return isJoined;
	}

	public void setJoined(boolean joined) {
		this.isJoined = joined;
	}
}
