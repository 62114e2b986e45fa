/*
 * Stores a Realm entity that holds a code string and a QR image string for one component, keyed by
 * component id and indexed by event id, with JSON field names mapped for Gson; equality and
 * hashing use only the component id.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class QrItem implements RealmModel, com_zalviren_carbon_model_entity_QrItemRealmProxyInterface {

    /**
     * Gson reads it from component_id; because it is the primary key, at most one QrItem exists
     * per component in a Realm.
     */
    @SerializedName("component_id")
    @PrimaryKey
    private long componentId;

    /**
     * Indexed so that queries filtering on event id avoid a full scan; several items may share one
     * event.
     */
    @SerializedName("event_id")
    @Index
    private long eventId;

    private String code;
    private String qrImage;

    /**
     * Lets a managed proxy load its context before any accessor runs; unmanaged instances skip
     * this step.
     */
    public QrItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getComponentId() {
        return realmGet$componentId();
    }

    public void setComponentId(long componentId) {
        realmSet$componentId(componentId);
    }

    public long getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(long eventId) {
        realmSet$eventId(eventId);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getQrImage() {
        return realmGet$qrImage();
    }

    public void setQrImage(String qrImage) {
        realmSet$qrImage(qrImage);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof QrItem) {
            QrItem toCompare = (QrItem) obj;
            return toCompare.getComponentId() == getComponentId();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same folding as Long.hashCode, so items with equal component ids hash alike;
        // for example, 5 gives 5 ^ 0 = 5.
        long componentId = getComponentId();
        return (int) (componentId ^ (componentId >>> 32));
    }

    /**
     * Plain field accessors that a managed proxy replaces with database reads and writes.
     */
    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public long realmGet$componentId() {
        return componentId;
    }

    @Override
    public long realmGet$eventId() {
        return eventId;
    }

    @Override
    public String realmGet$qrImage() {
        return qrImage;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$componentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public void realmSet$eventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$qrImage(String qrImage) {
        this.qrImage = qrImage;
    }

}
