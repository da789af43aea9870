/*
 * Room calls these functions to write the enum column and read it back; the reverse lookup scans
 * the constants, so "channel" reads as CHANNEL and an unknown key throws NoSuchElementException.
 */
package com.renretix.tracking.storage.converter

import androidx.room.TypeConverter
import com.renretix.tracking.core.ExternalProperty

/**
 * Stores an ExternalProperty as its property key.
 */
class ExternalPropertyConverter {
    @TypeConverter
    fun fromExternalProperty(externalProperty: ExternalProperty): String = externalProperty.property

    @TypeConverter
    fun toExternalProperty(property: String): ExternalProperty =
        ExternalProperty.values().first { it.property == property }
}
