/*
 * Builds map style options from the id of a JSON raw resource.
 */
package com.renretix.location.utils

import androidx.annotation.RawRes
import com.renretix.commons.location.maps.model.MapStyleOptions

interface MapStyleOptionCreator {
    fun createMapStyleOption(@RawRes jsonRawValue: Int): MapStyleOptions
}
