package com.zalviren.carbon.model.event;

/**
 * The announcements of a component were fetched again.
 */
public class UpdateAnnouncementListEvent {
}
