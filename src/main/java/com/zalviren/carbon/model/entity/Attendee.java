/*
 * Stores an event attendee as a Realm object and lets list, search and "what's up" views use it as
 * an item. The id, component id, badges, ban flag, user and connection are persisted and mapped
 * from JSON through Gson names. The selection flags and list item type are marked @Ignore, so they
 * exist only on the in-memory instance. The component, event and connection are looked up on
 * demand from Realm rather than read from fields. Each lookup has one overload that takes the
 * caller's Realm and one that opens and closes the default Realm itself.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

import javax.annotation.Nullable;

@RealmClass
public class Attendee implements RealmModel, WhatsUpItem, AttendeeItem, GlobalSearchItem {

    /**
     * Used as the log tag when getUser finds no user.
     */
    @Ignore
    protected static final String TAG = Attendee.class.getSimpleName();

    @PrimaryKey
    private long id;
    @SerializedName("component_id")
    @Index
    private long componentId;
    /**
     * Both constructors start this as an empty RealmList, so a new instance never returns null
     * from getBadges.
     */
    private RealmList<Badge> badges;
    @SerializedName("is_banned")
    private boolean isBanned;
    private User user;
    private Connection connection;
    /**
     * Not persisted; both constructors default it to 2, and views change it through
     * setListItemType.
     */
    @Ignore
    private int listItemType;
    /**
     * These selection flags are in-memory UI state that Realm does not store.
     */
    @Ignore
    private boolean isSelectionActive;
    @Ignore
    private boolean isSelected;

    public Attendee() {
        badges = new RealmList<>();

        listItemType = 2;
    }

    public Attendee(long id) {
        this.badges = new RealmList<>();
        this.listItemType = 2;

        this.id = id;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean isSelectionActive() {
        return isSelectionActive;
    }

    @Override
    public void setSelectionActive(boolean selectionActive) {
        isSelectionActive = selectionActive;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    @Override
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    @Nullable
    public Component getComponent() {
        return ComponentHelper.getComponent(componentId);
    }

    @Override
    @Nullable
    public Component getComponent(Realm realm) {
        return ComponentHelper.getComponent(realm, componentId);
    }

    @Override
    public List<Badge> getBadges() {
        return badges;
    }

    /**
     * Copies the given badges into the existing RealmList, creating the list first if Realm left
     * it null. When ListUtils reports the argument as empty, nothing is cleared, so passing an
     * empty list keeps the previous badges.
     */
    public void setBadges(List<Badge> badges) {
        if (this.badges == null) {
            this.badges = new RealmList<>();
        }

        if (ListUtils.isListNotEmpty(badges)) {
            this.badges.clear();
            this.badges.addAll(badges);
        }
    }

    @Override
    public User getUser() {
        // A missing user is logged as an error, with a NullPointerException attached only for its
        // stack trace, and is not thrown; the caller gets User.getRawUser() instead.
        if (user == null) {
            Logger.e(TAG, "getUser() is called ",
                    new NullPointerException("user is null for this attendee : [" + getId() + "]"));
            return User.getRawUser();
        }

        return user;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public boolean isBanned() {
        return isBanned;
    }

    @Override
    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    /**
     * Reads the connection from Realm through getConnection, so the connection field plays no
     * part; with no stored connection the result is false, and isPending and isFriend follow the
     * same pattern.
     */
    @Override
    public boolean isSourceMyself() {
        Connection connection = getConnection();

        return connection != null && connection.isSourceMyself();
    }

    @Override
    public boolean isPending() {
        Connection connection = getConnection();

        return connection != null && connection.isPending();
    }

    /**
     * Looks up the connection for this attendee's user in the given Realm and returns null when
     * getUser yields null.
     */
    @Nullable
    private Connection getConnectionInternal(Realm realm) {
        User user = getUser();

        if (user != null) {
            return ConnectionHelper.getConnectionByUserId(realm, user);
        }

        return null;
    }

    @Nullable
    private Connection getConnectionInternal() {
        // try-with-resources closes the default Realm as soon as the lookup returns.
        try (Realm realm = Realm.getDefaultInstance()) {
            return getConnectionInternal(realm);
        }
    }

    @Override
    public boolean isFriend() {
        Connection connection = getConnection();

        return connection != null && connection.isFriend();
    }

    @Override
    public int getListItemType() {
        return listItemType;
    }

    @Override
    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    /**
     * Always queries Realm by user and does not read the value given to setConnection.
     */
    @Nullable
    public Connection getConnection() {
        return getConnectionInternal();
    }

    @Nullable
    public Connection getConnection(Realm realm) {
        return getConnectionInternal(realm);
    }

    /**
     * The value is kept only in the field, which toString prints; none of the connection getters
     * read it.
     */
    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * Resolves the event in two steps: first the Component whose id equals componentId, then that
     * component's getEvent; returns null when no such component is stored.
     */
    @Nullable
    private Event fetchEvent(Realm realm) {
        Component component = realm.where(Component.class)
                .equalTo("id", componentId)
                .findFirst();

        if (component != null) {
            return component.getEvent(realm);
        }

        return null;
    }

    public Event getEvent() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return fetchEvent(realm);
        }
    }

    @Nullable
    public Event getEvent(Realm realm) {
        return fetchEvent(realm);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only the id, so two instances with the same id are equal even when their
        // other fields differ.
        return obj instanceof Attendee && ((Attendee) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves; for example, id 42
        // hashes to 42, and id 4294967297 (high 1, low 1) hashes to 0.
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Attendee{" +
                "id=" + id +
                ", componentId=" + componentId +
                ", badges=" + (ListUtils.isListNotEmpty(badges) ? badges.toString() : null) +
                ", isBanned=" + isBanned +
                ", user=" + (user != null ? user.toString() : null) +
                ", connection=" + (connection != null ? connection.toString() : null) +
                ", listItemType=" + listItemType +
                ", isSelectionActive=" + isSelectionActive +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Fixed type codes; no instance field affects these values.
     */
    @Override
    public int getSearchItemType() {
        return 3;
    }

    @Override
    public int getWhatsUpType() {
        return 2;
    }
}
