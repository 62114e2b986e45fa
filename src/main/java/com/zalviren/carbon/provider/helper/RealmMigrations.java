/*
 * Realm schema migration that upgrades the stored schema step by step from oldVersion. Each step
 * is an OnAsyncGetter run synchronously by migrateAsync, which logs the step's result and catches
 * its exceptions, so a failing step does not stop later ones. The version checks run in sequence,
 * and each step advances the local oldVersion so the next check can match. Two final steps, adding
 * QrItem and the Session timestamps, run for every starting version. newVersion is only logged.
 */
package com.zalviren.carbon.provider.helper;

import android.support.annotation.NonNull;

import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmMigrations implements RealmMigration {

    protected final String TAG = getClass().getSimpleName();

    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {
        Logger.d(TAG, "migrate() called with: realm = [" + realm + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");

        // An exception thrown outside a step, such as from getSchema, is reported through
        // BreadcrumbHelper and ends the migration without being rethrown.
        try {
            Logger.d(TAG, "migrate: version is " + oldVersion);

            // Every step closes over this one schema, so changes made by an earlier step are
            // visible to later ones.
            RealmSchema schema = realm.getSchema();

            // When starting from 1, this step also removes uid as the 15 step does, so oldVersion
            // goes on to 16 and the 16 step runs in the same pass.
            if (oldVersion == 1) {
                migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Each class is changed only when it already exists in the schema; a
                        // missing class is skipped without any message.
                        RealmObjectSchema componentSchema = schema.get("Component");
                        if (componentSchema != null) {
                            componentSchema.addField("isRatingsEnabled", boolean.class);
                            componentSchema.addField("showAverageRating", boolean.class);
                            componentSchema.addField("isReviewEnabled", boolean.class);
                            componentSchema.addField("isAnonymousReviewEnabled", boolean.class);
                        }

                        RealmObjectSchema sessionSchema = schema.get("Session");
                        if (sessionSchema != null) {
                            sessionSchema.addField("averageRating", float.class);
                            sessionSchema.addField("ratingCount", long.class);
                        }

                        RealmObjectSchema itemSchema = schema.get("Item");
                        if (itemSchema != null) {
                            itemSchema.addField("averageRating", float.class);
                            itemSchema.addField("ratingCount", long.class);
                        }

                        RealmObjectSchema sessionExchangeSchema = schema.get("SessionExchange");
                        if (sessionExchangeSchema != null) {
                            sessionExchangeSchema.addField("rating", float.class);
                            sessionExchangeSchema.addField("review", String.class);
                            sessionExchangeSchema.addField("isRatingAnonymous", boolean.class);
                        }

                        RealmObjectSchema itemExchangeSchema = schema.get("ItemExchange");
                        if (itemExchangeSchema != null) {
                            itemExchangeSchema.addField("rating", float.class);
                            itemExchangeSchema.addField("review", String.class);
                            itemExchangeSchema.addField("isRatingAnonymous", boolean.class);
                        }

                        RealmObjectSchema userSchema = schema.get("User");
                        if (userSchema != null) {
                            userSchema.removeField("notificationKey");
                            userSchema.removeField("appId");
                            userSchema.removeField("uid");
                        }

                        return true;
                    }

                }, oldVersion); // end AsyncGetter

                oldVersion = 16; // end if
            }

            // This is reached only when starting at 15, since the step above moves 1 straight to
            // 16.
            if (oldVersion == 15L) {
                migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema userSchema = schema.get("User");
                        if (userSchema != null) {
                            userSchema.removeField("uid");
                        }

                        return true;
                    }

                }, oldVersion); // end AsyncGetter

                // Moves 15 to 16 so the next check runs in the same pass.
                oldVersion++; // end if
            }

            // Starting at 1, 15 or 16 all lead here. This step creates SearchHistory keyed by
            // query, adds isNoTrack flags to Filter, Track and Badge, and adds a name to Filter.
            if (oldVersion == 16L) {
                migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema schemaHistory = schema.create("SearchHistory");
                        if (schemaHistory != null) {
                            schemaHistory.addField("query", String.class, FieldAttribute.PRIMARY_KEY);
                            schemaHistory.addField("eventId", long.class);
                            schemaHistory.addField("searchDate", long.class);
                        }

                        RealmObjectSchema filterSchema = schema.get("Filter");
                        if (filterSchema != null) {
                            filterSchema.addField("isNoTrack", boolean.class);
                            filterSchema.addField("name", String.class);
                        }

                        RealmObjectSchema trackSchema = schema.get("Track");
                        if (trackSchema != null) {
                            trackSchema.addField("isNoTrack", boolean.class);
                        }

                        RealmObjectSchema badgeSchema = schema.get("Badge");
                        if (badgeSchema != null) {
                            badgeSchema.addField("isNoTrack", boolean.class);
                        }

                        return true;
                    }

                }, oldVersion); // end AsyncGetter

                // After this increment oldVersion is 17, but the else-if below is not evaluated,
                // so the 17 step runs only when migration starts at 17.
                oldVersion++; // end if
            }

            else if (oldVersion == 17) {
                // This branch is taken only for a start at 17. It creates SearchHistory without
                // the Filter, Track and Badge fields that the 16 step adds.
                migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema schemaHistory = schema.create("SearchHistory");
                        if (schemaHistory != null) {
                            schemaHistory.addField("query", String.class, FieldAttribute.PRIMARY_KEY);
                            schemaHistory.addField("eventId", long.class);
                            schemaHistory.addField("searchDate", long.class);
                        }

                        return true;
                    }

                }, oldVersion); // end AsyncGetter

                oldVersion++; // end if
            }

            // Runs for every starting version. QrItem is created only when it is absent, keyed by
            // componentId and with an indexed eventId.
            migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                @Override
                public Boolean onGet() {
                    RealmObjectSchema qrItemSchema = schema.get("QrItem");

                    if (qrItemSchema == null) {
                        schema.create("QrItem")
                                .addField("componentId", long.class, FieldAttribute.PRIMARY_KEY)
                                .addField("eventId", long.class, FieldAttribute.INDEXED)
                                .addField("code", String.class)
                                .addField("qrImage", String.class)
                                ;
                    }

                    return true;
                }

            }, oldVersion); // end AsyncGetter

            // Also runs for every starting version, with no check for whether the two fields
            // already exist; any exception from addField is logged by migrateAsync.
            migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                @Override
                public Boolean onGet() {
                    RealmObjectSchema sessionSchema = schema.get("Session");
                    if (sessionSchema != null) {
                        sessionSchema.addField("createdAt", String.class);
                        sessionSchema.addField("updatedAt", String.class);
                    }

                    return true;
                }

            }, oldVersion); // end AsyncGetter

            // The version reached is 17 when starting at 1, 15 or 16, and 18 when starting at 17;
            // any other starting value is left unchanged.
            Logger.d(TAG, "migrate: oldVersion at last: " + oldVersion);
        }
        catch (Exception e) {
            BreadcrumbHelper.e(TAG, "migrate: ", e);
        }
    }

    /**
     * The step runs on the calling thread, and the version argument is used only in log messages.
     * An exception is logged with Logger.e and then swallowed, so the caller always continues to
     * the next step.
     */
    private void migrateAsync(OnAsyncGetter<Boolean, Void> onAsyncGetter, long oldVersion) {
        try {
            boolean result = onAsyncGetter.onGet();
            Logger.d(TAG, "migrateAsync: version: " + oldVersion + " result: " + result);
        }
        catch (Exception e) {
            Logger.e(TAG, "migrateAsync: version: " + oldVersion, e);
        }
    }
}
