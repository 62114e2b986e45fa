package com.zalviren.carbon.model.event;

/**
 * Posted while badge updates from the realtime database are being applied.
 */
public class BadgeUpdateProgressEvent {
}
