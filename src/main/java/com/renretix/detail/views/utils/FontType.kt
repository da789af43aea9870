/*
 * Holds the named fonts as string keys paired with font resource ids. Lookups by key go through a
 * map that is built from every constant.
 */
package com.renretix.detail.views.utils

import androidx.annotation.FontRes
import com.renretix.detail.R

enum class FontType(
    val key: String,
    @FontRes
    val font: Int
) {
    LATO_BOLD("Lato-Bold",R.font.lato_bold,),
    MULI_SEMIBOLD("Muli-SemiBold",R.font.muli_semi_bold,),
    MULI_EXTRABOLD("Muli-ExtraBold",R.font.muli_extra_bold),
    LATO_REGULAR("Lato-Regular", R.font.lato_regular);

    companion object {
        private val fonts: Map<String, FontType> = values().associateBy { it.key }
        /**
         * A key with no match, including a mistyped one, returns LATO_REGULAR instead of null.
         */
        fun getFont(key: String) = fonts[key] ?: LATO_REGULAR
    }
}
