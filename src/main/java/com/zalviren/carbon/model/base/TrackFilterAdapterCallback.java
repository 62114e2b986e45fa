package com.zalviren.carbon.model.base;

import java.util.ArrayList;

/**
 * Callback to provide the functionality of pushing data into Adapter for filtering by Track
 */

public interface TrackFilterAdapterCallback<BaseItemType, CategoryType> {
    boolean isTrackAvailable();

    void setTrackAvailable(boolean trackAvailable);

    /**
     * Decides for one item whether it is kept when the adapter filters by track.
     */
    boolean checkTrackCondition(BaseItemType baseItemType);

    ArrayList<CategoryType> getTrackList();

    /**
     * Replaces the categories used for track filtering.
     */
    void setTrackList(ArrayList<CategoryType> tracksList);

    boolean isNoTrackActive();

    void setNoTrackActive(boolean noTrackActive);
}
