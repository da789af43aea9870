/*
 * Picks which feature flags to request from a MultiFwfBuilder based on the current business type,
 * then registers a final response handler. Each flag request gets its own result handler, and
 * every handler is built with this callback, so it can reach the manager and onResponse.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.model.utils.URUGUAY_CODE
import com.renretix.models.models.utils.BusinessType
import com.renretix.shoplist.businesslogic.entities.ShopListFlags

/**
 * Because this class is a function of MultiFwfBuilder, an instance can be passed wherever a lambda
 * that configures a builder is expected, and invoke does the work.
 */
internal class RequestFwfOnlyVerticalCurrentBusinessTypeCallback(
    val manager: ShopListFwfManager,
    val businessType: String,
    val onResponse: () -> Unit
) : (MultiFwfBuilder) -> Unit {

    override fun invoke(builder: MultiFwfBuilder) {
        when(businessType) {
            BusinessType.RESTAURANT.value -> {
                // Cash payment flag is not requested for Uruguay
                if (!manager.locationDataRepository.selectedCountry?.isThis(URUGUAY_CODE).toNotNullable()) {
                    // This flag is requested with fetch set to true, unlike the food picture flag
                    // below.
                    builder.get(ShopListFlags.AND_SHOPLIST_SHOWCASHPAYMENT.flagName, defaultValue = false, fetch = true) { ShowCashPaymentResultHandler(this@RequestFwfOnlyVerticalCurrentBusinessTypeCallback)(it) }
                }
                builder.get(ShopListFlags.AND_SHOPLIST_SHOWFOODPICTURE.flagName, defaultValue = false, fetch = false) { ShowFoodPictureResultHandler(this@RequestFwfOnlyVerticalCurrentBusinessTypeCallback)(it) }
            }
            BusinessType.GROCERIES.value -> {
                builder.get(ShopListFlags.AND_SHOPLIST_CATEGORYPILLS.flagName, defaultValue = false, fetch = false) { CategoryPillsResultHandler(this@RequestFwfOnlyVerticalCurrentBusinessTypeCallback)(it) }
                builder.get(ShopListFlags.AND_GROCERIES_DISCO_INFOCARD.flagName, defaultValue = false, fetch = true) { DiscoInfoCardResultHandler(this@RequestFwfOnlyVerticalCurrentBusinessTypeCallback)(it) }
            }
            else -> { /*NO OP*/ }
        }
        // This runs for every business type, including the no-op branch, so
        // OnlyVerticalResponseHandler is added even when no flag was requested.
        builder.after(OnlyVerticalResponseHandler(this@RequestFwfOnlyVerticalCurrentBusinessTypeCallback))
    }

}
