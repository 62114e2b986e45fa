package com.zalviren.carbon.model.request;

/**
 * Body of a message to the planner of an event, answered at the given email.
 */
public class ContactPlannerRequest {

	//region Variables
	private String email;
	//endregion

	//region Setters
	public void setEmail(String email) {
		this.email = email;
	}
	//endregion
}
