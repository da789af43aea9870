/*
 * Resolves the active search location from a LocationDataLocalDataSource. lastSearchTpe chooses
 * the source that supplies latitude, longitude, the "lat,lng" point string or a presence check:
 * the device coordinates, the saved home address, the entered street or the search area. A null
 * lastSearchTpe gives 0.0 coordinates and a null point. A missing source falls back to 0.0 or
 * "0.0,0.0".
 */
package com.renretix.models.location

import com.renretix.models.enums.SearchType
import com.renretix.models.location.datasources.LocationDataLocalDataSource

object PointUtils {
    private const val DEFAULT_NO_COORDINATES = "0.0,0.0"

    /**
     * A null result from any branch, such as a missing homeAddress under SAVED_ADDRESS, falls
     * through to the trailing elvis and becomes 0.0.
     */
    fun getCurrentLatitude(dataSource: LocationDataLocalDataSource): Double {
        if (dataSource.lastSearchTpe == null) return 0.toDouble()
        return when (dataSource.lastSearchTpe) {
            // NONE uses the device-coordinate branch here, while in getPoint it reaches else,
            // which builds the same string.
            SearchType.CURRENT_LOCATION, SearchType.NONE -> dataSource.latitude
            SearchType.SAVED_ADDRESS -> dataSource.homeAddress?.latitude?.toDouble()
            SearchType.ENTERED_STREET -> dataSource.enteredStreet?.latitude?.toDouble()
            SearchType.AREA -> dataSource.searchArea?.selectedLatitude?.toDouble()
            else -> 0.toDouble()
        } ?: 0.toDouble()
    }

    fun getCurrentLongitude(dataSource: LocationDataLocalDataSource): Double {
        if (dataSource.lastSearchTpe == null) return 0.toDouble()
        return when (dataSource.lastSearchTpe) {
            SearchType.CURRENT_LOCATION, SearchType.NONE -> dataSource.longitude
            SearchType.SAVED_ADDRESS -> dataSource.homeAddress?.longitude?.toDouble()
            SearchType.ENTERED_STREET -> dataSource.enteredStreet?.longitude?.toDouble()
            SearchType.AREA -> dataSource.searchArea?.selectedLongitude?.toDouble()
            else -> 0.toDouble()
        } ?: 0.toDouble()
    }

    fun getPoint(dataSource: LocationDataLocalDataSource): String? {
        if (dataSource.lastSearchTpe == null) return null
        return when (dataSource.lastSearchTpe) {
            // Builds the point from the raw doubles, so 52.1 and 4.3 give "52.1,4.3".
            SearchType.CURRENT_LOCATION -> "${dataSource.latitude},${dataSource.longitude}"
            SearchType.SAVED_ADDRESS -> dataSource.homeAddress?.point ?: DEFAULT_NO_COORDINATES
            SearchType.ENTERED_STREET -> dataSource.enteredStreet?.point ?: DEFAULT_NO_COORDINATES
            SearchType.AREA -> dataSource.searchArea?.point ?: DEFAULT_NO_COORDINATES
            else -> "${dataSource.latitude},${dataSource.longitude}"
        }
    }

    fun hasPoint(dataSource: LocationDataLocalDataSource): Boolean {
        return when (dataSource.lastSearchTpe) {
            // Either coordinate at exactly 0.0 counts as no point. NONE and a null lastSearchTpe
            // both reach else and return false.
            SearchType.CURRENT_LOCATION -> dataSource.latitude != 0.0 && dataSource.longitude != 0.0
            SearchType.SAVED_ADDRESS -> {
                dataSource.homeAddress?.hasPoint() ?: false
            }

            SearchType.ENTERED_STREET -> {
                dataSource.enteredStreet?.hasPoint() ?: false
            }

            SearchType.AREA -> {
                dataSource.searchArea?.hasPoint() ?: false
            }

            else -> false
        }
    }
}
