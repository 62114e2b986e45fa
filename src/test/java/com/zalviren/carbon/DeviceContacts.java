package com.zalviren.carbon;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's contacts provider, which Robolectric's device lacks: it keeps the rows it is given
 * in order, each under a new id, and the updates it is asked for. A query answers the one id that
 * the test put under the table asked, else null (an empty address book). A test registers it with
 * Robolectric.setupContentProvider for ContactsContract.AUTHORITY.
 */
public class DeviceContacts extends ContentProvider {

    /** The table each row went into, by the row's position. */
    public final List<Uri> tables = new ArrayList<>();
    public final List<ContentValues> rows = new ArrayList<>();
    /** The id that a query of a table answers. */
    public final Map<Uri, Long> ids = new HashMap<>();
    /** Each update's table, selection and selection arguments. */
    public final List<String> updates = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        tables.add(uri);
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!ids.containsKey(uri)) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[]{ids.get(uri)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        updates.add(uri + " " + selection + " " + Arrays.toString(selectionArgs));
        return 1;
    }
}
