/*
 * Sends join, leave and note changes for one session through SessionInteractor and shares each
 * result as an UpdateSessionEvent on the event bus. The same presenter subscribes to that event
 * and passes the session to its view, so the detail refreshes through the bus rather than straight
 * from the request. A refused join posts the stored session and opens a dialog; any other join
 * failure shows a snackbar.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

/**
 * Joins or leaves the session and keeps its note. Every change is posted as an UpdateSessionEvent,
 * which the lists and this detail show.
 */
public class AgendaDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<AgendaDetailView>
        implements AgendaDetailPresenter {

    /**
     * Performs the server requests; it is given in the constructor.
     */
    private final SessionInteractor sessionInteractor;

    public AgendaDetailPresenterImpl(SessionInteractor sessionInteractor) {
        this.sessionInteractor = sessionInteractor;
    }

    @Override
    public void updateJoinStatus(long eventId, Session session) {
        // The requested state is the opposite of the current one.
        boolean isJoined = !SessionHelper.isJoined(session);

        // The session's component id and id identify it; isJoined is the state requested, so for a
        // session not yet joined it is true.
        addDisposable(sessionInteractor.updateJoinStatus(eventId, session.getComponentId(), session.getId(), isJoined)
                .subscribeWith(new WorkerDisposableSingleObserver<Session>(view, true, false) {
                    @Override
                    public void onSuccess(Session updatedSession) {
                        super.onSuccess(updatedSession);
                        // Posting rather than updating the view directly lets the session lists
                        // and this detail, through handleUpdateSessionEvent, all show the new
                        // state.
                        eventBusManager.post(new UpdateSessionEvent(updatedSession));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A refused join carries the stored session and the server's title and
                        // message.
                        if (e instanceof OnPurposeException && ((OnPurposeException) e).getObject() != null) {
                            OnPurposeException exception = (OnPurposeException) e;
                            // Posting the stored session returns every view to the state the
                            // server kept.
                            eventBusManager.post(new UpdateSessionEvent((Session) exception.getObject()));
                            AgendaDetailPresenterImpl.this.view.showSessionJoinErrorDialog(exception.getTitle(), exception.getMessage());
                        } else {
                            // Any other failure shows only its message, and the session is left as
                            // displayed.
                            AgendaDetailPresenterImpl.this.view.showSnackbarError(e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void updateNote(long eventId, Session session, String note) {
        addDisposable(sessionInteractor.updateNote(eventId, session.getComponentId(), session.getId(), note)
                .subscribeWith(new WorkerDisposableSingleObserver<Session>(view, true) {
                    @Override
                    public void onSuccess(Session updatedSession) {
                        super.onSuccess(updatedSession);
                        // Confirmed first, then posted so the detail and the lists pick up the
                        // saved note.
                        AgendaDetailPresenterImpl.this.view.showSnackbar(R.string.comps_note_saved);
                        eventBusManager.post(new UpdateSessionEvent(updatedSession));
                    }
                }));
    }

    @Subscribe
    public void handleUpdateSessionEvent(UpdateSessionEvent updateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = [" + updateSessionEvent + "]");
        Session session = updateSessionEvent.getObject();
        // Ignored when the event carries no session or no view is attached; the view itself checks
        // the session id.
        if (session != null && view != null) {
            view.updateSession(session);
        }
    }
}
