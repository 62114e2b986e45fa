package com.zalviren.carbon.model.entity;

/**
 * A filter entry found by name; the "no tracks" / "no groups" entry is flagged as no-track.
 */
public interface FilterItem {
    String getName();

    boolean isNoTrack();

    void setNoTrack(boolean noTrack);
}
