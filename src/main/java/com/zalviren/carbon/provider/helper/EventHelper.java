/*
 * Static helpers for event screens: RxJava pipelines that filter events by whether their end time
 * has passed and sort them by start time, Realm lookups and a write transaction for events flagged
 * isInside or found by id, URL builders that append the signed-in user's details as query
 * parameters, and conversions between QR codes, bitmaps, drawables, Base64 strings and rendered
 * views. The list methods copy their input and return a Single, so the caller's list keeps its
 * contents and order and the work runs on subscription. The Realm methods either open and close
 * the default instance themselves or work on a Realm that the caller passes in and keeps open.
 */
package com.zalviren.carbon.provider.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class EventHelper {
    public static final String TAG = EventHelper.class.getSimpleName();

    /**
     * Date pattern strings in the usual Java date-format letters: EEE is an abbreviated weekday,
     * EEEE a full one, MMM an abbreviated month, h a 12-hour clock hour and aaa the AM/PM marker.
     */
    public static final String DATE_FORMAT = "EEE, MMM d, yyyy, h:mm aaa";
    public static final String DATE_FORMAT_SESSION = "h:mm aaa";
    public static final String DATE_FORMAT_ANNOUNCEMENT = "EEEE, h:mm aaa";
    public static final String DATE_FORMAT_SESSION_DETAIL = "EEEE, MMMM d";
    public static final String DATE_FORMAT_MEETING = "EEE, MMM d";
    public static final String DATE_FORMAT_MEETING_DETAIL = "EEEE, MMM d";
    public static final String DATE_FORMAT_SEARCH = "EEE, MMM d, h:mm aaa";

    /**
     * Query-parameter names; the identifier, name, email and user id keys are the ones the URL
     * builders below put into their parameter maps.
     */
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_LAST_NAME = "last_name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_ITEM_ID = "item_id";
    public static final String KEY_ITEM_NAME = "item_name";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_SESSION_NAME = "session_name";
    public static final String KEY_IDENTIFIER = "identifier";

    public static final String DATE_FORMAT_YEAR = "yyyy";

    public static final int DELAY_LIST_SCROLL = 3;
    public static final int SEARCH_UPDATE_DELAY = 750;
    public static final int LIST_DELAY = 800;
    public static final int SESSION_LIST_DELAY = 2000;

    /**
     * Width and height in pixels requested from the QR writer in generateQr.
     */
    public static final int QR_DIMENSION = 512;

    // isPast == true keeps the events that have already ended, otherwise the ones that have not
    public static Single<ArrayList<Event>> getEventListDependsTime(boolean isPast, List<Event> events) {
        // One moment is taken before the stream starts, so every event is judged against the same
        // time; it is converted from milliseconds to seconds before DateHelper.getDate.
        Date now = DateHelper.getDate(System.currentTimeMillis() / 1000);
        // The list is copied, streamed item by item and collected into a new ArrayList, so the
        // Single emits a fresh list. If an end time is not a valid long, Long.parseLong throws
        // inside filter and the Single fails with that error instead of emitting.
        return Observable.just(new ArrayList<Event>(events))
                .flatMapIterable(arrayList -> arrayList)
                .filter(event -> {
                    EventLocation eventLocation = event.getEventLocation();

                    if (eventLocation != null) {
                        Date endDate = DateHelper.getDate(Long.parseLong(eventLocation.getEndTime()), eventLocation.getTimezone());

                        // An event whose end equals now counts as not past. Example: end 10:00,
                        // now 10:00, so now.after(end) is false and the event is kept when isPast
                        // is false and dropped when it is true.
                        return isPast ? now.after(endDate) : !now.after(endDate);
                    }

                    // Events with no location have no end time and are dropped from both the past
                    // and the upcoming result.
                    return false;
                })
                .toList()
                .map(ArrayList::new);
    }

    /**
     * Ascending order, earliest start first.
     */
    public synchronized static Single<ArrayList<Event>> orderEventList(ArrayList<Event> eventList) {
        return orderEventList(eventList, false);
    }

    /**
     * Sorts a copy of the list by each event's start time, read in that event's own time zone.
     */
    public synchronized static Single<ArrayList<Event>> orderEventList(ArrayList<Event> eventList, boolean descending) {
        return Single.just(new ArrayList<>(eventList))
                .map(arrayList -> {
                    Collections.sort(arrayList, (event1, event2) -> {
                        EventLocation eventLocation1 = event1.getEventLocation();
                        EventLocation eventLocation2 = event2.getEventLocation();

                        if ((eventLocation1 != null) && (eventLocation2 != null)) {
                            Date date1 = DateHelper.getDate(Long.parseLong(eventLocation1.getStartTime()), eventLocation1.getTimezone());
                            Date date2 = DateHelper.getDate(Long.parseLong(eventLocation2.getStartTime()), eventLocation2.getTimezone());

                            // Descending reverses the comparison only between dated events; events
                            // without a location still go last. Example: [A no location, B 10:00,
                            // C 9:00] sorts to C, B, A ascending and to B, C, A descending.
                            return descending ? date2.compareTo(date1) : date1.compareTo(date2);
                        }

                        // Events without a location sort after all events that have one.
                        return (eventLocation1 == null) ? ((eventLocation2 == null) ? 0 : 1) : -1;
                    });

                    return arrayList;
                });
    }

    /**
     * Answers whether the event is in the most recently stored RealmMyEvents row, using
     * Event.equals through List.contains.
     */
    public synchronized static Single<Boolean> checkEventIsAttended(Event event, RealmResults<RealmMyEvents> realmMyEventsRealmResults) {
        Logger.d(TAG, "checkEventIsAttended() called with: event = [" + event + "], realmMyEventsRealmResults = [" + realmMyEventsRealmResults + "]");
        // Outcomes: null event gives an error; no RealmMyEvents rows or a null last row gives an
        // error; a last row with an empty event list gives false; otherwise contains decides true
        // or false.
        return Single.create(emitter -> {
            if (event == null) {
                emitter.onError(new NullPointerException("checkEventIsAttended: input event is null"));

                return;
            }

            if (ListUtils.isListNotEmpty(realmMyEventsRealmResults)) {
                // Only the last row is consulted; earlier RealmMyEvents rows are ignored.
                RealmMyEvents realmMyEvents = realmMyEventsRealmResults.last();

                if (realmMyEvents != null) {
                    List<Event> eventList = realmMyEvents.getEvents();

                    if (ListUtils.isListNotEmpty(eventList)) {
                        emitter.onSuccess(eventList.contains(event));
                        return;
                    }

                    emitter.onSuccess(false);
                    return;
                }
            }

            emitter.onError(new NullPointerException("checkEventIsAttended: user couldn't be checked for the event"));
        });
    }

    /**
     * Clears the isInside flag on every stored event that has it, in one write transaction on the
     * default Realm, which is closed when the method returns.
     */
    public synchronized static void makeEventsOutside() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    try {
                        RealmResults<Event> insideEventList = realm.where(Event.class).equalTo("isInside", true).findAll();

                        if (ListUtils.isListNotEmpty(insideEventList)) {
                            // The results are copied into a plain list first, so the loop walks a
                            // fixed set even though clearing isInside takes events out of the
                            // query's match.
                            List<Event> eventsToUpdate = new ArrayList<>(insideEventList);
                            for (int i = 0, size = eventsToUpdate.size(); i < size; i++) {
                                Event event = eventsToUpdate.get(i);

                                if (event != null && event.isInside()) {
                                    event.setInside(false);
                                    realm.copyToRealmOrUpdate(event);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The exception is caught inside execute, so executeTransaction returns
                        // normally and commits whatever flags were cleared before the failure.
                        Logger.e(TAG, "makeEventsOutside: ", e);
                    }
                }
            });
        }
    }

    /**
     * Returns the last event flagged isInside as read from the given Realm, so it should only be
     * used while that Realm stays open; null when no event is flagged.
     */
    @Nullable
    public synchronized static Event getInsideEvent(Realm realm) {
        RealmResults<Event> insideEventList = realm.where(Event.class).equalTo("isInside", true).findAll();

        if (ListUtils.isListNotEmpty(insideEventList)) {
            Event event = insideEventList.last();

            if (event != null) {
                return event;
            }
        }

        return null;
    }

    /**
     * Builds the referral URL from the events_refer_socio_url resource with the identifier plus
     * the signed-in user's non-empty first name, last name and email. Returns an empty string when
     * the identifier is empty or no user is signed in, and unlike createUserForwardDataUrl it adds
     * no user id.
     */
    public static String getReferUrl(String identifier) {
        if (TextUtilsFrame.isNotEmpty(identifier)) {
            Map<String, String> params = new HashMap<>();

            params.put(KEY_IDENTIFIER, identifier);

            User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();

            if (user != null) {
                String firstName = user.getFirstName();

                if (TextUtilsFrame.isNotEmpty(firstName)) {
                    params.put(KEY_FIRST_NAME, firstName);
                }

                String lastName = user.getLastName();

                if (TextUtilsFrame.isNotEmpty(lastName)) {
                    params.put(KEY_LAST_NAME, lastName);
                }

                String email = user.getEmail();

                if (TextUtilsFrame.isNotEmpty(email)) {
                    params.put(KEY_EMAIL, email);
                }

                return OpenUriProvider.addQueriesToUrl(ResourceHelper.getStringById(R.string.events_refer_socio_url), params);
            }
        }

        return "";
    }

    /**
     * Appends the signed-in user's id and non-empty name and email fields to the given URL. With
     * no signed-in user the map stays empty and the URL goes through addQueriesToUrl with no
     * parameters.
     */
    public static String createUserForwardDataUrl(String url) {
        Logger.d(TAG, "createUserForwardDataUrl() called with: url = [" + url + "]");

        Map<String, String> params = new HashMap<>();

        User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();

        if (user != null) {
            params.put(KEY_USER_ID, String.valueOf(user.getId()));

            String firstName = user.getFirstName();

            if (TextUtilsFrame.isNotEmpty(firstName)) {
                params.put(KEY_FIRST_NAME, firstName);
            }

            String lastName = user.getLastName();

            if (TextUtilsFrame.isNotEmpty(lastName)) {
                params.put(KEY_LAST_NAME, lastName);
            }

            String email = user.getEmail();

            if (TextUtilsFrame.isNotEmpty(email)) {
                params.put(KEY_EMAIL, email);
            }
        }

        return OpenUriProvider.addQueriesToUrl(url, params);
    }

    /**
     * Encodes data as a QR code into a bitmap; returns null when ZXing reports a WriterException.
     */
    @Nullable
    public static Bitmap generateQr(String data) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();

        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();

            // UTF-8 lets non-ASCII text be encoded, and a zero margin drops the quiet zone so the
            // code fills the bitmap edge to edge.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);

            // The loops below read the size back from the matrix, so they stay in bounds even if
            // the writer returns a size other than the requested 512 by 512.
            BitMatrix bitMatrix = qrCodeWriter.encode(data, BarcodeFormat.QR_CODE, QR_DIMENSION, QR_DIMENSION, hints);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();

            // RGB_565 is enough because every pixel is pure black or white with no transparency,
            // and it takes half the memory of ARGB_8888.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            return bmp;
        } catch (WriterException e) {
            Logger.e(TAG, "generateQr: ", e);
        }

        return null;
    }

    /**
     * Same as generateQr but wrapped in a BitmapDrawable built with the app's resources; null when
     * encoding fails.
     */
    @Nullable
    public static Drawable generateQrDrawable(String data) {
        Bitmap bitmap = generateQr(data);

        if (bitmap != null) {
            return new BitmapDrawable(ResourceHelper.getResources(), bitmap);
        }

        return null;
    }

    @Nullable
    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        if (bitmap != null) {
            return new BitmapDrawable(ResourceHelper.getResources(), bitmap);
        }

        return null;
    }

    /**
     * Serialises a bitmap to PNG bytes and then to Base64 text; stringToBitmap reverses it.
     */
    @Nullable
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();

            // PNG is lossless, so the quality value of 100 has no effect and the pixels round-trip
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);

            byte[] byteArray = byteArrayBitmapStream.toByteArray();

            // Base64.DEFAULT inserts line breaks into long output; stringToBitmap decodes with the
            // same flag.
            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        }

        return null;
    }

    @Nullable
    public static Bitmap stringToBitmap(String bitmapAsString) {
        if (TextUtilsFrame.isNotEmpty(bitmapAsString)) {
            try {
                byte[] byteArray = Base64.decode(bitmapAsString, Base64.DEFAULT);

                // Invalid Base64 throws and is logged, which gives null; bytes that are not an
                // image make decodeByteArray return null.
                return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            } catch (Exception e) {
                Logger.e(TAG, "stringToBitmap: ", e);
            }
        }

        return null;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size; the view must already be
     * laid out, since Bitmap.createBitmap rejects a zero width or height.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);

        // Switches the view to a software layer before drawing; the change stays on the view after
        // this method returns.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Drawable bgDrawable = view.getBackground();

        // Without a background the bitmap is filled white first, so transparent areas of the view
        // come out white rather than transparent.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);

        return returnedBitmap;
    }

    /**
     * The default Realm is closed when this returns, so the caller gets the result of
     * copyObjectProperties rather than the object getEventFromRealm found.
     */
    @Nullable
    public static Event getEvent(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return getEvent(realm, id);
        }
    }

    @Nullable
    public static Event getEvent(Realm realm, long id) {
        return RealmInteractorImpl.copyObjectProperties(realm, getEventFromRealm(realm, id));
    }

    @Nullable
    public static Event getEventFromRealm(Realm realm, long id) {
        return RealmInteractorImpl.getRealmObjectById(realm, Event.class, id);
    }
}
