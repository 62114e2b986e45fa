package com.zalviren.carbon.view.home;

import com.zalviren.carbon.model.entity.Announcement;
import com.drarerex.frame.view.activity.BaseActivityView;

/**
 * What the home presenter asks of the home screen: build the tabs, move between them, and open the
 * screens a push notification or an event points at.
 */
public interface HomeActivityView extends BaseActivityView {

    /**
     * Builds the five tabs, with the events list as the first one.
     */
    void setupLayout();

    /**
     * Builds the five tabs, with the landing page of this event as the first one (-1: the list).
     */
    void setupLayout(long shareItemId);

    /**
     * @param selectedPosition tab index, 0 (events) to 4 (me)
     */
    void goToSelectedTab(int selectedPosition);

    void goToSplash();

    void openEventLanding(long eventId);

    void openEventsHome();

    void openWall(long itemId, long eventId, String timezone);

    void openAnnouncementToolbar(long componentId, String timezone);

    void openAnnouncementUrl(Announcement announcement);

    void openConversation(String conversationId);

    /**
     * Shows the terms-updated dialog; its Continue sends the version as seen.
     */
    void showTermsOfServiceUpdate(long eventId);
}
