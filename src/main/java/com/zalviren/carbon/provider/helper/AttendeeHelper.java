/*
 * Sorts attendee lists, builds the sectioned attendee list, keeps each user's chosen sort order in
 * Realm, and posts attendee updates to the event bus. getOrderType supplies the type that
 * orderList and getAttendeeListWithHeader take: 1 sorts by first name, 3 by info, and any other
 * value by last name. getAttendeeListWithHeader sorts the caller's list in place, then rebuilds it
 * into a new list of header rows and member rows. Every public static method is synchronized, so
 * they all serialize on the AttendeeHelper class lock.
 */
package com.zalviren.carbon.provider.helper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.AttendeeOrder;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Utility class used to add the section labels with each letter, sorting of the attendees
 */

@SuppressWarnings("SameParameterValue")
public class AttendeeHelper {

    protected static final String TAG = "AttendeeHelper";

    /**
     * Sorts by id in descending order, the same as passing false to the two-argument overload.
     */
    public static synchronized <Type extends AttendeeItem> void orderList(List<Type> source) {
        orderList(source, false);
    }

    public static synchronized <Type extends AttendeeItem> void orderList(List<Type> source, boolean asc) {
        // When asc is false the arguments swap, so ids 3, 1, 2 become 3, 2, 1; when true they
        // become 1, 2, 3.
        Collections.sort(source, (lhs, rhs) -> Long.compare(asc ? lhs.getId() : rhs.getId(), asc ? rhs.getId() : lhs.getId()));
    }

    public static synchronized void orderList(List<Attendee> source, final int type) {
        // Always compares with the US locale, whatever the device locale is.
        orderList(Locale.US, source, type);
    }

    public static synchronized void orderList(Locale locale, List<Attendee> source, final int type) {
        Collections.sort(source, (lhs, rhs) -> {
            String l = getOrderValue(lhs, type);
            String r = getOrderValue(rhs, type);
            return TextUtilsFrame.compare(locale,l,r);
        });
    }

    /**
     * Returns the sort key for the given type and turns a null name or info into an empty string,
     * so the comparator never sees null. Type 2, the default stored order, falls to the last-name
     * branch.
     */
    private synchronized static String getOrderValue(Attendee a, int type) {
        User user = a.getUser();
        switch (type) {
            case 1:
                String first = user.getFirstName();
                return first == null ? "" : first;

            case 3:
                String info = user.getInfo();
                return info == null ? "" : info;

            default:
                String last = user.getLastName();
                return last == null ? "" : last;
        }
    }

