/*
 * Turns a business type string into display text. It first looks up a string resource named after
 * the lowercased type, and if that lookup gives null it falls back to the type itself with only
 * its first letter capitalized.
 */
package com.renretix.search.suggestions.presentation.utilities

import android.content.Context
import com.renretix.search.extensions.getTextFromResourceName
import java.util.Locale
import kotlin.ExperimentalStdlibApi

@ExperimentalStdlibApi
class BusinessTextProvider {

    fun getTextFor(context: Context, businessType: String) =
        context.getTextFromResourceName((businessType).lowercase(Locale.ENGLISH))
            ?: businessType.upperCaseFirstCharacter()


    /**
     * For example, "PHARMACY" becomes "pharmacy" and then "Pharmacy". An empty string is returned
     * empty.
     */
    private fun String.upperCaseFirstCharacter(): String {
        var returnValue = this.lowercase(Locale.ENGLISH)

        if (!returnValue.isNullOrEmpty()) {
            returnValue = returnValue[0].uppercaseChar() + returnValue.substring(1)
        }
        return returnValue
    }
}
