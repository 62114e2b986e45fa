// Stand-in for the Google Places SDK (not available here): the autocomplete intent opens
// AutocompleteActivity (a stand-in screen where the user types a place) and reads the place it
// returns.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    static final String EXTRA_PLACE_ID = "places_stand_in_place_id";
    static final String EXTRA_PLACE_NAME = "places_stand_in_place_name";
    static final String EXTRA_PLACE_ADDRESS = "places_stand_in_place_address";
    static final String EXTRA_TYPE_FILTER = "places_stand_in_type_filter";

    private Autocomplete() {
    }

    /**
     * The place in a RESULT_OK result of AutocompleteActivity.
     */
    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_PLACE_ID), intent.getStringExtra(EXTRA_PLACE_NAME),
                intent.getStringExtra(EXTRA_PLACE_ADDRESS));
    }

    /**
     * The status of a result that is not RESULT_OK: the user cancelled.
     */
    public static Status getStatusFromIntent(Intent intent) {
        return new Status(CommonStatusCodes.CANCELED);
    }

    public static class IntentBuilder {

        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private TypeFilter typeFilter;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            if (typeFilter != null) {
                intent.putExtra(EXTRA_TYPE_FILTER, typeFilter.name());
            }
            return intent;
        }
    }

    /**
     * Result of AutocompleteActivity for the typed text: the text is the place's name and address,
     * and its id is made from it.
     */
    static Intent resultFor(String text) {
        String trimmed = text.trim();
        return new Intent()
                .putExtra(EXTRA_PLACE_ID, "local:" + trimmed.toLowerCase().replaceAll("\\s+", "-"))
                .putExtra(EXTRA_PLACE_NAME, trimmed)
                .putExtra(EXTRA_PLACE_ADDRESS, trimmed);
    }

    static int resultCodeFor(String text) {
        return text.trim().isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
    }
}
