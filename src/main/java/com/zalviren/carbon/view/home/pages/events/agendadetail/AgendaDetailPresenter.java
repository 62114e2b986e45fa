/*
 * Actions the session detail screen asks of its presenter.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.model.entity.Session;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface AgendaDetailPresenter extends BaseToolbarFragmentPresenter<AgendaDetailView> {

    /**
     * Flips the joined state of the session.
     */
    void updateJoinStatus(long eventId, Session session);

    /**
     * Saves the note text on the session; the saved session is posted as an update.
     */
    void updateNote(long eventId, Session session, String note);
}
