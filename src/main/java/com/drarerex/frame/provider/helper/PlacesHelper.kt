/*
 * Launches the Places autocomplete screen for a result and turns its reply into a Place. The
 * one-argument openPlacesActivity builds a fullscreen builder limited to regions that asks for ID,
 * name and address, then hands it to the two-argument overload. That overload adds two color
 * extras and starts the activity under a fixed request code. The host activity must pass its
 * onActivityResult values to isPlaceAutoCompleteResult or getPlace, which match against that same
 * code.
 */
package com.drarerex.frame.provider.helper

import android.app.Activity
import android.content.Intent

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.drarerex.frame.R

import java.util.Arrays

class PlacesHelper private constructor() {

    companion object {
        private const val STAG = "PlacesHelper"
        /**
         * Shared by the launch and by both result checks; a result under any other code is never
         * decoded here.
         */
        private const val PLACE_AUTOCOMPLETE_REQUEST_CODE = 2000

        fun openPlacesActivity(activity: Activity) {
            val placesFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS
            )
            val intentBuilder = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placesFields)
                .setTypeFilter(TypeFilter.REGIONS)

            openPlacesActivity(activity, intentBuilder)
        }

        fun openPlacesActivity(activity: Activity, intentBuilder: Autocomplete.IntentBuilder) {
            try {
                val intent = intentBuilder.build(activity)
                intent.putExtra("primary_color", ResourceHelper.getColorIntById(R.color.places_ui_default_primary))
                intent.putExtra("primary_color_dark",
                    ResourceHelper.getColorIntById(R.color.places_ui_default_primary_dark))
                activity.startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE)
            } catch (e: GooglePlayServicesRepairableException) {
                BreadcrumbHelper.e(STAG, "onEditLocationClick: ", e)
            } catch (e: GooglePlayServicesNotAvailableException) {
                BreadcrumbHelper.e(STAG, "onEditLocationClick: ", e)
            }
        }

        fun isPlaceAutoCompleteResult(requestCode: Int): Boolean {
            return PLACE_AUTOCOMPLETE_REQUEST_CODE == requestCode
        }

        /**
         * Returns a place only when the request code matches and the result is RESULT_OK. A
         * canceled or failed result logs its status code and returns null, as does a different
         * request code or any exception thrown while reading the intent.
         */
        fun getPlace(requestCode: Int, resultCode: Int, data: Intent): Place? {
            try {
                if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
                    if (resultCode == Activity.RESULT_OK) {
                        return Autocomplete.getPlaceFromIntent(data)
                    } else {
                        val status = Autocomplete.getStatusFromIntent(data)
                        Logger.d(STAG, "onActivityResult: ${status.statusCode}")
                    }
                }
            } catch (e: Exception) {
                BreadcrumbHelper.e(STAG, "onActivityResult: ", e)
            }

            return null
        }
    }
}
