/*
 * Routes the persistence operations for 34 listed model classes to each class's own proxy type.
 * The static block fixes the class set once. Most methods then take a model class, or an object's
 * class, and test it with exact equals checks in a fixed order. Each match forwards the arguments
 * to that class's proxy constructor or static method, and getMissingProxyClassException is thrown
 * when no test matches. An object's class is read with getClass(), stepping up to the superclass
 * for RealmObjectProxy instances. The only shared state is the unmodifiable MODEL_CLASSES set and
 * the BaseRealm object context that newInstance fills and always clears.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no instance fields. Every method works only from its arguments, the static
 * MODEL_CLASSES set and, in newInstance, BaseRealm.objectContext, so its results do not depend on
 * which instance is called.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of model classes that this mediator accepts, built once when the class loads. A
     * class added here without matching branches in the methods below still reaches
     * getMissingProxyClassException in those methods, so the set and the branch chains have to
     * change together.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 34 matches the 34 adds below. HashSet passes it to a HashMap, which
        // rounds it up to a 64-bucket table with a 0.75 load factor, a resize threshold of 48, so
        // all 34 entries go in without a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(34);
        // The order of these adds has no effect on the set, whose iteration follows hash order.
        // The branch chains below test the classes in this same listed order, and that order is
        // what sets how many comparisons each class costs.
        modelClasses.add(com.zalviren.carbon.model.entity.Exchange.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Badge.class);
        modelClasses.add(com.zalviren.carbon.model.entity.PropertyGroup.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Event.class);
        modelClasses.add(com.zalviren.carbon.model.entity.EventLocation.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Track.class);
        modelClasses.add(com.zalviren.carbon.model.entity.ItemExchange.class);
        modelClasses.add(com.zalviren.carbon.model.entity.SearchHistory.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Description.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Comment.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Connection.class);
        modelClasses.add(com.zalviren.carbon.model.entity.AttendeeOrder.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Attendee.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Announcement.class);
        modelClasses.add(com.zalviren.carbon.model.entity.WebItem.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Property.class);
        modelClasses.add(com.zalviren.carbon.model.entity.SocialAccount.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Component.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Region.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Meeting.class);
        modelClasses.add(com.zalviren.carbon.model.entity.User.class);
        modelClasses.add(com.zalviren.carbon.model.entity.MapRegion.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Item.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Account.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Filter.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Post.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Map.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Session.class);
        modelClasses.add(com.zalviren.carbon.model.entity.QrItem.class);
        modelClasses.add(com.zalviren.carbon.model.entity.SessionExchange.class);
        // From here on the classes sit outside the entity package, and the proxy names follow
        // their own package path, which is model_realm for these three, as the naming rule in the
        // comment further down describes.
        modelClasses.add(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class);
        modelClasses.add(com.zalviren.carbon.model.realm.RealmMyEvents.class);
        modelClasses.add(com.zalviren.carbon.model.realm.MutedConversation.class);
        // The proxy name comes from the full package and class name joined with underscores, plus
        // RealmProxy. For example, com.zalviren.carbon.provider.manager.session.SessionManager maps
        // to io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy, the
        // name used in every branch for this class.
        modelClasses.add(com.zalviren.carbon.provider.manager.session.SessionManager.class);
        // Wrapping the set lets getModelClasses hand out this field itself: a caller's add or
        // remove throws UnsupportedOperationException instead of changing the set that every later
        // call sees. The local modelClasses reference goes out of scope right after, so no
        // writable view stays reachable.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call by asking each proxy for its expected schema. Nothing is
     * cached, so every call makes 34 proxy calls, and a caller may change the returned HashMap
     * without affecting later calls or other callers.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like MODEL_CLASSES: 34 rounds up to a 64-bucket table whose resize threshold of 48
        // stays above the 34 puts below.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(34);
        // Keys are the plain model classes, never proxy classes, so a lookup must use
        // entity.Exchange.class and not the proxy's class. Each class is put exactly once, so no
        // entry overwrites another.
        infoMap.put(com.zalviren.carbon.model.entity.Exchange.class, io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Badge.class, io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.PropertyGroup.class, io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Event.class, io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.EventLocation.class, io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Track.class, io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.ItemExchange.class, io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.SearchHistory.class, io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Description.class, io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Comment.class, io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Connection.class, io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.AttendeeOrder.class, io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Attendee.class, io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Announcement.class, io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.WebItem.class, io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Property.class, io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.SocialAccount.class, io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Component.class, io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Region.class, io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Meeting.class, io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.getExpectedObjectSchemaInfo());
        // User is keyed like every other entry. A get with any class not in this list returns null
        // from the map and does not throw.
        infoMap.put(com.zalviren.carbon.model.entity.User.class, io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.MapRegion.class, io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Item.class, io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Account.class, io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Filter.class, io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Post.class, io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.getExpectedObjectSchemaInfo());
        // The model class Map is written with its full package because java.util.Map is imported
        // under the same simple name. The infoMap variable's own type is java.util.Map.
        infoMap.put(com.zalviren.carbon.model.entity.Map.class, io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.Session.class, io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.QrItem.class, io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.entity.SessionExchange.class, io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.getExpectedObjectSchemaInfo());
        // The key is in the model.realm package, and the proxy name carries model_realm in place
        // of model_entity, per the naming rule noted in the static block.
        infoMap.put(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class, io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.realm.RealmMyEvents.class, io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zalviren.carbon.model.realm.MutedConversation.class, io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.getExpectedObjectSchemaInfo());
        // Last of 34 puts. The map returned holds one entry for each member of MODEL_CLASSES.
        infoMap.put(com.zalviren.carbon.provider.manager.session.SessionManager.class, io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the ColumnInfo built by the matching proxy's static createColumnInfo, passing
     * schemaInfo on as received. Matching uses Class.equals, which compares class identity, so
     * only the exact model class works. A proxy class such as ExchangeRealmProxy.class, or a
     * subclass of a model class, matches no branch and ends in the exception at the bottom.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison. Input it rejects fails here and never reaches the
        // missing-proxy exception at the end of the method.
        checkClass(clazz);

        // First branch, so entity.Exchange is decided by one equals call. Every later class costs
        // one extra comparison per branch above it, up to 34 for SessionManager at the end.
        if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.createColumnInfo(schemaInfo);
        }
        // Example: clazz = entity.Badge fails the Exchange test, matches here on the second
        // comparison, and returns BadgeRealmProxy.createColumnInfo(schemaInfo) without looking at
        // any later branch.
        if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
            return io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.createColumnInfo(schemaInfo);
        }
        // PropertyGroup and Property further down are separate classes. The identity test keeps
        // one from matching the other's branch even though one name is a prefix of the other.
        if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            return io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            return io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            return io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            // ItemExchange, Exchange and SessionExchange share a name suffix, but each matches
            // only its own branch, because Class.equals ignores names and compares the class
            // objects.
            return io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            return io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
            return io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            return io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            return io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            return io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            return io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            return io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            return io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            return io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            return io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            return io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            // MapRegion, Map and Region are three distinct classes with three distinct proxies.
            // The identity test sends each to its own branch whatever the order of the branches.
            return io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            return io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            return io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.createColumnInfo(schemaInfo);
        }
        // entity.Map is spelled out in full here as well, since a bare Map in this file means
        // java.util.Map.
        if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            return io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            return io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            return io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            return io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            return io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            return io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            return io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.createColumnInfo(schemaInfo);
        }
        // Last branch: SessionManager is matched only after 33 failed comparisons. A class
        // appended to MODEL_CLASSES needs its own branch here, or it ends at the throw below.
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            return io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when no branch matched. getMissingProxyClassException builds the exception
        // and this line throws it, so the method never returns null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps each model class to a fixed string equal to the last segment of its class name, for
     * example entity.PropertyGroup to "PropertyGroup". The strings are literals and are not read
     * from the class at run time, so renaming a model class leaves its old literal here until that
     * literal is edited too.
     */
    @SuppressWarnings("cast")
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // This is the same guard as in createColumnInfo. A class that checkClass rejects throws
        // before any name is chosen.
        checkClass(clazz);

        // Exchange returns "Exchange" after one comparison. The other branches each return the
        // simple name of the class they test, in the listed order.
        if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            return "Exchange";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
            return "Badge";
        }
        // The package is dropped: entity.PropertyGroup yields "PropertyGroup", not its dotted full
        // name.
        if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            return "PropertyGroup";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            return "Event";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            return "EventLocation";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            return "Track";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            return "ItemExchange";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            return "SearchHistory";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
            return "Description";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            return "Comment";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            return "Connection";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            // AttendeeOrder and Attendee return different strings. The exact class test keeps an
            // Attendee from stopping at this earlier branch.
            return "AttendeeOrder";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            return "Attendee";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            return "Announcement";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            return "WebItem";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            return "Property";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            return "SocialAccount";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            return "Component";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            return "Region";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            return "Meeting";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            return "User";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            return "MapRegion";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            return "Item";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            return "Account";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            return "Filter";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            return "Post";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            // The model class named Map returns "Map". The string has nothing to do with
            // java.util.Map, which is only an import in this file.
            return "Map";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            return "Session";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            return "QrItem";
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            return "SessionExchange";
        }
        // For the model.realm classes the package is dropped as well. "RealmFeaturedEvents" keeps
        // its leading word only because it is part of the class's own name.
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            return "RealmFeaturedEvents";
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            return "RealmMyEvents";
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            return "MutedConversation";
        }
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // SessionManager is in the provider.manager.session package, and that package is
            // dropped just the same, leaving "SessionManager".
            return "SessionManager";
        }
        // No branch matched, so this throws instead of returning a name. No fallback such as
        // getSimpleName() is used.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a new proxy object for clazz while BaseRealm's object context holds baseRealm, row,
     * columnInfo, acceptDefaultValue and excludeFields. Each proxy is built with a no-argument
     * constructor, so these values are not passed to it. They sit in the context only for the
     * length of this call and are removed in finally.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched before the try block, so the finally block clears this same context object even
        // when a later step throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass and the branch tests, so any failure after this
            // point still leaves through finally and is cleared. baseRealm is typed Object and
            // cast here, so a value that is not a BaseRealm throws ClassCastException inside the
            // try.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
                // A return from inside try still runs finally, so the context is already cleared
                // when the caller gets the proxy. clazz.cast types the proxy as E and throws
                // ClassCastException if it is not an instance of clazz.
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy());
            }
            // Example: clazz = entity.Event matches on the fourth test and gets a new
            // EventRealmProxy. Each call makes one new proxy object, and none is reused between
            // calls.
            if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_EventRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
                // User is matched on the 21st comparison, after 20 failed tests. The context
                // values are the same whichever branch is taken.
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_UserRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_PostRealmProxy());
            }
            // The model Map class gets a MapRealmProxy here. The full package in the test keeps it
            // apart from java.util.Map.
            if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_MapRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
                return clazz.cast(new io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy());
            }
            if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
                // Last branch, reached after 33 failed tests. Its proxy is built with the same
                // context values as every other branch.
                return clazz.cast(new io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy());
            }
            // Thrown inside the try block, so finally clears the context before the exception
            // leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing on every exit, normal or exceptional, keeps one call's realm, row and
            // column info out of any later reader of this same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy. Every caller gets the same object
     * holding the 34 classes that the branch chains route.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or with update set works on a matching stored object, through the
     * proxy for obj's model class. The proxy also gets that class's ColumnInfo from realm's
     * schema. There is no checkClass here: a null obj fails at obj.getClass() with
     * NullPointerException, and an object of an unlisted class reaches the throw at the end.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: an unmanaged entity.Exchange is not a RealmObjectProxy, so clazz is its own
        // class. A managed ExchangeRealmProxy instance steps up to its superclass,
        // entity.Exchange. Both land on this branch.
        if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            // The column info is looked up in the schema on every call and cast to
            // ExchangeColumnInfo. Any other ColumnInfo type stored for Exchange would throw
            // ClassCastException at this cast.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.ExchangeColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Exchange.class), (com.zalviren.carbon.model.entity.Exchange) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
            // update, cache and flags go to the proxy unchanged. The cache passed is the caller's
            // own map object, not a copy, so whatever the proxy puts into it is still there for
            // the caller after the call.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.BadgeColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Badge.class), (com.zalviren.carbon.model.entity.Badge) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.PropertyGroupColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.PropertyGroup.class), (com.zalviren.carbon.model.entity.PropertyGroup) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.EventColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Event.class), (com.zalviren.carbon.model.entity.Event) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.EventLocationColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.EventLocation.class), (com.zalviren.carbon.model.entity.EventLocation) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.TrackColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Track.class), (com.zalviren.carbon.model.entity.Track) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.ItemExchangeColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.ItemExchange.class), (com.zalviren.carbon.model.entity.ItemExchange) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.SearchHistoryColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.SearchHistory.class), (com.zalviren.carbon.model.entity.SearchHistory) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.DescriptionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Description.class), (com.zalviren.carbon.model.entity.Description) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.CommentColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Comment.class), (com.zalviren.carbon.model.entity.Comment) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.ConnectionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Connection.class), (com.zalviren.carbon.model.entity.Connection) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.AttendeeOrderColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.AttendeeOrder.class), (com.zalviren.carbon.model.entity.AttendeeOrder) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            // Attendee is reached on the 13th comparison, after 12 failures, including the
            // AttendeeOrder test just above, which an Attendee object never matches.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.AttendeeColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Attendee.class), (com.zalviren.carbon.model.entity.Attendee) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.AnnouncementColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Announcement.class), (com.zalviren.carbon.model.entity.Announcement) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.WebItemColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.WebItem.class), (com.zalviren.carbon.model.entity.WebItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.PropertyColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Property.class), (com.zalviren.carbon.model.entity.Property) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.SocialAccountColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.SocialAccount.class), (com.zalviren.carbon.model.entity.SocialAccount) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.ComponentColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Component.class), (com.zalviren.carbon.model.entity.Component) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.RegionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Region.class), (com.zalviren.carbon.model.entity.Region) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.MeetingColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Meeting.class), (com.zalviren.carbon.model.entity.Meeting) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.User.class), (com.zalviren.carbon.model.entity.User) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.MapRegionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.MapRegion.class), (com.zalviren.carbon.model.entity.MapRegion) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.ItemColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Item.class), (com.zalviren.carbon.model.entity.Item) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.AccountColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Account.class), (com.zalviren.carbon.model.entity.Account) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.FilterColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Filter.class), (com.zalviren.carbon.model.entity.Filter) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.PostColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Post.class), (com.zalviren.carbon.model.entity.Post) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            // The model class Map appears three times in this call, in the test, the schema lookup
            // and the argument cast, and each is fully qualified so that none of them resolves to
            // java.util.Map.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.MapColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Map.class), (com.zalviren.carbon.model.entity.Map) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.SessionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Session.class), (com.zalviren.carbon.model.entity.Session) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.QrItemColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.QrItem.class), (com.zalviren.carbon.model.entity.QrItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.SessionExchangeColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.SessionExchange.class), (com.zalviren.carbon.model.entity.SessionExchange) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            // The proxy's column info type is nested in the realm-package proxy,
            // RealmFeaturedEventsRealmProxy.RealmFeaturedEventsColumnInfo, following the same path
            // rule as the entity classes.
            return clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.RealmFeaturedEventsColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class), (com.zalviren.carbon.model.realm.RealmFeaturedEvents) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.RealmMyEventsColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.realm.RealmMyEvents.class), (com.zalviren.carbon.model.realm.RealmMyEvents) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.MutedConversationColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.realm.MutedConversation.class), (com.zalviren.carbon.model.realm.MutedConversation) obj, update, cache, flags));
        }
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // Last branch. A SessionManager object, plain or proxy, gets here only after 33 failed
            // tests.
            return clazz.cast(io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.SessionManagerColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.provider.manager.session.SessionManager.class), (com.zalviren.carbon.provider.manager.session.SessionManager) obj, update, cache, flags));
        }
        // Reached for any resolved class outside the chain, such as a RealmObjectProxy whose
        // superclass is not listed.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Adds object to realm through its proxy's static insert and returns nothing. The caller
     * supplies cache, a RealmModel-to-Long map, which is passed on as the same object. There is no
     * update flag, so the caller picks between adding and updating by calling this method or
     * insertOrUpdate.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The branches form one if/else-if chain: exactly one proxy insert runs, or the final else
        // throws. No branch can run after another has matched.
        if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Exchange) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
            io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Badge) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.PropertyGroup) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Event) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.EventLocation) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Track) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.ItemExchange) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.SearchHistory) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
            io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Description) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Comment) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Connection) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            // AttendeeOrder is tested before Attendee, but the identity test means the order of
            // these two cannot send an object to the wrong proxy.
            io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.AttendeeOrder) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Attendee) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Announcement) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.WebItem) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Property) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.SocialAccount) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Component) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Region) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Meeting) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.User) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.MapRegion) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Item) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Account) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Filter) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Post) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            // An entity.Map object goes to MapRealmProxy here, not to any handling of
            // java.util.Map.
            io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Map) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Session) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.QrItem) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.SessionExchange) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insert(realm, (com.zalviren.carbon.model.realm.RealmFeaturedEvents) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insert(realm, (com.zalviren.carbon.model.realm.RealmMyEvents) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insert(realm, (com.zalviren.carbon.model.realm.MutedConversation) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // A SessionManager object, plain or proxy, resolves to SessionManager.class and ends
            // on this last branch.
            io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insert(realm, (com.zalviren.carbon.provider.manager.session.SessionManager) object, cache);
        } else {
            // As in copyOrUpdate, this is reached when the resolved class is unlisted, and nothing
            // is inserted.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection with at most two proxy calls: one single-object insert for the
     * first element, then one iterator-based insert for the remaining elements. No caller cache is
     * taken: one is made here and shared by both calls, so whatever the first call puts into it is
     * visible to the second.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator is used throughout. Because the first element is taken from it before
        // the second call, that call starts at the second element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null for an empty collection and is not read after this method returns.
        RealmModel object = null;
        // Sized to objects.size(). For 10 objects the HashMap rounds up to 16 buckets with a
        // threshold of 12. The map is allocated even for an empty collection, before the hasNext
        // test.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection skips everything below: no proxy is chosen, nothing is inserted, and
        // nothing is thrown, whatever the declared element type.
        if (iterator.hasNext()) {
            // The first element decides which proxy handles the whole collection.
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
                io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Exchange) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
                io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Badge) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
                io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.PropertyGroup) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
                io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Event) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
                io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.EventLocation) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
                io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Track) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
                io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.ItemExchange) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
                io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.SearchHistory) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
                io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Description) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
                io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Comment) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
                io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Connection) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
                io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.AttendeeOrder) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
                // Example: an Attendee first element is inserted singly here on the 13th test, and
                // the same clazz then picks AttendeeRealmProxy again for the iterator call below.
                io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Attendee) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
                io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Announcement) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
                io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.WebItem) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
                io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Property) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
                io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.SocialAccount) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
                io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Component) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
                io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Region) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
                io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Meeting) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
                io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.User) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
                io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.MapRegion) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
                io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Item) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
                io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Account) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
                io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Filter) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
                io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Post) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
                io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Map) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
                io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Session) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
                io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.QrItem) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
                io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.SessionExchange) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
                io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insert(realm, (com.zalviren.carbon.model.realm.RealmFeaturedEvents) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
                io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insert(realm, (com.zalviren.carbon.model.realm.RealmMyEvents) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
                io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insert(realm, (com.zalviren.carbon.model.realm.MutedConversation) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
                io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insert(realm, (com.zalviren.carbon.provider.manager.session.SessionManager) object, cache);
            } else {
                // Thrown before the second call, so an unlisted first element stops the whole
                // collection and no element is passed to the iterator-based insert.
                throw getMissingProxyClassException(clazz);
            }
            // Example: for [b1, b2, b3] of Badge, b1 went to BadgeRealmProxy.insert above, and
            // this block passes the iterator, standing at b2, to BadgeRealmProxy.insert(realm,
            // iterator, cache), which receives b2 and b3. A one-element collection skips this
            // block.
            if (iterator.hasNext()) {
                // clazz is the same value tested above, so this chain picks the same proxy. Later
                // elements are not examined here, and in a mixed collection every remaining
                // element goes to the first element's proxy.
                if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
                    io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
                    io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
                    io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
                    io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
                    io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
                    io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
                    io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
                    io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
                    io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
                    io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
                    io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
                    io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
                    io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
                    io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
                    io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
                    io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
                    io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
                    io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
                    io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
                    io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
                    io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
                    io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
                    io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
                    io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
                    io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
                    io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
                    io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
                    io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
                    io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insert(realm, iterator, cache);
                } else {
                    // The first chain already threw for any clazz it lacks, so execution reaches
                    // this line only if this chain lacks a class that the first chain has.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Routed like insert(Realm, RealmModel, Map), but each proxy's insertOrUpdate is called
     * instead of insert. The class is resolved the same way, a null obj fails at getClass(), and
     * the caller's cache is passed on as the same map object.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The branches are one else-if chain, so exactly one proxy's insertOrUpdate runs or the
        // final else throws.
        if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Exchange) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
            io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Badge) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.PropertyGroup) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Event) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.EventLocation) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Track) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.ItemExchange) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.SearchHistory) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
            io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Description) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Comment) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Connection) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.AttendeeOrder) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Attendee) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Announcement) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.WebItem) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Property) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.SocialAccount) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Component) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Region) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Meeting) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.User) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.MapRegion) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Item) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Account) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Filter) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Post) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Map) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            // entity.Session matches here on the 28th test. SessionManager, a different class in
            // another package, fails this test and falls through to the last branch.
            io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Session) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.QrItem) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.SessionExchange) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.realm.RealmFeaturedEvents) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.realm.RealmMyEvents) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.realm.MutedConversation) obj, cache);
        } else if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.provider.manager.session.SessionManager) obj, cache);
        } else {
            // An unlisted class throws here, and no proxy is called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, with the same two-call shape as the collection insert:
     * the first element singly, then the rest through the iterator, sharing one cache made here.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Same sizing rule as in the collection insert: for 3 objects the HashMap gets a 4-bucket
        // table with a threshold of 3.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // For an empty collection this method does nothing and does not throw.
        if (iterator.hasNext()) {
            // The first element decides which proxy handles the whole collection.
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
                io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Exchange) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
                io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Badge) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
                io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.PropertyGroup) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
                io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Event) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
                io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.EventLocation) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
                io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Track) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
                io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.ItemExchange) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
                io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.SearchHistory) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
                io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Description) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
                io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Comment) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
                io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Connection) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
                io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.AttendeeOrder) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
                // Example: a collection starting with an Attendee proxy resolves, through its
                // superclass, to entity.Attendee, and both calls go to AttendeeRealmProxy.
                io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Attendee) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
                io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Announcement) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
                io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.WebItem) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
                io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Property) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
                io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.SocialAccount) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
                io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Component) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
                io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Region) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
                io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Meeting) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
                io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.User) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
                io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.MapRegion) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
                io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Item) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
                io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Account) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
                io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Filter) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
                io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Post) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
                io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Map) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
                io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.Session) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
                io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.QrItem) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
                io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.entity.SessionExchange) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
                io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.realm.RealmFeaturedEvents) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
                io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.realm.RealmMyEvents) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
                io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.model.realm.MutedConversation) object, cache);
            } else if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
                io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insertOrUpdate(realm, (com.zalviren.carbon.provider.manager.session.SessionManager) object, cache);
            } else {
                // An unlisted first element throws here, before the iterator call below, so none
                // of the remaining elements is handed to a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // The iterator already stands past the first element. With one element this is false,
            // and the method ends after the single call.
            if (iterator.hasNext()) {
                // This tests the same clazz again, and no later element's class is checked. The
                // first element's proxy receives every remaining element.
                if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
                    io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
                    io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
                    io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
                    io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
                    io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
                    io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
                    io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
                    io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
                    io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
                    io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
                    io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
                    io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
                    io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
                    io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
                    io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
                    io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
                    io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
                    io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
                    io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
                    io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
                    io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
                    io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
                    io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
                    io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
                    io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
                    io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
                    io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
                    io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
                    io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
                    io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // This throw can run only if this chain lacks a class that the first chain
                    // matched.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates one object of clazz from an org.json JSONObject through that class's
     * proxy, passing update through unchanged. JSONException from the proxy reaches the caller
     * unchanged. clazz.cast returns null for a null result and throws ClassCastException for a
     * non-null value that is not an instance of clazz.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Guarded like createColumnInfo, so a rejected class fails before json is handed to any
        // proxy.
        checkClass(clazz);

        if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            // Example: clazz = entity.Exchange matches on the first test and returns
            // ExchangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update), typed as E.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            // Connection is matched on the 11th comparison. The JSON object goes only to
            // ConnectionRealmProxy, and no other proxy sees it.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            // The model Map class is fully qualified, so the JSON goes to MapRealmProxy and never
            // to anything related to java.util.Map.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // Last branch, after 33 failed tests. SessionManager JSON is handled only by its own
            // proxy.
            return clazz.cast(io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unlisted class throws before json is passed to any proxy.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of clazz from an android.util.JsonReader through that class's proxy. This
     * form has no update flag. The caller's reader itself is handed over, so whatever the proxy
     * reads advances it, and IOException from that reading reaches the caller unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException {
        // Guarded like the other class-taking methods. A rejected class fails before the reader is
        // touched.
        checkClass(clazz);

        if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            // Example: clazz = entity.Exchange gives
            // ExchangeRealmProxy.createUsingJsonStream(realm, reader), returned typed as E.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            // Attendee is matched on the 13th test, so the AttendeeOrder test just before it
            // cannot take an Attendee stream.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            // The model class Map again, fully qualified to keep it apart from java.util.Map.
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            return clazz.cast(io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // Last branch: a stream for SessionManager reaches its proxy after 33 failed tests.
            return clazz.cast(io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.createUsingJsonStream(realm, reader));
        }
        // An unlisted class throws without reading anything from the reader.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a standalone copy of realmObject from its proxy's createDetachedCopy, starting at
     * depth 0 and passing the caller's maxDepth and cache. The class comes from getSuperclass()
     * with no RealmObjectProxy test and no checkClass. A managed ExchangeRealmProxy resolves to
     * entity.Exchange, while a plain model object resolves to its own superclass, which matches no
     * branch unless one model class extends another.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null realmObject throws NullPointerException here, before any branch is tested.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            // 0 is the depth of the top object, and maxDepth bounds how far below it the proxy
            // goes. The (E) cast is unchecked because clazz is Class<?>, but clazz.cast still
            // checks that the copy is an instance of the model class.
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Exchange) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Badge.class)) {
            // Example: a managed Badge proxy has superclass entity.Badge, matches on the second
            // test, and BadgeRealmProxy.createDetachedCopy(obj, 0, maxDepth, cache) makes the
            // copy.
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_BadgeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Badge) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.PropertyGroup) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Event) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.EventLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Track) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.ItemExchange) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.SearchHistory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Description.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_DescriptionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Description) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Comment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Connection) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.AttendeeOrder) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            // An Attendee proxy's superclass is entity.Attendee, which the AttendeeOrder test
            // above does not match, so it reaches this branch on the 13th comparison.
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Attendee) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Announcement) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.WebItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Property) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.SocialAccount) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Component) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Region) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Meeting) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.User) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.MapRegion) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Item) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Account) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Filter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Post) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            // A managed Map proxy resolves to the model class Map, fully qualified here, and is
            // copied by MapRealmProxy.
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Map) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Session) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.QrItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.SessionExchange) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.realm.RealmFeaturedEvents) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.realm.RealmMyEvents) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.createDetachedCopy((com.zalviren.carbon.model.realm.MutedConversation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // Last branch, after 33 failed tests. The cache map is handed on as the caller's own
            // object.
            return (E) clazz.cast(io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.createDetachedCopy((com.zalviren.carbon.provider.manager.session.SessionManager) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass is not listed, for example a plain model object whose
        // superclass is not one of the model classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns true on every call. The answer depends on no argument or state, so changing it
     * changes the result for every caller at once.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
