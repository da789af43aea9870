/*
 * Parses a comma-separated latitude, longitude string into a pair, falling back to 0.0, 0.0. Also
 * builds icon UI models from image sources, with a trailing counter item.
 */
package com.renretix.shoplist.extensions

import com.renretix.shoplist.view.uimodels.IconUiModel

const val POINT_SEPARATOR = ","
const val POINT_COUNT_ATTR = 2
const val LAT_INDEX = 0
const val LNG_INDEX = 1
const val DEFAULT_LAT_LNG_VALUE = 0.0

/**
 * Only exactly two parts are parsed. " -34.9, -56.1 " yields (-34.9, -56.1), while "1,2,3" or
 * "a,b" keep the default pair.
 */
internal fun String.asLatLng(): Pair<Double, Double> {
    val value = this
        .split(POINT_SEPARATOR)
        .map {
            it.trim()
        }
    var doubles = DEFAULT_LAT_LNG_VALUE to DEFAULT_LAT_LNG_VALUE
    if (value.size == POINT_COUNT_ATTR) {
        try {
            doubles = (Pair(value[LAT_INDEX].toDouble(), value[LNG_INDEX].toDouble()))
        } catch (e: NumberFormatException) {
            /*
             Handled NumberFormatException cause the format
             of the string isn't the desired.
             */
        }
    }
    return doubles
}

/**
 * The counter is always appended. With five sources and maxItems 3 it reads +2, and with two
 * sources it reads +0.
 */
internal fun List<String>.asIconUiModel(maxItems: Int = 3): List<IconUiModel> {
    return this
        .take(maxItems)
        .map { icon ->
            IconUiModel(src = icon)
        }.let { iconUiModels ->
            iconUiModels + IconUiModel(number = "+${this.size - iconUiModels.size}")
        }
}

internal fun Pair<Double, Double>.isDefault(): Boolean {
    return first == DEFAULT_LAT_LNG_VALUE && second == DEFAULT_LAT_LNG_VALUE
}
