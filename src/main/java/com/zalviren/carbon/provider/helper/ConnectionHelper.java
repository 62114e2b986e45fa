/*
 * Connection helpers read connections from a Realm database, turn events into badges, sort
 * connections by connection time, and copy a connected user's name, info and accounts into the
 * Android contacts provider. The two export methods share one lookup: getRawContactIdByUser
 * searches contact emails for the user's type-5 accounts. A non-zero hit makes the export write to
 * that contact's raw contact, found through getRawContactIdByContactId, instead of creating a new
 * one. exportConnection builds one batch whose data rows are linked through withRawContact, while
 * exportToContact inserts each row with its own call. openExportConnection hands the same fields
 * to the system contact editor, and the Single-returning methods do their work only when
 * subscribed.
 */
package com.zalviren.carbon.provider.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.activity.BaseActivity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

public class ConnectionHelper {
    /**
     * Log tag taken from the simple class name and used by the debug logging in the export
     * methods.
     */
    protected static final String TAG = ConnectionHelper.class.getSimpleName();

    /**
     * Uses the dark_gray color resource, read through ResourceHelper.getStringById, as the badge
     * color string; the lint suppression covers passing a color id where a string id is expected.
     */
    @SuppressLint("ResourceType")
    public static Badge createBadgeFromEvent(Event event) {
        return createBadgeFromEvent(event, ResourceHelper.getStringById(R.color.dark_gray));
    }

    /**
     * The badge id is the negated event id, so event 42 gives badge id -42 while eventId stays 42;
     * the name and the given color are copied as they are.
     */
    public static Badge createBadgeFromEvent(Event event, String color) {
        Badge badge = new Badge();
        badge.setId(-event.getId());
        badge.setEventId(event.getId());
        badge.setName(event.getName());
        badge.setColor(color);

        return badge;
    }

    /**
     * Null-safe overload: a null user returns null without querying Realm, otherwise the lookup is
     * delegated by the user's id.
     */
    @Nullable
    public static Connection getConnectionByUserId(Realm realm, User connectionUser) {
        if (connectionUser != null)
            return getConnectionByUserId(realm, connectionUser.getId());
        else
            return null;
    }

    /**
     * Matches on the nested user.id field and returns a copy made by
     * RealmInteractorImpl.copyObjectProperties, or null when nothing matches; if several
     * connections share that user, only the first one found is returned.
     */
    @Nullable
    public static Connection getConnectionByUserId(Realm realm, long connectionUserId) {
        Connection realmConnection = realm.where(Connection.class)
                .equalTo("user.id", connectionUserId)
                .findFirst();

        if (realmConnection != null) {
            return RealmInteractorImpl.copyObjectProperties(realm, realmConnection);
        } else {
            return null;
        }
    }

