package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.linkedin.PreferredLocale;
import com.zalviren.carbon.model.entity.linkedin.ProfilePicture;
import com.google.gson.JsonObject;

/**
 * LinkedIn's profile answer (id, localized names, profile picture).
 */
public class LinkedInUserResponse {

	//region Variables
	private String id;
	private LocalizedName firstName;
	private LocalizedName lastName;
	private ProfilePicture profilePicture;
	//endregion

	//region Getters
	public String getId() {
		return id;
	}

	public LocalizedName getFirstName() {
		return firstName;
	}

	public LocalizedName getLastName() {
		return lastName;
	}

	public ProfilePicture getProfilePicture() {
		return profilePicture;
	}
	//endregion

	/**
	 * A name in several languages: localized maps "language_COUNTRY" to the text.
	 */
	public static class LocalizedName {

		private JsonObject localized;
		private PreferredLocale preferredLocale;

		public JsonObject getLocalized() {
			return localized;
		}

		public PreferredLocale getPreferredLocale() {
			return preferredLocale;
		}
	}
}
