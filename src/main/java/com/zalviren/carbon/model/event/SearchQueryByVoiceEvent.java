package com.zalviren.carbon.model.event;

/**
 * A query spoken into the event search.
 */
public class SearchQueryByVoiceEvent {

	private String query;

	public SearchQueryByVoiceEvent(String query) {
		this.query = query;
	}

	public String getQuery() {
		return query;
	}
}
