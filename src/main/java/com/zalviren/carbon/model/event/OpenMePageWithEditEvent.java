package com.zalviren.carbon.model.event;

/**
 * Asks the home screen to open the me page in edit mode.
 */
public class OpenMePageWithEditEvent {
}
