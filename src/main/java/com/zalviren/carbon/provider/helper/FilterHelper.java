/*
 * Persists which tracks and badges a user has filtered out, as one Realm Filter record per item
 * holding its id, a component id and a notSelected flag. The update...DependsFilter methods read
 * the records for one component, copy each flag onto the in-memory item with the same id and
 * report whether any item is deselected. The updateFilterListDepends... methods go the other way,
 * marking each item missing from the active list as deselected and writing a record for every
 * item. getNoTrack picks out the placeholder item whose name matches the no-tracks or no-groups
 * string.
 */
package com.zalviren.carbon.provider.helper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Filter;
import com.zalviren.carbon.model.entity.FilterItem;
import com.zalviren.carbon.model.entity.Track;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class FilterHelper {
    private static final String TAG = FilterHelper.class.getSimpleName();

    /**
     * Example: stored filters {1: selected, 2: not selected} and tracks [1, 2, 3] give track 1
     * false, track 2 true, leave track 3 with its current flag, and return true.
     */
    public static boolean updateTrackListDependsFilter(ArrayList<Track> trackArrayList, long componentId) {
        boolean hasFilter = false;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Filter> filters = realm.where(Filter.class)
                    .equalTo("componentId", componentId)
                    .findAll();

            if (ListUtils.isListNotEmpty(filters)) {
                for (int i = 0, size = filters.size(); i < size; i++) {
                    Filter filter = filters.get(i);

                    if (filter != null) {
                        boolean notSelected = filter.isNotSelected();

                        // Once a deselected filter is seen hasFilter stays true; later selected
                        // filters cannot reset it.
                        if (!hasFilter) {
                            hasFilter = notSelected;
                        }

                        for (int j = 0, jSize = trackArrayList.size(); j < jSize; j++) {
                            Track track = trackArrayList.get(j);

                            // Only the first track with this id is updated, because of the break.
                            if (track.getId() == filter.getId()) {
                                track.setNotSelected(notSelected);
                                break;
                            }
                        }
                    }
                }
            }
        }

        return hasFilter;
    }

    /**
     * Writes a Filter record for every track in the whole list, deselected unless the active list
     * contains it according to Track.equals.
     */
    public static void updateFilterListDependsTrackList(ArrayList<Track> activeTrackList, ArrayList<Track> wholeTrackList) {
        // Active tracks are cleared in memory before the transaction; the loop below sets the same
        // false value again for any active track it finds in the whole list.
        for (int i = 0, size = activeTrackList.size(); i < size; i++) {
            Track track = activeTrackList.get(i);

            track.setNotSelected(false);
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    try {
                        for (int i = 0, size = wholeTrackList.size(); i < size; i++) {
                            Track track = wholeTrackList.get(i);
                            boolean notSelected = !activeTrackList.contains(track);

                            track.setNotSelected(notSelected);

                            Filter filter = new Filter();

                            filter.setId(track.getId());
                            // The component id comes from each track here, whereas the badge
                            // version takes it as a parameter.
                            filter.setComponentId(track.getComponentId());
                            filter.setNotSelected(notSelected);

                            realm.copyToRealmOrUpdate(filter);
                        }
                    } catch (Exception e) {
                        // Caught inside execute, so the transaction still commits the records
                        // written before the failure.
                        Logger.e(TAG, "execute: ", e);
                    }
                }
            });
        }
    }

    /**
     * Badge counterpart of updateTrackListDependsFilter, with the same matching by id, first-match
     * rule and return value.
     */
    public static boolean updateBadgeListDependsFilter(ArrayList<Badge> badgeArrayList, long componentId) {
        boolean hasFilter = false;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Filter> filters = realm.where(Filter.class)
                    .equalTo("componentId", componentId)
                    .findAll();

            if (ListUtils.isListNotEmpty(filters)) {
                for (int i = 0, size = filters.size(); i < size; i++) {
                    Filter filter = filters.get(i);

                    if (filter != null) {
                        boolean notSelected = filter.isNotSelected();

                        if (!hasFilter) {
                            hasFilter = notSelected;
                        }

                        for (int j = 0, jSize = badgeArrayList.size(); j < jSize; j++) {
                            Badge badge = badgeArrayList.get(j);

                            if (badge.getId() == filter.getId()) {
                                badge.setNotSelected(notSelected);
                                break;
                            }
                        }
                    }
                }
            }
        }

        return hasFilter;
    }

    /**
     * Badge counterpart of updateFilterListDependsTrackList; every record gets the given
     * componentId rather than one read from the badge.
     */
    public static void updateFilterListDependsBadgeList(ArrayList<Badge> activeBadgeList, ArrayList<Badge> wholeBadgeList, long componentId) {
        for (int i = 0, size = activeBadgeList.size(); i < size; i++) {
            Badge badge = activeBadgeList.get(i);

            badge.setNotSelected(false);
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    try {
                        for (int i = 0, size = wholeBadgeList.size(); i < size; i++) {
                            Badge badge = wholeBadgeList.get(i);
                            boolean notSelected = !activeBadgeList.contains(badge);

                            badge.setNotSelected(notSelected);

                            Filter filter = new Filter();

                            filter.setId(badge.getId());
                            filter.setComponentId(componentId);
                            filter.setNotSelected(notSelected);

                            realm.copyToRealmOrUpdate(filter);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "makeEventsOutside: ", e);
                    }
                }
            });
        }
    }

    /**
     * Returns the first item whose name equals the localized no-tracks or no-groups string and
     * sets its noTrack flag; null for an empty list or no match. The resource strings sit on the
     * left of equals, so an item with a null name simply fails to match.
     */
    @Nullable
    public static <T extends FilterItem> T getNoTrack(List<T> trackList) {
        if (ListUtils.isListNotEmpty(trackList)) {
            String noTracks = ResourceHelper.getStringById(R.string.no_tracks);
            String noGroups = ResourceHelper.getStringById(R.string.no_groups);

            for (T track : trackList) {
                String name = track.getName();

                if (noTracks.equals(name) || noGroups.equals(name)) {
                    track.setNoTrack(true);

                    return track;
                }
            }
        }

        return null;
    }
}
