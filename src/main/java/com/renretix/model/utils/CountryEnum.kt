package com.renretix.model.utils

const val ARGENTINA_CODE = "ar"
const val BOLIVIA_CODE = "bo"
const val CHILE_CODE = "cl"
const val COLOMBIA_CODE = "co"
const val COSTA_RICA_CODE = "cr"
const val ECUADOR_CODE = "ec"
const val EL_SALVADOR_CODE = "sv"
const val GUATEMALA_CODE = "gt"
const val HONDURAS_CODE = "hn"
const val NICARAGUA_CODE = "ni"
const val PANAMA_CODE = "pa"
const val PARAGUAY_CODE = "py"
const val PERU_CODE = "pe"
const val REPUBLICA_DOMINICANA_CODE = "do"
const val URUGUAY_CODE = "uy"
const val VENEZUELA_CODE = "ve"

/**
 * The countries the app serves, each with its short name (the code the backend and the
 * location repository use, lower case).
 */
enum class CountryEnum(val code: String) {
    URUGUAY(URUGUAY_CODE),
    ARGENTINA(ARGENTINA_CODE),
    CHILE(CHILE_CODE),
    PANAMA(PANAMA_CODE),
    PARAGUAY(PARAGUAY_CODE),
    BOLIVIA(BOLIVIA_CODE),
    PERU(PERU_CODE),
    COLOMBIA(COLOMBIA_CODE),
    ECUADOR(ECUADOR_CODE),
    REPUBLICA_DOMINICANA(REPUBLICA_DOMINICANA_CODE),
    VENEZUELA(VENEZUELA_CODE),
    EL_SALVADOR(EL_SALVADOR_CODE),
    COSTA_RICA(COSTA_RICA_CODE),
    GUATEMALA(GUATEMALA_CODE),
    HONDURAS(HONDURAS_CODE),
    NICARAGUA(NICARAGUA_CODE);

    companion object {
        /**
         * The country of a short name, in any case; null for an unknown or missing code.
         */
        @JvmStatic
        fun getEnum(code: String?): CountryEnum? = values().firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
