package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Track;

import java.util.List;

/**
 * Answer with the tracks of a component.
 */
public class TracksResponse extends BaseResponse {

	//region Variables
	private List<Track> tracks;
	//endregion

	//region Getters
	public List<Track> getTracks() {
		return tracks;
	}
	//endregion
}
