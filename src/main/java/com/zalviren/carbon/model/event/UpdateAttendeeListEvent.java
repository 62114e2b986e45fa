package com.zalviren.carbon.model.event;

/**
 * The attendees of an event were fetched again.
 */
public class UpdateAttendeeListEvent {
}
