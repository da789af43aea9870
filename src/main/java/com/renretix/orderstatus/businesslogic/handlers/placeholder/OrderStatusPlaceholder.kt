/*
 * Gathers the texts shown on the order status screens behind getters, so each text is resolved
 * again on every read and never cached. Most come straight from the Context string resources. The
 * connectivity, help and share-tooltip texts instead go through ResourceHelper.getLocalizedString,
 * keyed by whatever country code LocationDataRepository reports at that moment.
 */
package com.renretix.orderstatus.businesslogic.handlers.placeholder

import android.content.Context
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.orderstatus.R

class OrderStatusPlaceholder(
    private val context: Context,
    private val resourceHelper: ResourceHelper,
    private val locationDataRepository: LocationDataRepository
) {
    /**
     * The vendor name is substituted into the formatted resource string.
     */
    fun getToolbarTitle(vendorName: String): String = context.getString(R.string.order_status_your_order_to, vendorName)

    val orderStatusServiceErrorTitle: String
        get() = context.getString(R.string.order_status_service_error_title)

    val orderStatusServiceErrorDescription: String
        get() = context.getString(R.string.order_status_service_error_description)

    val orderBy: String
        get() = context.getString(R.string.order_status_order_by)

    val deliveryBy: String
        get() = context.getString(R.string.order_status_delivery_by)

    /**
     * This is queried afresh on each access and may be null, so every localized getter below can
     * vary with the current location data.
     */
    val countryCode: String?
        get() = locationDataRepository.getCountryCode()

    val canceledToolbarTitle: String
        get() = context.getString(R.string.order_status_order_canceled)

    /**
     * The choice rests only on emptiness: an empty name falls back to the generic review title,
     * and any other name, even whitespace, is formatted into the personalised question.
     */
    fun getRiderReviewTitle(riderName: String): String = if(riderName.isNotEmpty()) {
        context.getString(R.string.order_status_how_was_your_order_with_rider, riderName)
    } else {
        context.getString(R.string.order_status_rider_review_title)
    }

    /**
     * A null country code is passed on as an empty string. The same pattern repeats in each
     * localized getter below.
     */
    val noInternetConnectionMessage: String
        get() = resourceHelper.getLocalizedString(
            countryCode ?: "",
            R.string.order_status_you_do_not_have_internet_connection
        )

    val lookingForConnectionMessage: String
        get() = resourceHelper.getLocalizedString(
            countryCode ?: "",
            R.string.order_status_looking_for_network_connection
        )

    val contactVendor: String
        get() = context.getString(R.string.order_status_vd_contact_vendor)

    val retirementAddress: String
        get() = context.getString(R.string.retirement_address)

    val shippingAddress: String
        get() = context.getString(R.string.shipping_address)

    val onlineHelpButtonTitle: String
        get() = resourceHelper.getLocalizedString(
            countryCode ?: "",
            R.string.order_status_need_help
        )

    val orderCancelledTittle: String
        get() = context.getString(R.string.str_cancel_title)

    val connectToInternetTitle: String
        get() = resourceHelper.getLocalizedString(
            countryCode ?: "",
            R.string.order_status_connect_to_internet_title
        )
    val connectToInternetDescription: String
        get() = resourceHelper.getLocalizedString(
            countryCode ?: "",
            R.string.order_status_connect_to_internet_description
        )

    val connectToInternetToolbarTitle: String
        get() = context.getString(R.string.order_status_connect_to_internet_toolbar_title)

    val shareOrderStatusTooltipMessage: String
        get() = resourceHelper.getLocalizedString(
            countryCode ?: "",
            R.string.order_status_share_location_tooltip
        )
}
