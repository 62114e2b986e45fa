package io.realm;

/**
 * Accessor pairs for the stored QrItem fields. componentId is the primary key; qrImage holds the
 * encoded QR bitmap as text.
 */
public interface com_zalviren_carbon_model_entity_QrItemRealmProxyInterface {
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public long realmGet$eventId();
    public void realmSet$eventId(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$qrImage();
    public void realmSet$qrImage(String value);
}
