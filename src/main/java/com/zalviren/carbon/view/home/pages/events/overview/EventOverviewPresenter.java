package com.zalviren.carbon.view.home.pages.events.overview;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

/**
 * Overview of an event: its text, whether the user attends it, joining it and asking the planner
 * for access.
 */
public interface EventOverviewPresenter extends BaseToolbarFragmentPresenter<EventOverviewView> {

    /**
     * Shows the join button while the event is not among the user's events.
     */
    void checkEventIsAttended(Event event);

    void fetchEventOverview(Event event);

    void joinEvent(Event event);

    /**
     * Joins with the passphrase the user typed.
     */
    void joinEvent(Event event, String code);

    /**
     * Joins an invite-only event; a refusal shows the invite-only dialog.
     */
    void checkEventJoin(Event event);

    void openMeInEditMode();

    /**
     * Sends the user's email to the event's planner.
     */
    void contactPlanner(Event event);
}
