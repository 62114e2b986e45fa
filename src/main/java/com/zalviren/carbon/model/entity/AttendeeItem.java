package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.ListItem;

import java.util.List;

/**
 * Rows of the attendee lists: attendees and connections, each standing for one user.
 */
public interface AttendeeItem extends ListItem {
    long getId();

    User getUser();

    void setUser(User user);

    List<Badge> getBadges();

    boolean isBanned();

    void setBanned(boolean banned);

    boolean isFriend();

    boolean isPending();

    /**
     * True when the session user sent the connection request.
     */
    boolean isSourceMyself();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isSelectionActive();

    void setSelectionActive(boolean selectionActive);
}
