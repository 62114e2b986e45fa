package com.zalviren.carbon;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's contacts provider, which Robolectric's device lacks: it keeps the rows it is given
 * in order, each under a new id, and its address book is otherwise empty (a query answers null).
 * A test registers it with Robolectric.setupContentProvider for ContactsContract.AUTHORITY.
 */
public class DeviceContacts extends ContentProvider {

    /** The table each row went into, by the row's position. */
    public final List<Uri> tables = new ArrayList<>();
    public final List<ContentValues> rows = new ArrayList<>();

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
        return null;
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
        return 0;
    }
}
