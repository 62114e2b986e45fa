package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Track;

/**
 * Answer with one track.
 */
public class TrackResponse extends BaseResponse {

	//region Variables
	private Track track;
	//endregion

	//region Getters
	public Track getTrack() {
		return track;
	}
	//endregion
}
