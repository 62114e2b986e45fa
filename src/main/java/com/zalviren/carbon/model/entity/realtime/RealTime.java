package com.zalviren.carbon.model.entity.realtime;

/**
 * An entry of the realtime database telling that an object of an event changed. lastUpdatedAt is
 * epoch millis (UTC); the listeners query entries by it.
 */
public class RealTime {

    private long id;
    private long eventId;
    private long componentId;
    private long lastUpdatedAt;

    public long getId() {
        return id;
    }

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }
}
