/*
 * Declares the Realm accessor pairs for a stored post. The post refers to its component and its
 * author as long ids, and carries caption and picture URL text and an isReporting flag. Its likes
 * and comments are held as two lists.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Comment;

public interface com_zalviren_carbon_model_entity_PostRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public long realmGet$attendeeId();
    public void realmSet$attendeeId(long value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public String realmGet$caption();
    public void realmSet$caption(String value);
    /**
     * Likers are kept as bare long ids, while comments are linked Comment objects. Resolving a
     * liker therefore needs a lookup by id, but a comment is reached directly from the list.
     */
    public RealmList<Long> realmGet$likerIds();
    public void realmSet$likerIds(RealmList<Long> value);
    public RealmList<Comment> realmGet$comments();
    public void realmSet$comments(RealmList<Comment> value);
    public boolean realmGet$isReporting();
    public void realmSet$isReporting(boolean value);
}
