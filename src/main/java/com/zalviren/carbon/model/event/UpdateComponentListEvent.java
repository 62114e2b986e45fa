package com.zalviren.carbon.model.event;

/**
 * The components of an event were fetched again.
 */
public class UpdateComponentListEvent {
}
