/*
 * Picks the document validator for a country code. The code is lowercased, then matched against
 * fixed codes and BOLIVIA_CODE, and unmatched codes get the default validator. Every validator is
 * injected, so each call returns a shared instance.
 */
package com.renretix.utils.documentvalidate

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.model.utils.BOLIVIA_CODE
import java.util.Locale

class DocumentValidateStrategy(
    private val documentValidateEcuador: DocumentValidateEcuador,
    private val documentValidateColombia: DocumentValidateColombia,
    private val documentValidateRepublicaDominicana: DocumentValidateRepublicaDominicana,
    private val documentValidateBolivia: DocumentValidateBolivia,
    private val documentValidateDefault: DocumentValidateDefault

) : PeyaKoinComponent {

    fun getStrategy(countryCode: String): DocumentValidateStrategyInterface {
        return when (countryCode.lowercase(Locale.getDefault())) {
            "ec" -> documentValidateEcuador
            "co" -> documentValidateColombia
            BOLIVIA_CODE -> documentValidateBolivia
            "do" -> documentValidateRepublicaDominicana
            else -> documentValidateDefault
        }
    }
}
