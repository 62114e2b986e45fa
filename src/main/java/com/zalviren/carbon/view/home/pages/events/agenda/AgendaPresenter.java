package com.zalviren.carbon.view.home.pages.events.agenda;

import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenter;

public interface AgendaPresenter extends BaseSessionListPresenter<AgendaView> {

    /**
     * Shows the schedule component's sessions by day: the stored ones, or those fetched (all
     * pages) when none are stored.
     */
    void executeAgenda(long eventId, long componentId, String timezone);

    /**
     * Shows the sessions of that day.
     */
    void selectDay(CalendarItem calendarItem);
}
