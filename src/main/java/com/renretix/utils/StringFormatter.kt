package com.renretix.utils

import com.renretix.models.extensions.capitalizeAllText as capitalizeAllTextExt
import com.renretix.models.extensions.capitalizeFirstOnly as capitalizeFirstOnlyExt
import com.renretix.models.extensions.capitalize as capitalizeExt
import com.renretix.models.extensions.removeSpaces as removeSpacesExt

/**
 * The string formatting of the legacy screens, as static calls over the string extensions.
 */
object StringFormatter {

    /** First letter upper case, the rest lower case. */
    @JvmStatic
    fun capitalize(text: String): String = text.capitalizeExt()

    /** Like [capitalize]; an empty text stays empty. */
    @JvmStatic
    fun capitalizeFirstOnly(text: String): String = if (text.isEmpty()) text else text.capitalizeFirstOnlyExt()

    /** Every word capitalized. */
    @JvmStatic
    fun capitalizeAllText(text: String): String = text.capitalizeAllTextExt()

    @JvmStatic
    fun removeSpaces(text: String): String = text.removeSpacesExt()
}
