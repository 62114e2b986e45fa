package com.zalviren.carbon.model.event;

/**
 * The items of a component were fetched again.
 */
public class UpdateItemListEvent {
}
