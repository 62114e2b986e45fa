/*
 * Finds the first map of a region that can be shown and reports it, or reports an error, through a
 * MapHelperCallback. A map qualifies when its component exists and is not hidden, and the event
 * for eventId exists and has a location. The callback then gets the component id, the region, the
 * map, the event id and that location's timezone. Exactly one callback method fires per call.
 */
package com.zalviren.carbon.provider.helper;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Region;

import io.realm.Realm;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MapHelper {

    public static void fetchMapDetail(long eventId, Region region,
                                      @NotNull MapHelperCallback mapHelperCallback) {
        // The default Realm stays open while the callback runs and is closed after the callback
        // returns.
        try (Realm realm = Realm.getDefaultInstance()) {
            fetchMapDetail(realm, eventId, region, mapHelperCallback);
        }
    }

    public static void fetchMapDetail(Realm realm, long eventId, Region region,
                                      @NotNull MapHelperCallback mapHelperCallback) {
        if (region != null) {
            List<Map> mapList = region.getMapList();
            int count = mapList.size();

            for (int i = 0; i < count; i++) {
                Map map = mapList.get(i);

                if (map != null) {
                    Component component = map.getComponent(realm);

                    if (component != null && !component.isHidden()) {
                        // The event is looked up again for each qualifying map; if the event or
                        // its location is missing, the loop moves on to the next map.
                        Event event = EventHelper.getEvent(realm, eventId);

                        if (event != null) {
                            EventLocation eventLocation = event.getEventLocation();
                            if (eventLocation != null) {
                                mapHelperCallback.openMapDetail(
                                        component.getId(), region, map, eventId, eventLocation.getTimezone());
                                return;
                            }
                        }
                    }
                }
            }
        }

        mapHelperCallback.onError();
    }

    public interface MapHelperCallback {
        void openMapDetail(long componentId, Region region, Map map, long eventId, String timeZone);
        void onError();
    }
}
