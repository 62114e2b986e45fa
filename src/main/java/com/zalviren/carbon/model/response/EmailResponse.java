package com.zalviren.carbon.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * LinkedIn's email address answer; each element resolves its handle ("handle~") to an address.
 */
public class EmailResponse {

	//region Variables
	private List<Element> elements;
	//endregion

	//region Getters
	public List<Element> getElements() {
		return elements;
	}
	//endregion

	public static class Element {

		@SerializedName("handle~")
		private Handle handle;

		public Handle getHandle() {
			return handle;
		}
	}

	public static class Handle {

		private String emailAddress;

		public String getEmailAddress() {
			return emailAddress;
		}
	}
}
