package com.zalviren.carbon.view.home.pages.events.whatsup;

import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.Announcement;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * The what's-up cards of an event and what a card can do.
 */
public interface WhatsUpPresenter extends BaseListFragmentPresenter<WhatsUpItem, WhatsUpView> {

    /**
     * Builds the cards of the event from Realm.
     */
    void executeWhatsUp(long eventId);

    void contactAttendee(long eventId, long userId, String message);

    void addConnection(long userId);

    void removeConnection(long userId);

    void openMeWithEdit();

    /**
     * Opens the announcements of the card's component.
     */
    void executeAnnouncementPage(Announcement announcement);

    /**
     * Fetches the user's refer url and opens it.
     */
    void executeReferUrl();
}
