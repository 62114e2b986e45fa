/*
 * Loads one component's sessions, turns them into a sorted strip of days and shows the sessions of
 * the selected day. executeAgenda stores the event, component and timezone and loads with fetching
 * allowed; selectDay and the session-list event reload only from the store. Every successful load
 * calls getCalendarItems before fillDay, because getCalendarItems settles selectedDay, the state
 * that fillDay filters by. Reads run on an IO thread and results arrive on the main thread, where
 * the view is called.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateSessionListEvent;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import org.joda.time.DateTime;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Schedule of one component: the days that have sessions (in the event's timezone) and the
 * sessions of the selected day under their start-time headers. The first day shown is today when
 * it has sessions, else the first day.
 */
public class AgendaPresenterImpl extends BaseSessionListPresenterImpl<AgendaView> implements AgendaPresenter {

    /**
     * Set by executeAgenda; a componentId of 0 tells the event handler that no agenda has been
     * loaded yet.
     */
    private long eventId;
    private long componentId;
    private String timezone;
    /**
     * Start of the selected day; null until the first load picks one.
     */
    private DateTime selectedDay;

    public AgendaPresenterImpl(EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        super(eventInteractor, sessionInteractor);
    }

    //region Loading
    @Override
    public void executeAgenda(long eventId, long componentId, String timezone) {
        Logger.d(TAG, "executeAgenda() called with: eventId = [" + eventId + "], componentId = [" + componentId + "]");
        this.eventId = eventId;
        this.componentId = componentId;
        this.timezone = timezone;
        // true: when the store holds no sessions for the component, they are fetched once.
        loadAgenda(true);
    }

    /**
     * Reads the stored sessions; with fetchWhenEmpty and none stored, fetches them first.
     */
    private void loadAgenda(boolean fetchWhenEmpty) {
        // When nothing is stored and fetching is allowed, the fetch result is dropped and the
        // store is read again, so the view gets the stored copy either way; otherwise the stored
        // list passes through unchanged, even when it is empty.
        addListOperationsDisposable(eventInteractor.getComponentSessionsCopy(componentId)
                .flatMap(sessions -> ListUtils.isListEmpty(sessions) && fetchWhenEmpty
                        ? eventInteractor.getSessions(eventId, componentId)
                        .flatMap(fetched -> eventInteractor.getComponentSessionsCopy(componentId))
                        : Single.just(sessions))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Session>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<Session> sessions) {
                        super.onSuccess(sessions);
                        // Order matters: getCalendarItems settles selectedDay first, and fillDay
                        // then filters by it. On the first load selectedDay is null, so today or
                        // the first day is chosen here; in the reverse order fillDay would still
                        // see null and show an empty list.
                        AgendaPresenterImpl.this.view.fillCalendar(getCalendarItems(sessions));
                        fillDay(sessions);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The fragment's onRetry runs executeAgenda again from this state.
                        AgendaPresenterImpl.this.view.onErrorState();
                    }
                }));
    }

    @Override
    public void selectDay(CalendarItem calendarItem) {
        // Set before the reload, so getCalendarItems finds this date and keeps it selected instead
        // of falling back to today; both dates come from getDayStart, so they compare equal.
        selectedDay = calendarItem.getDay().getDate();
        addListOperationsDisposable(eventInteractor.getComponentSessionsCopy(componentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Session>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<Session> sessions) {
                        super.onSuccess(sessions);
                        // The strip is rebuilt so the highlight moves to the tapped day.
                        AgendaPresenterImpl.this.view.fillCalendar(getCalendarItems(sessions));
                        fillDay(sessions);
                    }
                }));
    }

    /**
     * Shows the selected day's sessions, each start time under a header.
     */
    private void fillDay(List<Session> sessions) {
        ArrayList<Session> daySessions = new ArrayList<>();
        // selectedDay is null here only when getCalendarItems found no days, so the list is shown
        // empty.
        if (selectedDay != null) {
            for (Session session : sessions) {
                // Uses the same day key as the strip, so a day's cell and its list agree on which
                // sessions belong to it.
                if (DateHelper.inSameDay(getDayStart(session), selectedDay)) {
                    daySessions.add(session);
                }
            }
        }
        // The helper's result replaces the whole list, so the previous day's sessions disappear.
        addListOperationsDisposable(SessionHelper.getSessionListAsStarterHeader(daySessions)
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Session>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<Session> sessionsWithHeaders) {
                        super.onSuccess(sessionsWithHeaders);
                        AgendaPresenterImpl.this.view.fillItemList(sessionsWithHeaders);
                    }
                }));
    }
    //end region

    //region Days
    private DateTime getDayStart(Session session) {
        // The day key: the start time read in the event's timezone and cut to the start of the
        // day; both the strip and fillDay use it.
        return DateHelper.getDateTime(session.getStartTime(), timezone).withTimeAtStartOfDay();
    }

    /**
     * One item a day, in date order; the selected day (kept, else today, else the first) is
     * marked.
     */
    private ArrayList<CalendarItem> getCalendarItems(List<Session> sessions) {
        ArrayList<CalendarItem> calendarItems = new ArrayList<>();
        for (Session session : sessions) {
            CalendarItem calendarItem = new CalendarItem(new Day(getDayStart(session)));
            // List.contains uses CalendarItem.equals to skip days already present; for example,
            // three sessions spread over two days give two items.
            if (!calendarItems.contains(calendarItem)) {
                calendarItems.add(calendarItem);
            }
        }
        // Sorted by date, because sessions may arrive in any order.
        Collections.sort(calendarItems, (left, right) -> left.getDay().getDate().compareTo(right.getDay().getDate()));

        CalendarItem selected = null;
        for (CalendarItem calendarItem : calendarItems) {
            calendarItem.setSelectionActive(true);
            // The kept selection wins if the list still has that day.
            if (selected == null && selectedDay != null && calendarItem.getDay().getDate().equals(selectedDay)) {
                selected = calendarItem;
            }
        }
        // Fallbacks: if the kept day has lost all its sessions, today is chosen when it has
        // sessions, otherwise the earliest day is.
        if (selected == null) {
            for (CalendarItem calendarItem : calendarItems) {
                if (calendarItem.isToday()) {
                    selected = calendarItem;
                    break;
                }
            }
        }
        if (selected == null && ListUtils.isListNotEmpty(calendarItems)) {
            selected = calendarItems.get(0);
        }
        // selectedDay is written back, so the next reload keeps this day; it becomes null when
        // there are no days.
        if (selected != null) {
            selected.setSelected(true);
            selectedDay = selected.getDay().getDate();
        } else {
            selectedDay = null;
        }
        return calendarItems;
    }
    //end region

    //region Event bus handlers
    /**
     * The component's sessions were fetched again: show the stored ones.
     */
    @Subscribe
    public void handleUpdateSessionListEvent(UpdateSessionListEvent updateSessionListEvent) {
        Logger.d(TAG, "handleUpdateSessionListEvent() called");
        // Skips when the view is gone, or when executeAgenda has not run yet and componentId is
        // still 0.
        if (view != null && componentId != 0) {
            // false: shows what is stored, with no fetch even when nothing is stored.
            loadAgenda(false);
        }
    }
    //end region
}
