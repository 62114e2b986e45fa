package com.zalviren.carbon.model.request;

/**
 * Body that sets the user's note on an item, session or connection.
 */
public class BaseNoteRequest {

	//region Variables
	private String note;
	//endregion

	//region Setters
	public void setNote(String note) {
		this.note = note;
	}
	//endregion
}
