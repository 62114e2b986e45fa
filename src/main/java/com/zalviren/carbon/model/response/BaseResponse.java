package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Error;
import com.google.gson.annotations.SerializedName;

/**
 * Fields every backend answer carries: a result code with a title and message for the user, and
 * the error detail when the call failed.
 */
public class BaseResponse {

	//region Variables
	@SerializedName("ret_code")
	private int retCode;
	@SerializedName("ret_title")
	private String retTitle;
	@SerializedName("ret_message")
	private String retMessage;
	private Error error;
	//endregion

	//region Getters
	public int getRetCode() {
		return retCode;
	}

	public String getRetTitle() {
		return retTitle;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public Error getError() {
		return error;
	}
	//endregion
}