    /**
     * Matches connections where the user is either the target or the source; a non-empty result is
     * copied out of Realm, and an empty one returns a new empty list rather than null.
     */
    public static List<Connection> getConnectionListByUserId(Realm realm, long userId) {
        RealmResults<Connection> connections = realm.where(Connection.class)
                .equalTo("targetId", userId).or()
                .equalTo("sourceId", userId).findAll();

        // copy from realm
        if (ListUtils.isListNotEmpty(connections)) {
            return RealmInteractorImpl.copyArrayListProperties(realm, connections);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Runs the same target-or-source query as getConnectionListByUserId but returns the live
     * RealmResults without copying, so they stay bound to the passed Realm and can only be used
     * while it is open.
     */
    @Nullable
    public static RealmResults<Connection> getConnectionListFromRealm(Realm realm, long userId) {
        return realm.where(Connection.class)
                .equalTo("targetId", userId).or()
                .equalTo("sourceId", userId).findAll();
    }

    /**
     * Opens the system insert-or-edit contact screen prefilled with the user's full name, info as
     * job title and one data row per account; the save happens in that screen and the result
     * returns to baseActivity under request code 100. Rows here use TYPE_WORK, unlike the
     * TYPE_OTHER used by exportConnection. connectionUser must not be null, because its fields are
     * read right away.
     */
    public static void openExportConnection(BaseActivity baseActivity, User connectionUser) {
        Logger.d(TAG, "exportConnection() called " +
                "with: baseActivity = [" + baseActivity + "], connectionUser = [" + connectionUser + "]");

        Intent contact = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        contact.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

        // The full name comes from the name_surname_holder string resource filled with the first
        // and last name.
        contact.putExtra(ContactsContract.Intents.Insert.NAME, ResourceHelper.getStringById(R.string.name_surname_holder, connectionUser.getFirstName(), connectionUser.getLastName()));
        contact.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, connectionUser.getInfo());

        // add account to contact
        ArrayList<Account> accounts = connectionUser.getAccounts();
        // With no accounts the DATA extra is left out, so the editor shows only the name and job
        // title.
        if (ListUtils.isListNotEmpty(accounts)) {
            ArrayList<ContentValues> contentValuesList = new ArrayList<>();

            int size = accounts.size();
            for (int i = 0; i < size; i++) {
                Account accountCurrent = accounts.get(i);
                ContentValues contentValues = new ContentValues();
                // The account type id chooses the row kind: 8 gives a phone row, 10 a website row
                // with the detail as its URL, 5 an email row, and any other id a website row. Each
                // row is labelled with AccountHelper.getVisibleName for its type.
                if (accountCurrent.getTypeId() == 8) {
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, AccountHelper.getVisibleName(accountCurrent.getTypeId()));
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, accountCurrent.getDetail());
                } else if (accountCurrent.getTypeId() == 10) {
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK);
                    contentValues.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(accountCurrent.getTypeId()));
                    contentValues.put(ContactsContract.CommonDataKinds.Website.URL, accountCurrent.getDetail());
                } else if (accountCurrent.getTypeId() == 5) {
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                    contentValues.put(ContactsContract.CommonDataKinds.Email.LABEL, AccountHelper.getVisibleName(accountCurrent.getTypeId()));
                    contentValues.put(ContactsContract.CommonDataKinds.Email.ADDRESS, accountCurrent.getDetail());
                } else {
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK);
                    contentValues.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(accountCurrent.getTypeId()));
                    // For an id other than 5, 8 or 10, the URL is the per-type prefix from
                    // getListItemOpenUrl joined directly to the detail, with no separator added
                    // here.
                    contentValues.put(ContactsContract.CommonDataKinds.Website.URL, AccountHelper.getListItemOpenUrl(accountCurrent.getTypeId()) + accountCurrent.getDetail());
                }

                contentValuesList.add(contentValues);
            }

            // The rows go in as a parcelable list of ContentValues under Insert.DATA, which the
            // contacts editor reads as extra data rows.
            contact.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contentValuesList);
        }

        baseActivity.startActivityForResult(contact, 100);
    }

    /**
     * When subscribed, this creates or updates a device contact for the user with a single
     * applyBatch call and emits a ConnectionContact holding a URI and whether the contact already
     * existed. An exception from a query or from applyBatch leaves subscribe, so the Single ends
     * with that error instead of a value.
     */
    public static Single<ConnectionContact> exportConnection(Activity activity, User connectionUser) {
        return Single.create(new SingleOnSubscribe<ConnectionContact>() {
            @Override
            public void subscribe(SingleEmitter<ConnectionContact> e) throws Exception {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                // A non-zero value is the contact id of an existing contact that holds one of the
                // user's type-5 emails; zero means no match was found.
                int contactId = getRawContactIdByUser(activity, connectionUser);

                boolean isExisted = (contactId != 0);

                // For an existing contact this takes the first raw contact under it. A new contact
                // uses 0, which tells withRawContact to back-reference the insert at index 0.
                long rawContactId = (isExisted) ? getRawContactIdByContactId(activity, contactId) : 0;

                // This raw contact operation must stay at index 0. On insert, every data row below
                // back-references index 0 for RAW_CONTACT_ID, and the new-contact URI is read from
                // result 0. A null account type and name means the raw contact has no sync
                // account.
                operations.add(((isExisted) ?
                        ContentProviderOperation.newUpdate(ContactsContract.RawContacts.CONTENT_URI)
                                .withSelection(RawContacts._ID + " = ?", new String[]{String.valueOf(rawContactId)})
                        : ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                )
                        .withValue(RawContacts.ACCOUNT_TYPE, null)
                        .withValue(RawContacts.ACCOUNT_NAME, null)
                        .build());

                // name
                String name = ResourceHelper.getStringById(R.string.name_surname_holder, connectionUser.getFirstName(), connectionUser.getLastName());
                // The name and job-title rows are added only when TextUtilsFrame.isNotEmptyTrimmed
                // accepts the text, so a blank name adds no StructuredName row to the batch.
                if (TextUtilsFrame.isNotEmptyTrimmed(name))
                    operations.add(withRawContact(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI), rawContactId)
                            .withValue(Data.MIMETYPE, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                            .build()
                    );

                // contact info
                String info = connectionUser.getInfo();
                if (TextUtilsFrame.isNotEmptyTrimmed(info))
                    operations.add(withRawContact(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI), rawContactId)
                            .withValue(Data.MIMETYPE, CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                            .withValue(CommonDataKinds.Organization.TITLE, info)
                            .build()
                    );

                // add accounts
                ArrayList<Account> accounts = connectionUser.getAccounts();
                if (ListUtils.isListNotEmpty(accounts)) {
                    int size = accounts.size();
                    for (int j = 0; j < size; j++) {
                        Account accountCurrent = accounts.get(j);
                        String visibleName = AccountHelper.getVisibleName(accountCurrent.getTypeId());

                        // Every account becomes a new Data insert. For an existing contact these
                        // rows are added next to the ones already there, because this batch never
                        // deletes or updates existing data rows.
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                        withRawContact(builder, rawContactId);
                        // Uses the same type-id mapping as openExportConnection, but rows are
                        // typed TYPE_OTHER and the label is computed once per account before the
                        // branch.
                        if (accountCurrent.getTypeId() == 8) {
                            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.LABEL, visibleName);
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, accountCurrent.getDetail());
                        } else if (accountCurrent.getTypeId() == 10) {
                            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_OTHER);
                            builder.withValue(ContactsContract.CommonDataKinds.Website.LABEL, visibleName);
                            builder.withValue(ContactsContract.CommonDataKinds.Website.URL, accountCurrent.getDetail());
                        } else if (accountCurrent.getTypeId() == 5) {
                            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
                            builder.withValue(ContactsContract.CommonDataKinds.Email.LABEL, visibleName);
                            builder.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, accountCurrent.getDetail());
                        } else {
                            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_OTHER);
                            builder.withValue(ContactsContract.CommonDataKinds.Website.LABEL, visibleName);
                            builder.withValue(ContactsContract.CommonDataKinds.Website.URL, AccountHelper.getListItemOpenUrl(accountCurrent.getTypeId()) + accountCurrent.getDetail());
                        }

                        operations.add(builder.build());
                    }
                }

                // The whole list runs as one batch against the contacts authority. Results come
                // back in operation order, so index 0 holds the result of the raw contact insert
                // or update.
                ContentProviderResult[] contentProviderResults = activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);

                Uri uri;
                // For an existing contact the URI is rebuilt from its contact id under
                // Contacts.CONTENT_URI. For a new one it is the URI returned by the raw contact
                // insert at index 0, which is a raw contact URI.
                if (isExisted)
                    uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));
                else
                    uri = contentProviderResults[0].uri;

                e.onSuccess(new ConnectionContact(uri, isExisted));
            }
        });
    }

    /**
     * Performs the same export as exportConnection through separate ContentResolver insert calls
     * instead of a batch, and emits the same ConnectionContact. For a new contact an empty raw
     * contact row is inserted first, so that its id can be written into every data row.
     */
    public static Single<ConnectionContact> exportToContact(Activity activity, User connectionUser) {
        Logger.d(TAG, "exportToContact() called with: " +
                "activity = [" + activity + "], connectionUser = [" + connectionUser + "]");
        return Single.create(new SingleOnSubscribe<ConnectionContact>() {
            @Override
            public void subscribe(SingleEmitter<ConnectionContact> e) throws Exception {
                Logger.d(TAG, "subscribe() called with: emitter = [" + e + "]");

                // The same email lookup as exportConnection decides isExisted. Here each account is
                // its own insert into Data, then the name and job title, rather than a batch.
                int contactId = getRawContactIdByUser(activity, connectionUser);

                boolean isExisted = (contactId != 0);

                // ContentUris.parseId reads the new raw contact's id from the last path segment of
                // the URI returned by the insert.
                long rawContactId = (isExisted) ? getRawContactIdByContactId(activity, contactId)
                        : ContentUris.parseId(activity.getContentResolver().insert(RawContacts.CONTENT_URI, new ContentValues()));

                // The name and job-title values are prepared here but are inserted only after all
                // the account rows.
                ContentValues contentValues = new ContentValues();

                // raw contact id
                contentValues.put(Data.RAW_CONTACT_ID, rawContactId);

                // contact display name
                contentValues.put(Data.MIMETYPE, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                // Unlike exportConnection, the name and the job title below are written without a
                // blank check, so empty text still produces rows.
                contentValues.put(CommonDataKinds.StructuredName.DISPLAY_NAME, ResourceHelper.getStringById(R.string.name_surname_holder, connectionUser.getFirstName(), connectionUser.getLastName()));

                // contact job title
                ContentValues jobTitleValues = new ContentValues();
                jobTitleValues.put(Data.RAW_CONTACT_ID, rawContactId);
                jobTitleValues.put(Data.MIMETYPE, CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                jobTitleValues.put(CommonDataKinds.Organization.TITLE, connectionUser.getInfo());

                // add accounts
                ArrayList<Account> accounts = connectionUser.getAccounts();
                if (ListUtils.isListNotEmpty(accounts)) {
                    int size = accounts.size();
                    for (int j = 0; j < size; j++) {
                        Account accountCurrent = accounts.get(j);
                        // Each account row carries the raw contact id directly, because these
                        // separate inserts have no batch result to back-reference.
                        ContentValues currentContentValues = new ContentValues();
                        currentContentValues.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);

                        // Same type-id mapping and TYPE_WORK typing as openExportConnection.
                        if (accountCurrent.getTypeId() == 8) {
                            currentContentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                            currentContentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                            currentContentValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, AccountHelper.getVisibleName(accountCurrent.getTypeId()));
                            currentContentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, accountCurrent.getDetail());
                        } else if (accountCurrent.getTypeId() == 10) {
                            currentContentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                            currentContentValues.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK);
                            currentContentValues.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(accountCurrent.getTypeId()));
                            currentContentValues.put(ContactsContract.CommonDataKinds.Website.URL, accountCurrent.getDetail());
                        } else if (accountCurrent.getTypeId() == 5) {
                            currentContentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                            currentContentValues.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                            currentContentValues.put(ContactsContract.CommonDataKinds.Email.LABEL, AccountHelper.getVisibleName(accountCurrent.getTypeId()));
                            currentContentValues.put(ContactsContract.CommonDataKinds.Email.ADDRESS, accountCurrent.getDetail());
                        } else {
                            currentContentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                            currentContentValues.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK);
                            currentContentValues.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(accountCurrent.getTypeId()));
                            currentContentValues.put(ContactsContract.CommonDataKinds.Website.URL, AccountHelper.getListItemOpenUrl(accountCurrent.getTypeId()) + accountCurrent.getDetail());
                        }

                        // Every insert is its own call, so if a later call throws, the rows
                        // already inserted stay in place and the Single ends with the error.
                        activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, currentContentValues);
                    }
                }

                // The URI returned by the name-row insert is kept as the result for a new contact;
                // the result of the job-title insert is not used.
                Uri result = activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, contentValues);
                activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, jobTitleValues);

                Uri uri;
                // For an existing contact the URI points at the aggregated contact by id;
                // otherwise it is the Data row URI of the inserted name.
                if (isExisted) {
                    uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));
                } else {
                    uri = result;
                }

                e.onSuccess(new ConnectionContact(uri, isExisted));
            }
        });
    }

    /**
     * Checks each type-5 account in list order, queries the email data table for that address, and
     * stops at the first address that has a row. The value it returns is read from the CONTACT_ID
     * column, not from a raw contact. Returns 0 when the account list is empty, no account has
     * type 5, or no address matches.
     */
    private static int getRawContactIdByUser(Activity activity, User connectionUser) {
        int contactId = 0;
        ContentResolver contentResolver = activity.getContentResolver();

        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Email.CONTACT_ID
        };

        // check if contact exists
        ArrayList<Account> accounts = connectionUser.getAccounts();
        if (ListUtils.isListNotEmpty(accounts)) {
            int size = accounts.size();
            for (int j = 0; j < size; j++) {
                Account account = accounts.get(j);
                if (account.getTypeId() == 5) {
                    String emailAddress = account.getDetail();

                    // The address is passed as the argument to a ? placeholder, so its text is
                    // bound as a value rather than spliced into the selection string.
                    Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            projection,
                            ContactsContract.CommonDataKinds.Email.ADDRESS + " = ? ",
                            new String[]{emailAddress},
                            null);

                    // A null cursor is skipped and the next account is tried. The cursor is closed
                    // on both the match path and the no-match path.
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            // With several matching rows, moveToFirst takes whichever row the
                            // provider returns first, because no sort order is given.
                            contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
                            cursor.close();
                            break;
                        } else {
                            cursor.close();
                        }
                    }
                }
            }
        }
        return contactId;
    }

    /**
     * Returns the _ID of the first raw contact whose CONTACT_ID equals contactId, or 0 when the
     * cursor is null or empty. A contact merged from several raw contacts yields just one of them,
     * with no sort order given.
     */
    private static long getRawContactIdByContactId(Activity activity, int contactId) {
        long rawContactId = 0;
        Cursor cursor = activity.getContentResolver().query(RawContacts.CONTENT_URI,
                new String[]{RawContacts._ID},
                RawContacts.CONTACT_ID + " = ? ",
                new String[]{String.valueOf(contactId)},
                null);
        if (cursor != null) {
            if (cursor.moveToFirst())
                rawContactId = cursor.getLong(0);
            cursor.close();
        }
        return rawContactId;
    }

    /**
     * Links a data row to its raw contact. A non-zero id is written as a plain value. Zero means
     * the raw contact is being inserted in the same batch, so the id is taken from the result of
     * operation 0 when the batch is applied.
     */
    private static ContentProviderOperation.Builder withRawContact(ContentProviderOperation.Builder builder, long rawContactId) {
        return (rawContactId != 0) ? builder.withValue(Data.RAW_CONTACT_ID, rawContactId)
                : builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
    }

    /**
     * Method that sorts the connection list by {@link Connection} property connectedAt, newest first.
     *
     * @param connections to sort.
     * @return single emitting the sorted list.
     */
    public static Single<List<Connection>> sortConnectionList(List<Connection> connections) {
        // Sorts the passed list in place and emits that same list rather than a copy, so the
        // caller's list is reordered too.
        return Single.create(new SingleOnSubscribe<List<Connection>>() {
            @Override
            public void subscribe(SingleEmitter<List<Connection>> e) throws Exception {
                Collections.sort(connections, new Comparator<Connection>() {
                    @Override
                    public int compare(Connection connection1, Connection connection2) {
                        // The arguments are swapped to put larger times first: for times 300 and
                        // 100, compare returns Long.compare(100, 300), which is negative, so the
                        // 300 connection sorts ahead. Long.compare also avoids the overflow that
                        // subtracting two longs could cause, and because Collections.sort is
                        // stable, connections with equal times keep their relative order.
                        return Long.compare(connection2.getConnectedAt(), connection1.getConnectedAt());
                    }
                });
                e.onSuccess(connections);
            }
        });
    }

    /**
     * Result of an export: a URI for the written contact and whether an existing contact was
     * updated rather than a new one created. Both values are set once in the constructor and only
     * read afterwards.
     */
    public static class ConnectionContact {
        private boolean isExisted;

        private Uri uri;

        public ConnectionContact(Uri uri, boolean isExisted) {
            this.uri = uri;
            this.isExisted = isExisted;
        }

        public boolean isExisted() {
            return isExisted;
        }

        /**
         * For a new contact this is a raw contact URI when it comes from exportConnection and a
         * data row URI when it comes from exportToContact; for an existing contact it is a
         * Contacts URI built from the contact id.
         */
        public Uri getUri() {
            return uri;
        }
    }
}
