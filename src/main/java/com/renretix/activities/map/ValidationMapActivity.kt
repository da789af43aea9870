/*
 * Each companion getIntent overload puts a different set of extras under the companion's keys, and
 * placeToConfirm reads them back by those same keys into one line of text. When the user confirms,
 * the activity returns RESULT_OK with a copy of every incoming extra.
 */
package com.renretix.activities.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.renretix.R
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street
import com.renretix.models.models.utils.Location

/**
 * The legacy validation map (the location flows' gotoValidationMap, request code 103), as a plain
 * stand-in: no map is drawn here (a map renderer is not rebuilt). It shows the place it was opened
 * for (an area, a point, an address, streets or an entered street, in its city) and answers
 * RESULT_OK when the user confirms it, RESULT_CANCELED when they go back.
 */
class ValidationMapActivity : BaseInitializedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validation_map)
        findViewById<TextView>(R.id.validation_map_place).text = placeToConfirm()
        findViewById<TextView>(R.id.validation_map_confirm).setOnClickListener {
            // putExtras(intent) copies the launching intent's extras into the result, so the
            // caller gets back the same area, location, address or streets it sent.
            setResult(Activity.RESULT_OK, Intent().putExtras(intent))
            finish()
        }
    }

    private fun placeToConfirm(): String {
        // The first non-null source wins, in this order: address, area, location, entered street,
        // then streets. An intent with both an area and streets shows only the area's name, and
        // the streets are used only when the area is null. A location is shown as "latitude,
        // longitude".
        val place = (intent.getSerializableExtra(ADDRESS) as Address?)?.toDoorNumberAddressString()
            ?: (intent.getSerializableExtra(AREA) as Area?)?.name
            ?: intent.getParcelableExtra<Location>(LOCATION)?.let { "${it.latitude}, ${it.longitude}" }
            ?: intent.getStringExtra(ENTERED_STREET)
            ?: (intent.getSerializableExtra(STREETS) as ArrayList<*>?)?.joinToString { (it as Street).name.orEmpty() }
        // The city is added after the place whichever source supplied the place, and the country
        // extra is not part of the text.
        val city = (intent.getSerializableExtra(CITY) as City?)?.name
        // Null or empty parts are dropped before joining. Area "Centro" with city "Lima" gives
        // "Centro, Lima", and with neither a place nor a city the text is empty.
        return listOfNotNull(place, city).filter { it.isNotEmpty() }.joinToString(", ")
    }

    companion object {
        const val AREA = "area"
        const val LOCATION = "location"
        const val COUNTRY = "country"
        const val CITY = "city"
        const val ADDRESS = "address"
        const val STREETS = "streets"
        const val ENTERED_STREET = "entered_street"
        const val MAP_TRACKING_ORIGIN = "map_tracking_origin"

        /**
         * Every overload starts here, so each intent carries the tracking origin, which may be
         * null.
         */
        private fun intent(activity: Activity, origin: MapTrackingOrigin?) =
            Intent(activity, ValidationMapActivity::class.java).putExtra(MAP_TRACKING_ORIGIN, origin)

        @JvmStatic
        fun getIntent(activity: Activity, area: Area?, origin: MapTrackingOrigin?): Intent =
            intent(activity, origin).putExtra(AREA, area)

        @JvmStatic
        fun getIntent(activity: Activity, location: Location?, origin: MapTrackingOrigin?): Intent =
            intent(activity, origin).putExtra(LOCATION, location)

        @JvmStatic
        fun getIntent(activity: Activity, country: Country?, city: City?, address: Address?, origin: MapTrackingOrigin?): Intent =
            intent(activity, origin).putExtra(COUNTRY, country).putExtra(CITY, city).putExtra(ADDRESS, address)

        @JvmStatic
        fun getIntent(activity: Activity, country: Country?, city: City?, area: Area?, streets: ArrayList<Street>?, origin: MapTrackingOrigin?): Intent =
            intent(activity, origin).putExtra(COUNTRY, country).putExtra(CITY, city).putExtra(AREA, area).putExtra(STREETS, streets)

        /**
         * Unlike the other overloads, this one takes a non-null country.
         */
        @JvmStatic
        fun getIntent(activity: Activity, country: Country, city: City?, enteredStreet: String?, origin: MapTrackingOrigin?): Intent =
            intent(activity, origin).putExtra(COUNTRY, country).putExtra(CITY, city).putExtra(ENTERED_STREET, enteredStreet)
    }
}
