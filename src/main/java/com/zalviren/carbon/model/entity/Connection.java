/*
 * Represents a stored connection between a source and a target user, persisted by Realm and filled
 * by Gson, and also serves as an AttendeeItem row in lists. Relationship state lives in one status
 * string. isPending and isFriend read it, while setPending and setFriend rewrite it and try to
 * keep the other flag's current answer. isSourceMyself and isFriend compare against the session
 * user, fetched from the application component on every call. The meeting and exchange lists drive
 * hasMeeting, hasNote and isBookmarked.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.core.CarbonApp;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@SuppressWarnings("unused")
@RealmClass
public class Connection implements RealmModel, AttendeeItem {

    @Ignore
    protected static final String TAG = "Connection";

    /**
     * Sole basis of equals and hashCode.
     */
    @PrimaryKey
    private long id;
    private String status;
    @SerializedName("source_id")
    @Index
    private long sourceId;
    @SerializedName("target_id")
    @Index
    private long targetId;
    @SerializedName("connected_at")
    private long connectedAt;

    private User user;
    private RealmList<Meeting> meetings;
    private RealmList<Exchange> exchanges;

    @Ignore
    private int listItemType;
    @Ignore
    private boolean isSelected;
    @Ignore
    private boolean isSelectionActive;

    public Connection() {
        // Lists start empty rather than null, so the getters and the set methods can work on them
        // directly.
        this.meetings = new RealmList<>();
        this.exchanges = new RealmList<>();

        // New connections default to list item type 2 with selection enabled.
        this.listItemType = 2;
        this.isSelectionActive = true;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getConnectedAt() {
        return connectedAt;
    }

    public void setConnectedAt(long connectedAt) {
        this.connectedAt = connectedAt;
    }

    @Override
    public User getUser() {
        // A missing user is logged with a NullPointerException that carries the connection id. It
        // is then replaced by User.getRawUser(), so callers are not handed null.
        if (user == null) {
            Logger.e(TAG, "getUser() is called ", new NullPointerException("user is null for this connection : [" + getId() + "]"));
            return User.getRawUser();
        }
        return user;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    public List<Meeting> getMeetings() {
        return meetings;
    }

    public void setMeetings(List<Meeting> meetings) {
        // Recreates the list if it is null before copying into it.
        if (this.meetings == null) {
            this.meetings = new RealmList<>();
        }

        // Null or empty input leaves the current meetings untouched. Only a non-empty list
        // replaces the contents, by clearing and then adding all.
        if (ListUtils.isListNotEmpty(meetings)) {
            this.meetings.clear();
            this.meetings.addAll(meetings);
        }
    }

    public List<Exchange> getExchanges() {
        return exchanges;
    }

    public void setExchanges(List<Exchange> exchanges) {
        if (this.exchanges == null) {
            this.exchanges = new RealmList<>();
        }

        // Same rule as setMeetings: only a non-empty list replaces the exchanges.
        if (ListUtils.isListNotEmpty(exchanges)) {
            this.exchanges.clear();
            this.exchanges.addAll(exchanges);
        }
    }

    @Override
    public boolean isSourceMyself() {
        User sessionUser = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        // Returns false when no session user is available.
        return sessionUser != null && sessionUser.getId() == sourceId;
    }

    @Override
    public boolean isPending() {
        return TextUtilsFrame.isNotEmpty(status) && "pending".equals(status);
    }

    public void setPending(boolean pending) {
        // Passing false keeps "accepted" if isFriend still holds and otherwise clears status to
        // "". So "accepted" stays "accepted", while "pending" becomes "".
        status = pending ? "pending" : (isFriend() ? "accepted" : "");
    }

    @Override
    public boolean isFriend() {
        User user = getUser();
        if (user != null) {
            User sessionUser = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
            // A connection whose user is the session user is never reported as a friend, whatever
            // its status.
            if (sessionUser != null && user.equals(sessionUser)) {
                return false;
            }
        }
        return TextUtilsFrame.isNotEmpty(status) && "accepted".equals(status);
    }

    public void setFriend(boolean friend) {
        // Passing false keeps "pending" if the connection was pending and otherwise clears status.
        // For example, "accepted" becomes "".
        status = friend ? "accepted" : (isPending() ? "pending" : "");
    }

    @Override
    public int getListItemType() {
        return listItemType;
    }

    @Override
    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    @Override
    public boolean isBanned() {
        // Connections are never banned, and setBanned ignores its argument to match.
        return false;
    }

    @Override
    public void setBanned(boolean banned) {
        // do nothing
    }

    @Override
    public List<Badge> getBadges() {
        // Returns null, not an empty list, so callers must check for null.
        return null;
    }

    public boolean hasMeeting() {
        return ListUtils.isListNotEmpty(getMeetings());
    }

    public boolean hasNote() {
        // One exchange whose note is not blank after trimming is enough. Null exchanges are
        // skipped.
        List<Exchange> exchanges = getExchanges();
        if (ListUtils.isListNotEmpty(exchanges)) {
            int size = exchanges.size();
            for (int i = 0; i < size; i++) {
                Exchange exchange = exchanges.get(i);
                if (exchange != null && TextUtilsFrame.isNotEmptyTrimmed(exchange.getNote()))
                    return true;
            }
        }
        return false;
    }

    public boolean isBookmarked() {
        List<Exchange> exchanges = getExchanges();
        if (ListUtils.isListNotEmpty(exchanges)) {
            int size = exchanges.size();
            for (int i = 0; i < size; i++) {
                // Returns true as soon as any non-null exchange is a bookmark.
                Exchange exchange = exchanges.get(i);
                if (exchange != null && exchange.isBookmark())
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Connection && ((Connection) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        // Empty lists and a null user print as null rather than as "[]".
        return "Connection{" +
                "id=" + id +
                ", status='" + status + '\'' +
                ", sourceId=" + sourceId +
                ", targetId=" + targetId +
                ", connectedAt=" + connectedAt +
                ", user=" + (user != null ? user.toString() : null) +
                ", meetings=" + (ListUtils.isListNotEmpty(meetings) ? meetings.toString() : null) +
                ", exchanges=" + (ListUtils.isListNotEmpty(exchanges) ? exchanges.toString() : null) +
                ", listItemType=" + listItemType +
                ", isSelectionActive=" + isSelectionActive +
                ", isSelected=" + isSelected +
                '}';
    }
}
