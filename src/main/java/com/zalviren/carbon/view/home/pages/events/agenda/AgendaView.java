package com.zalviren.carbon.view.home.pages.events.agenda;

import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListView;

import java.util.ArrayList;

public interface AgendaView extends BaseSessionListView {

    /**
     * Shows the days that have sessions; the selected one's sessions are in the list.
     */
    void fillCalendar(ArrayList<CalendarItem> calendarItems);
}
