// Stand-in for the Google Places SDK (not available here): a place as the autocomplete stand-in
// returns it, made from what the user typed.
package com.google.android.libraries.places.api.model;

/**
 * A place with the fields the app asks for: id, name and address.
 */
public class Place {

    /**
     * Fields a caller can ask the autocomplete for.
     */
    public enum Field {
        ID, NAME, ADDRESS
    }

    private final String id;
    private final String name;
    private final String address;

    public Place(String id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
