package com.zalviren.carbon.model.event;

/**
 * Asks every presenter to drop its Realm change listeners.
 */
public class RemoveChangeListenerEvent {
}
