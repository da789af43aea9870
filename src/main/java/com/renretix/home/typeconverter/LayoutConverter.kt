/*
 * Room type converter that stores a Layout as its value string and reads it back.
 */
package com.renretix.home.typeconverter

import androidx.room.TypeConverter
import com.renretix.home.enums.Layout
import java.util.Locale

object LayoutConverter {
    @TypeConverter
    fun toLayout(type: String): Layout {
        val layout: Layout
        // Both sides are lowercased with the default locale, so matching ignores case; any
        // unmatched string, such as "grid", becomes CAROUSEL.
        layout = when (type.lowercase(Locale.getDefault())) {
            Layout.STANDARD.value.lowercase(Locale.getDefault()) -> {
                Layout.STANDARD
            }

            Layout.CAROUSEL.value.lowercase(Locale.getDefault()) -> {
                Layout.CAROUSEL
            }

            else -> {
                Layout.CAROUSEL
            }
        }
        return layout
    }

    @TypeConverter
    fun toString(type: Layout): String {
        return type.value
    }
}
