/*
 * Persists the selected city, area and country through LocalPersistence, one serialized file per
 * property. The Context is fetched from PeyaKoinJavaComponent when an instance is created, so it
 * must be available by then.
 */
package com.renretix.models.location.datasources

import android.content.Context
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country

class LocationPreferences {

    companion object {
        /**
         * These strings are the file names. Renaming one leaves data saved under the old name
         * unread.
         */
        private const val AREA_OBJECT = "renretix_area"
        private const val CITY_OBJECT = "renretix_city"
        private const val COUNTRY_OBJECT = "renretix_country"
    }

    private val context = PeyaKoinJavaComponent.get(Context::class.java)
    private val localPersistence: LocalPersistence = LocalPersistence(context)

    //REGION city
    var city: City?
        get() = getObject(CITY_OBJECT)
        set(value) {
            setObject(CITY_OBJECT, value)
        }

    // REGION area
    var area: Area?
    get() = getObject(AREA_OBJECT)
    set(value) {
        setObject(AREA_OBJECT, value)
    }

    //Region country
    var country: Country?
        get() = getObject(COUNTRY_OBJECT)
        set(value) {
            setObject(COUNTRY_OBJECT, value)
        }

    /**
     * No type check happens here. The declared type of the calling property decides T, and the
     * cast is unchecked.
     */
    private fun <T> getObject(filename: String?): T? {
        return localPersistence.readObjectFromFile(filename)
    }

    /**
     * A null value is still written, replacing the file's previous contents.
     */
    private fun <T> setObject(filename: String?, value: T?) {
        localPersistence.writeObjectToFile(value, filename)
    }
}
