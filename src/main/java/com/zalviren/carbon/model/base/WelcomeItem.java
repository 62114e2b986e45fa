package com.zalviren.carbon.model.base;

/**
 * What's up card shown alone when there is nothing else, welcoming the user to the event.
 */
public class WelcomeItem implements WhatsUpItem {

    private String eventName;

    public WelcomeItem(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public int getWhatsUpType() {
        return 6;
    }
}
