package com.zalviren.carbon.model.event;

/**
 * The sessions of a component were fetched again.
 */
public class UpdateSessionListEvent {
}
