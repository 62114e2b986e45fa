/*
 * Static helpers that sort, group, load and label Session lists. Sessions are ordered by start
 * time, with order value breaking ties, and the start times can be reversed.
 * getSessionListAsStarterHeader builds on that order and inserts a header copy, typed 1, before
 * each new start time, while the sessions themselves are typed 2. Other methods load Sessions by
 * id from the default Realm, decide whether a session counts as joined, and group Sessions by
 * componentId.
 */
package com.zalviren.carbon.provider.helper;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.Single;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class SessionHelper {

    public static final int TYPE_MEETING = 3;

    public synchronized static Single<ArrayList<Session>> orderSessionListAsync(List<Session> sessionList) {
        return orderSessionListAsync(sessionList, false);
    }

    public synchronized static Single<ArrayList<Session>> orderSessionListAsync(List<Session> sessionList, boolean reversed) {
        // The input is copied into a new ArrayList when this method is called, so the caller's
        // list order is untouched; sorting happens on the copy, and only once the Single is
        // subscribed.
        return Single.just(new ArrayList<>(sessionList))
                .map((sessions1 -> {
                    orderSessionList(sessions1, reversed);
                    return sessions1;
                }));
    }

    public synchronized static void orderSessionList(List<Session> sessionList) {
        orderSessionList(sessionList, false);
    }

    public synchronized static void orderSessionList(List<Session> sessionList, boolean reversed) {
        // Only the start times are swapped when reversed; ties still sort by ascending order
        // value. Example with (start, order) pairs (20,1), (10,2), (10,1): the normal order gives
        // (10,1), (10,2), (20,1), and the reversed order gives (20,1), (10,1), (10,2).
        Collections.sort(sessionList, (left, right) -> {
            int compareValue = Integer.compare(
                    reversed ? right.getStartTime() : left.getStartTime(),
                    reversed ? left.getStartTime() : right.getStartTime()
            );

            return compareValue != 0 ? compareValue :
                    Integer.compare(left.getOrderValue(), right.getOrderValue());
        });
    }

    public static boolean isJoined(Session session) {
        if (session != null) {
            // A meeting counts as joined whatever its exchange says; otherwise the attending flag
            // decides, and a null session or a missing exchange gives false.
            if (session.isMeeting()) {
                return true;
            }

            SessionExchange sessionExchange = session.getSessionExchange();
            if (sessionExchange != null) {
                return sessionExchange.isAttending();
            }
        }

        return false;
    }

    public synchronized static Single<ArrayList<Session>> getSessionListAsStarterHeader(ArrayList<Session> sessionList) {
        return getSessionListAsStarterHeader(sessionList, false);
    }

    public synchronized static Single<ArrayList<Session>> getSessionListAsStarterHeader(ArrayList<Session> sessionList, boolean reversed) {
        return orderSessionListAsync(sessionList, reversed)
                .flatMap((sessions1 -> {
                    ArrayList<Session> sessions = new ArrayList<>();

                    if (ListUtils.isListNotEmpty(sessions1)) {
                        int count = sessions1.size();
                        // Because this starts at 0, a first session whose start time is 0 gets no
                        // header.
                        int startTime = 0;

                        // a header copy (type 1) is inserted before each new start time; items are type 2
                        for(int i = 0; i < count; i++) {
                            Session session = sessions1.get(i);
                            // This sets the type on the same Session objects the caller passed in,
                            // because the sorted copy holds the original references.
                            session.setListItemType(2);

                            int sessionStartTime = session.getStartTime();

                            // Example: start times 10, 10, 20 give header10, s1, s2, header20, s3.
                            if (sessionStartTime != startTime) {
                                startTime = sessionStartTime;

                                Session header = ListUtils.copyObjectProperties(session, Session.class);
                                if (header != null) {
                                    // A header carries id -1 and type 1; when copyObjectProperties
                                    // returns null, the session is still added, but without a
                                    // header.
                                    header.setId(-1L);
                                    header.setListItemType(1);

                                    sessions.add(header);
                                }
                            }

                            sessions.add(session);
                        }
                    }
                    return Single.just(sessions);
                }));
    }

    public synchronized static List<Session> getSessions(List<Long> sessionIdList) {
        if (ListUtils.isListNotEmpty(sessionIdList)) {
            // try-with-resources closes the Realm after the lookup; when there are no ids, an
            // empty list is returned and no Realm is opened.
            try (Realm realm = Realm.getDefaultInstance()) {
                return RealmInteractorImpl.getAndCopyListFromRealmByIds(realm, Session.class, sessionIdList);
            }
        } else {
            return new ArrayList<>();
        }
    }

    public static LinkedHashMap<Long /*componentId*/, List<Session>> separateSessionListById(List<Session> sessionList) {
        // Uses the same ordering and grouping as ListItemHelper.separateItemListById. The caller's
        // list is sorted in place: sessions with a component come first, ordered by the
        // component's order value, and the rest follow, ordered by componentId. The LinkedHashMap
        // keeps its keys in that order.
        Collections.sort(sessionList, (session1, session2) -> {
            Component component1 = session1.getComponent();
            Component component2 = session2.getComponent();

            if (component1 != null && component2 != null) {
                return Integer.compare(component1.getOrderValue(), component2.getOrderValue());
            } else if (component1 != null || component2 != null) {
                return component1 != null ? -1 : 1;
            } else {
                return Long.compare(session1.getComponentId(), session2.getComponentId());
            }
        });

        LinkedHashMap<Long /*componentId*/, List<Session>> hashMap = new LinkedHashMap<>();

        for (Session session : sessionList) {
            long componentId = session.getComponentId();
            List<Session> sessions = hashMap.get(componentId);

            if (sessions == null) {
                sessions = new ArrayList<>();
                hashMap.put(componentId, sessions);
            }

            sessions.add(session);
        }

        return hashMap;
    }
}