    /**
     * Get the order type by the user id.
     *
     * @param userId the id of the user
     * @return order type
     */
    public synchronized static int getOrderType(long userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            AttendeeOrder attendeeOrder = RealmInteractorImpl.getAndCopyFromRealmById(realm, AttendeeOrder.class, userId);
            // If no row is stored for this user, the type is 2, which getOrderValue treats as
            // last-name order.
            return attendeeOrder != null ? attendeeOrder.getOrderType() : 2;
        }
    }

    /**
     * set the order by this user id in AttendeeOrder realm
     *
     * @param order  order type
     * @param userId user id
     */
    public synchronized static void setOrderType(int order, long userId) {
        AttendeeOrder attendeeOrder = new AttendeeOrder();
        // The row's id is the user id, so each user has one stored order that getOrderType reads
        // back by the same id.
        attendeeOrder.setId(userId);
        attendeeOrder.setOrderType(order);
        RealmInteractorImpl.copyToRealmOrUpdateSync(attendeeOrder);
    }

    /**
     * Set header to separate different types of user list provided
     *
     * @param list the list of attendees
     * @return list with headers
     */
    public synchronized static ArrayList<Attendee> getAttendeeListWithHeader(List<Attendee> list, int attendeeSortingOrder) {

        // Groups attendees by the first letter of their sort key. Because the list is sorted first
        // and the map keeps insertion order, sections come out in sort order.
        Map<Character, List<Attendee>> letterHeaderMap = new LinkedHashMap<>();
        ArrayList<Attendee> attendeeList = new ArrayList<>();

        if (ListUtils.isListNotEmpty(list)) {
            Locale locale = Locale.US;
            final User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
            // When addMeHeader succeeds, index 0 holds the "me" header, which is why the current
            // user's own row is later inserted at index 1.
            addMeHeader(user, attendeeList);
            // Sorts the caller's list in place, using the same type that picks the header letters
            // below.
            AttendeeHelper.orderList(locale, list, attendeeSortingOrder);
            for (int index = 0, length = list.size(); index < length; index++) {
                Attendee attendee = list.get(index);
                final User attendeeUser = attendee.getUser();
                if (user.equals(attendeeUser)) {
                    // The current user's rows go directly under the "me" header and get no letter
                    // section. A header row (type 1) for this user is skipped.
                    if (attendee.getListItemType() != 1) {
                        attendeeList.add(1, attendee);
                    }
                    continue;
                }
                String value;
                // Picks the same field getOrderValue sorted by, so a section's letter matches the
                // sort order.
                if (attendeeSortingOrder == 1) {
                    value = attendeeUser.getFirstName();
                } else if (attendeeSortingOrder == 3) {
                    value = attendeeUser.getInfo();
                } else {
                    value = attendeeUser.getLastName();
                }
                if (!TextUtilsFrame.isNotEmpty(value)) {
                    // A null or empty key becomes a single space, so all such attendees share one
                    // section keyed by ' ', whose header text is a space.
                    value = " ";
                }
                // Only the first character, lowercased in the US locale, is the key: "Smith" and
                // "sanchez" both land in section 's'.
                char headerChar = value.substring(0, 1).toLowerCase(Locale.US).charAt(0);
                List<Attendee> letterList = letterHeaderMap.get(headerChar);
                if (letterList == null) {
                    letterList = new ArrayList<>();
                    // A new section normally starts with a synthetic header attendee: id -1, type
                    // 1, and the letter in every name field. If the attendee opening the section
                    // is itself a header row, no synthetic header is made.
                    if (attendee.getListItemType() != 1) {
                        //add header, we just need a empty header or a header with the first letter of the sorted section
                        User headerUser = new User();
                        headerUser.setId(-1);
                        headerUser.setFirstName(String.valueOf(headerChar));
                        headerUser.setLastName(String.valueOf(headerChar));
                        headerUser.setInfo(String.valueOf(headerChar));
                        final Attendee headerAttendee = new Attendee();
                        headerAttendee.setId(-1);
                        headerAttendee.setListItemType(1);
                        headerAttendee.setUser(headerUser);
                        letterList.add(headerAttendee);
                    }
                    letterHeaderMap.put(headerChar, letterList);
                }
                // Marks real attendees as member rows (type 2) on the caller's own objects; header
                // rows keep type 1.
                if (attendee.getListItemType() != 1) {
                    attendee.setListItemType(2);
                }
                letterList.add(attendee);
            }
            // Appends the sections after the "me" block, in first-seen order.
            for (Character c : letterHeaderMap.keySet()) {
                List<Attendee> letterList = letterHeaderMap.get(c);
                if (ListUtils.isListNotEmpty(letterList))
                    attendeeList.addAll(letterList);
            }
        }
        // Also runs when the input is null or empty, in which case it gets an empty list.
        ListItemHelper.checkFilteredList(attendeeList);
        return attendeeList;
    }

    /**
     * this will add me to the list as first item
     *
     * @param user         user to copy from
     * @param attendeeList attendee list
     */
    private static void addMeHeader(User user, ArrayList<Attendee> attendeeList) {
        try {
            // Works on the result of ListUtils.copyObjectProperties rather than on the session
            // user. If that call returns null or throws one of the reflection exceptions, no "me"
            // header is added; only the exception case is logged.
            final User headerUser = ListUtils.copyObjectProperties(user, User.class);
            if (headerUser != null) {
                final String me = ResourceHelper.getStringById(R.string.me);
                headerUser.setFirstName(me);
                headerUser.setLastName(me);
                headerUser.setInfo(me);
                final Attendee meHeaderAttendee = new Attendee();
                meHeaderAttendee.setId(-1);
                meHeaderAttendee.setListItemType(1);
                meHeaderAttendee.setUser(headerUser);
                attendeeList.add(meHeaderAttendee);
            }
        } catch (InvocationTargetException | IllegalAccessException | InstantiationException e) {
            Logger.e(TAG, "getAttendeeListWithHeader: ", e);
        }
    }

    /**
     * This method is to update all attendees list with single user's properties
     *
     * @param realm            realm instance
     * @param eventBusManager: bus manager instance to observe the update attendee event
     * @param userId           id of the user
     */
    public static synchronized boolean updateConnectionInteract(Realm realm, EventBusManager eventBusManager, long userId) {
        Logger.d(TAG, "updateConnectionInteract() called with: realm = [" + realm + "], eventBusManager = [" + eventBusManager + "], userId = [" + userId + "]");
        // Finds every stored Attendee whose linked user has this id, with no other filter.
        RealmResults<Attendee> attendeeRealmResults = realm.where(Attendee.class).equalTo("user.id", userId).findAll();
        if (ListUtils.isListNotEmpty(attendeeRealmResults)) {
            int size = attendeeRealmResults.size();
            for (int index = 0; index < size; index++) {
                Attendee attendee = attendeeRealmResults.get(index);
                //here instead of directly using these items we are posting these items to event bus to be updated
                if (attendee != null) {
                    // Each result goes through RealmInteractorImpl.copyObjectProperties, and only
                    // non-null results are posted as an UpdateAttendeeEvent.
                    attendee = RealmInteractorImpl.copyObjectProperties(realm, attendee);
                    if (attendee != null)
                        eventBusManager.post(new UpdateAttendeeEvent(attendee));
                }
            }
            // True means at least one matching attendee was found, even if none was posted.
            return true;
        }
        return false;
    }

    public static synchronized List<Attendee> getAttendees(List<Long> ids) {
        // Null or empty ids return a new empty list without opening Realm. Otherwise the Realm
        // instance closes when the try block returns.
        if (ListUtils.isListNotEmpty(ids)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                return RealmInteractorImpl.getAndCopyListFromRealmByIds(realm, Attendee.class, ids);
            }
        }
        return new ArrayList<>();
    }

    /**
     * @param attendee user attendee
     */
    public static synchronized void fetchAttendee(Attendee attendee) {
        // First logs an error carrying the attendee id; the exception object is only handed to the
        // logger, not thrown.
        Logger.e(TAG, "fetchAttendee: ", new NullPointerException("attendee user is null for this attendee : " + attendee.getId()));
        Component component = attendee.getComponent();
        // Without a component there is no event id to request with, so nothing is fetched.
        if (component != null) {
            HomeActivity.getHomeControllerComponent().eventInteractor()
                    .getAttendee(component.getEventId(), attendee.getId()).subscribe(new FrameSingleObserver<Attendee>() {
                @Override
                public void onSuccess(Attendee attendee) {
                    super.onSuccess(attendee);
                    // The fetched attendee is posted only when it has a user; otherwise only the
                    // base observer's handling runs.
                    if (attendee.getUser() != null) {
                        BasePresenterImpl.getEventBusManager().post(new UpdateAttendeeEvent(attendee));
                    }
                }
            });
        }
    }
}
