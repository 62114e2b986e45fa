package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.model.entity.Session;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface AgendaDetailView extends BaseToolbarFragmentView {

    /**
     * A session changed (join, note, rating); the detail shows it when it is its own session.
     */
    void updateSession(Session session);

    /**
     * Shown when the server refuses a join, with its title and message.
     */
    void showSessionJoinErrorDialog(String title, String message);
}
