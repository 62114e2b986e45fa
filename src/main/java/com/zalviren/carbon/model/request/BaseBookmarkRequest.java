package com.zalviren.carbon.model.request;

/**
 * Body that bookmarks or unbookmarks an item or connection.
 */
public class BaseBookmarkRequest {

	//region Variables
	private boolean bookmark;
	//endregion

	//region Setters
	public void setBookmark(boolean bookmark) {
		this.bookmark = bookmark;
	}
	//endregion
}
