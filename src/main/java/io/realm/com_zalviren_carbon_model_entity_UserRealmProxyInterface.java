/*
 * Declares the Realm accessors for a stored user. It covers profile strings, an isGhost flag,
 * place fields, a token and a RealmList of linked Account objects. Two properties,
 * realmAttendeeList and realmConnectionList, are RealmResults with getters only, so they can be
 * read but not assigned through this interface.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Connection;

public interface com_zalviren_carbon_model_entity_UserRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$bio();
    public void realmSet$bio(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public String realmGet$info();
    public void realmSet$info(String value);
    public boolean realmGet$isGhost();
    public void realmSet$isGhost(boolean value);
    /**
     * placeId and placeAddress are two separate strings, so updating one does not change the
     * other.
     */
    public String realmGet$placeId();
    public void realmSet$placeId(String value);
    public String realmGet$placeAddress();
    public void realmSet$placeAddress(String value);
    /**
     * RealmResults is the type Realm uses for query results and backlink collections. No setter is
     * declared for this list or the next one, so their contents come from other stored objects
     * rather than from writes on the user.
     */
    public RealmResults<Attendee> realmGet$realmAttendeeList();
    public RealmResults<Connection> realmGet$realmConnectionList();
    public String realmGet$token();
    public void realmSet$token(String value);
    /**
     * accounts is a settable list of linked Account objects, unlike the two read-only result
     * collections above it.
     */
    public RealmList<Account> realmGet$accounts();
    public void realmSet$accounts(RealmList<Account> value);
}
