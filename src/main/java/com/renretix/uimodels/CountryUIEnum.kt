/*
 * Ties each supported country to a flag drawable, a location prompt string and its CountryEnum
 * entry. The companion functions take a country code string, resolve it with CountryEnum.getEnum,
 * and map the result to a CountryUIEnum entry or to drawable and string resource ids. Codes that
 * resolve to nothing, and countries without a specific mapping, fall back to null, 0 or a default
 * string resource, which three of the functions let callers supply.
 */
package com.renretix.uimodels

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renretix.R
import com.renretix.model.utils.CountryEnum

/**
 * drawableRes and placeholderStrRes are annotated as resource ids so that lint can check how they
 * are used; countryEntry links each UI entry to the model enum that getByCode matches on.
 */
enum class CountryUIEnum(
    @DrawableRes val drawableRes: Int,
    @StringRes val placeholderStrRes: Int,
    val countryEntry: CountryEnum
) {
    URUGUAY(
        R.drawable.ic_flag_uy,
        R.string.uy_home_enter_location_where_are_you,
        CountryEnum.URUGUAY
    ),
    ARGENTINA(
        R.drawable.ic_flag_ar,
        R.string.ar_home_enter_location_where_are_you,
        CountryEnum.ARGENTINA
    ),
    CHILE(
        R.drawable.ic_flag_cl,
        R.string.cl_home_enter_location_where_are_you,
        CountryEnum.CHILE
    ),
    PANAMA(
        R.drawable.ic_flag_pa,
        R.string.pa_home_enter_location_where_are_you,
        CountryEnum.PANAMA
    ),
    PARAGUAY(
        R.drawable.ic_flag_py,
        R.string.py_home_enter_location_where_are_you,
        CountryEnum.PARAGUAY
    ),
    BOLIVIA(
        R.drawable.ic_flag_bo,
        R.string.bo_home_enter_location_where_are_you,
        CountryEnum.BOLIVIA
    ),
    PERU(
        R.drawable.ic_flag_pe,
        R.string.pe_home_enter_location_where_are_you,
        CountryEnum.PERU
    ),
    COLOMBIA(
        R.drawable.ic_flag_co,
        R.string.co_home_enter_location_where_are_you,
        CountryEnum.COLOMBIA
    ),
    ECUADOR(
        R.drawable.ic_flag_ec,
        R.string.ec_home_enter_location_where_are_you,
        CountryEnum.ECUADOR
    ),
    DOMINICANA(
        R.drawable.ic_flag_do,
        R.string.do_home_enter_location_where_are_you,
        CountryEnum.REPUBLICA_DOMINICANA
    ),
    VENEZUELA(
        R.drawable.ic_flag_ve,
        R.string.ve_home_enter_location_where_are_you,
        CountryEnum.VENEZUELA
    ),
    EL_SALVADOR(
        R.drawable.ic_flag_sv,
        R.string.sv_home_enter_location_where_are_you,
        CountryEnum.EL_SALVADOR
    ),
    COSTA_RICA(
        R.drawable.ic_flag_cr,
        R.string.cr_home_enter_location_where_are_you,
        CountryEnum.COSTA_RICA
    ),
    GUATEMALA(
        R.drawable.ic_flag_gt,
        R.string.gt_home_enter_location_where_are_you,
        CountryEnum.GUATEMALA
    ),
    HONDURAS(
        R.drawable.ic_flag_hn,
        R.string.gt_home_enter_location_where_are_you,
        CountryEnum.HONDURAS
    ),
    NICARAGUA(
        R.drawable.ic_flag_ni,
        R.string.ni_home_enter_location_where_are_you,
        CountryEnum.NICARAGUA
    );

    companion object {
        /**
         * Resolves code through getEnum on each pass and returns the first entry, in declaration
         * order, whose countryEntry code equals that result; returns null when no entry matches.
         */
        @JvmStatic
        fun getByCode(code: String): CountryUIEnum? {
            for (entry in values()) {
                if (entry.countryEntry.code == CountryEnum.getEnum(code)?.code) return entry
            }
            return null
        }

        /**
         * Maps the resolved country to its entry's flag drawable through an explicit when; a code
         * that getEnum cannot resolve, or a CountryEnum value with no branch, yields 0. A new enum
         * entry also needs a branch here, or its flag resolves to 0.
         */
        @JvmStatic
        @DrawableRes
        fun getResource(requestCode: String) = CountryEnum.getEnum(requestCode)
            ?.let {
                when (it) {
                    CountryEnum.URUGUAY -> CountryUIEnum.URUGUAY.drawableRes
                    CountryEnum.ARGENTINA -> CountryUIEnum.ARGENTINA.drawableRes
                    CountryEnum.CHILE -> CountryUIEnum.CHILE.drawableRes
                    CountryEnum.PANAMA -> CountryUIEnum.PANAMA.drawableRes
                    CountryEnum.PARAGUAY -> CountryUIEnum.PARAGUAY.drawableRes
                    CountryEnum.BOLIVIA -> CountryUIEnum.BOLIVIA.drawableRes
                    CountryEnum.PERU -> CountryUIEnum.PERU.drawableRes
                    CountryEnum.COLOMBIA -> CountryUIEnum.COLOMBIA.drawableRes
                    CountryEnum.ECUADOR -> CountryUIEnum.ECUADOR.drawableRes
                    CountryEnum.REPUBLICA_DOMINICANA -> CountryUIEnum.DOMINICANA.drawableRes
                    CountryEnum.VENEZUELA -> CountryUIEnum.VENEZUELA.drawableRes
                    CountryEnum.EL_SALVADOR -> CountryUIEnum.EL_SALVADOR.drawableRes
                    CountryEnum.COSTA_RICA -> CountryUIEnum.COSTA_RICA.drawableRes
                    CountryEnum.GUATEMALA -> CountryUIEnum.GUATEMALA.drawableRes
                    CountryEnum.HONDURAS -> CountryUIEnum.HONDURAS.drawableRes
                    CountryEnum.NICARAGUA -> CountryUIEnum.NICARAGUA.drawableRes
                    else -> 0
                }
            }
            ?: 0

        @JvmStatic
        fun getSearchViewText(
            requestCode: String,
            @StringRes textRes: Int = R.string.drawer_find_by_address
        ) = CountryEnum.getEnum(requestCode)
            ?.let {
                when (it) {
                    CountryEnum.PANAMA, CountryEnum.EL_SALVADOR -> R.string.drawer_find_by_address_pa
                    CountryEnum.VENEZUELA -> R.string.drawer_find_by_address_ve
                    CountryEnum.COSTA_RICA -> R.string.drawer_find_by_address_cr
                    CountryEnum.GUATEMALA -> R.string.drawer_find_by_address_gt
                    CountryEnum.HONDURAS -> R.string.drawer_find_by_address_hn
                    else -> textRes
                }
            }
            ?: textRes

        fun getSelectorZoneHint(countryCode: String): Int =
            when (CountryEnum.getEnum(countryCode)) {
                CountryEnum.VENEZUELA -> {
                    R.string.search_area_hint_ve
                }
                else -> {
                    R.string.search_area_hint_pa
                }
            }

        /**
         * Only Venezuela has its own subtitle; every other or unresolved code returns textRes.
         */
        @JvmStatic
        fun getSubtitleText(
            requestCode: String,
            @StringRes textRes: Int = R.string.search_area_subtitle
        ) = CountryEnum.getEnum(requestCode)
            ?.let {
                when (it) {
                    CountryEnum.VENEZUELA -> R.string.search_area_subtitle_ve
                    else -> textRes
                }
            }
            ?: textRes

        /**
         * Follows the same pattern as getSubtitleText: Venezuela gets its own zone text, and
         * everything else returns textRes, which defaults to search_by_area_select_zone.
         */
        @JvmStatic
        fun getZoneText(
            requestCode: String,
            @StringRes textRes: Int = R.string.search_by_area_select_zone
        ) = CountryEnum.getEnum(requestCode)
            ?.let {
                when (it) {
                    CountryEnum.VENEZUELA -> R.string.search_by_area_select_zone_ve
                    else -> textRes
                }
            }
            ?: textRes
    }
}
