/*
 * Each function here picks a string resource ID for a location-flow label, hint or title from a
 * country code. Each one is a separate `when` over the shared code constants. Any code that none
 * of its branches lists falls back to the general resource. Venezuela, Dominican Republic, Panama,
 * Costa Rica, El Salvador and Honduras often share one alternate variant, but which codes get
 * special text differs from function to function.
 */
package com.renretix.location_flows.view.utils

import androidx.annotation.StringRes
import com.renretix.location_flows.R
import com.renretix.model.utils.ARGENTINA_CODE
import com.renretix.model.utils.BOLIVIA_CODE
import com.renretix.model.utils.CHILE_CODE
import com.renretix.model.utils.COSTA_RICA_CODE
import com.renretix.model.utils.ECUADOR_CODE
import com.renretix.model.utils.EL_SALVADOR_CODE
import com.renretix.model.utils.GUATEMALA_CODE
import com.renretix.model.utils.HONDURAS_CODE
import com.renretix.model.utils.NICARAGUA_CODE
import com.renretix.model.utils.PANAMA_CODE
import com.renretix.model.utils.PARAGUAY_CODE
import com.renretix.model.utils.REPUBLICA_DOMINICANA_CODE
import com.renretix.model.utils.VENEZUELA_CODE

@StringRes
internal fun getNotesPlaceholder(countryCode: String) =
    when (countryCode) {
        // This same six-code list is repeated in getComplementLabel, getNotesLabel,
        // getAutocompleteSearchHint and getOutOfDeliveryTitle, so moving a country in or out of
        // the group means editing each copy.
        VENEZUELA_CODE, REPUBLICA_DOMINICANA_CODE, PANAMA_CODE,
        COSTA_RICA_CODE, EL_SALVADOR_CODE, HONDURAS_CODE -> R.string.location_flow_placeholder_drop_of_notes_centro_america
        else -> R.string.location_flow_placeholder_drop_of_notes
    }

@StringRes
internal fun getComplementLabel(countryCode: String) =
    when (countryCode) {
        // These six countries each get their own complement resource. Because `when` takes the
        // first matching branch, a code listed both here and in the group below would get the
        // per-country string.
        ARGENTINA_CODE -> R.string.location_flow_complement_ar
        BOLIVIA_CODE -> R.string.location_flow_complement_bo
        CHILE_CODE -> R.string.location_flow_complement_cl
        PARAGUAY_CODE -> R.string.location_flow_complement_py
        GUATEMALA_CODE -> R.string.location_flow_complement_gt
        NICARAGUA_CODE -> R.string.location_flow_complement_ni
        VENEZUELA_CODE, REPUBLICA_DOMINICANA_CODE, PANAMA_CODE,
        COSTA_RICA_CODE, EL_SALVADOR_CODE, HONDURAS_CODE -> R.string.location_flow_complement_centro_america
        else -> R.string.location_flow_complement
    }

@StringRes
internal fun getNotesLabel(countryCode: String) =
    when (countryCode) {
        // Ecuador is the only country with its own notes label. It is not in the six-code group,
        // so it never gets the group variant.
        ECUADOR_CODE -> {
            R.string.location_flow_details_ec
        }
        VENEZUELA_CODE, REPUBLICA_DOMINICANA_CODE, PANAMA_CODE,
        COSTA_RICA_CODE, EL_SALVADOR_CODE, HONDURAS_CODE -> {
            R.string.location_flow_details_centro_america
        }
        else -> R.string.location_flow_details
    }

@StringRes
internal fun getAutocompleteSearchHint(countryCode: String): Int =
    when(countryCode){
        VENEZUELA_CODE, REPUBLICA_DOMINICANA_CODE, PANAMA_CODE,
        COSTA_RICA_CODE, EL_SALVADOR_CODE, HONDURAS_CODE -> R.string.autocomplete_search_address_hint_centro_america
        else -> R.string.autocomplete_search_address_hint
    }

@StringRes
internal fun getAddressLabel(countryCode: String): Int {
    return when (countryCode) {
        // Only Guatemala and Nicaragua override the address field label. The six-code group falls
        // through to the default here.
        GUATEMALA_CODE -> R.string.location_flow_field_search_box_gt
        NICARAGUA_CODE -> R.string.location_flow_field_search_box_ni
        else -> R.string.location_flow_field_search_box
    }
}

@StringRes
internal fun getOutOfDeliveryTitle(countryCode: String): Int =
    when (countryCode) {
        VENEZUELA_CODE, REPUBLICA_DOMINICANA_CODE, PANAMA_CODE,
        COSTA_RICA_CODE, EL_SALVADOR_CODE, HONDURAS_CODE -> R.string.location_flow_out_off_delivery_zone_message_centro_america
        else -> R.string.location_flow_out_off_delivery_zone_message
    }

@StringRes
internal fun getTooltipMapContent(countryCode: String): Int =
    when (countryCode){
        // Only three of the group's codes get the alternate tooltip. Dominican Republic, Costa
        // Rica and Honduras get the default.
        VENEZUELA_CODE, PANAMA_CODE, EL_SALVADOR_CODE -> R.string.location_flow_map_tooltip_title_centro_america
        else -> R.string.location_flow_map_tooltip_title
    }

@StringRes
internal fun getBottomSheetTitle(countryCode: String): Int =
    when(countryCode){
        // Panama is the only code with its own bottom sheet title.
        PANAMA_CODE -> R.string.location_flow_search_bottom_sheet_title_pa
        else -> R.string.location_flow_search_bottom_sheet_title
    }
