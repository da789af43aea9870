/*
 * Registers a batch of flag requests on a MultiFwfBuilder for the shop list and routes each result
 * into state held by the manager. Groceries results go into manager.currentState.groceriesFlags,
 * either directly as FwfUtil wrappers or through GroceriesFlagCallback. Shop-list results land in
 * shopListSupportFlagManager, either as a key and enabled value or as the whole result. Which
 * requests are added depends on the current search info, the business type passed in and whether
 * the session has a user hash. A single after callback, which receives this object, is queued
 * last.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.home.enums.GroceriesShopListFlags
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.models.utils.FwfUtil
import com.renretix.shoplist.businesslogic.entities.ShopListFlags

/**
 * The helper callbacks created below are handed this object itself rather than the builder, and
 * these three properties are public, so those helpers can read them.
 */
internal class RequestFwfCurrentBusinessTypeCallback(
    val manager: ShopListFwfManager,
    val businessType: String,
    val onResponse: () -> Unit,
) : (MultiFwfBuilder) -> Unit {

    @Suppress("LongMethod")
    override fun invoke(multiFwf: MultiFwfBuilder) {
        // Inside with, every get and after is a call on multiFwf, so the result lambdas must use
        // the labelled this to pass this callback instead of the builder.
        with(multiFwf) {
            get(
                GroceriesShopListFlags.SHOPLIST_GROCERIES_LAYOUT.flagName,
                fetchFlagCached = true
            ) { result ->
                GroceriesFlagCallback(this@RequestFwfCurrentBusinessTypeCallback)(result)
            }

            get(
                GroceriesShopListFlags.SHOPLIST_FP_NEW_VERTICAL.flagName,
                fetchFlagCached = true
            ) { result ->
                manager.currentState.groceriesFlags.flagFPNewVertical = FwfUtil(result)
            }

            get(
                GroceriesShopListFlags.AND_SHOPLIST_INFOCARD_PAYMENTMETHOD.flagName,
                fetchFlagCached = false
            ) { result ->
                manager.currentState.groceriesFlags.flagPaymentMethodInfoCard = FwfUtil(result)
            }

            // A null searchInfo, or one with nearByPickup false, goes to the else branch, so
            // PICKUP is never requested in those cases.
            val searchInfoProperties = manager.currentState.searchInfo
            if (searchInfoProperties != null && searchInfoProperties.nearByPickup) {
                get(
                    ShopListFlags.PICKUP.flagName,
                    fetchFlagCached = true
                ) { result ->
                    manager.pickupShown = result.isEnabled
                    // The enabled value is written both to pickupShown and under the PICKUP key,
                    // so the two always agree once a result arrives.
                    manager.shopListSupportFlagManager.addValue(
                        key = ShopListFlags.PICKUP,
                        value = result.isEnabled
                    )
                }
            } else {
                // Without a request, both places are set to false at once while the requests are
                // still being registered, so PICKUP holds a value whether or not it was asked for.
                manager.pickupShown = false
                manager.shopListSupportFlagManager.addValue(
                    key = ShopListFlags.PICKUP,
                    value = false
                )
            }

            // The rest is requested only when businessType equals the restaurant enum's value; any
            // other string, for example a groceries type, skips all of these requests and their
            // results.
            if (businessType == BusinessType.RESTAURANT.value) {
                get(
                    ShopListFlags.HIGHLIGHT_FREE_SHIPPING.flagName,
                    trackResponse = false,
                    fetchFlagCached = true
                ) { result ->
                    manager.shopListSupportFlagManager.addValue(
                        key = ShopListFlags.HIGHLIGHT_FREE_SHIPPING,
                        value = result.isEnabled
                    )
                }

                get(
                    ShopListFlags.OX_SHOP_LIST_DELIVERY_BY_PEYA.flagName,
                    trackResponse = false,
                    fetchFlagCached = true
                ) { result ->
                    manager.shopListSupportFlagManager.addValue(
                        key = ShopListFlags.OX_SHOP_LIST_DELIVERY_BY_PEYA,
                        value = result.isEnabled
                    )
                }

                get(
                    ShopListFlags.OX_SHOP_LIST_TAG_DELIVERY.flagName,
                    trackResponse = false
                ) { result ->
                    ShopSupportFlagCallback(this@RequestFwfCurrentBusinessTypeCallback)(result)
                }

                // The last-ordered-partners flag needs a user hash in the session; without one it
                // is neither requested nor given a default value, unlike PICKUP above.
                if (manager.session.hasUserHash()) {
                    get(
                        ShopListFlags.SHOPLIST_SHOW_LAST_ORDERED_PARTNERS.flagName,
                        trackResponse = false,
                        fetchFlagCached = false
                    ) { result ->
                        manager.shopListSupportFlagManager.addResult(result)
                    }
                }

                get(
                    ShopListFlags.SHOPLIST_SHOW_LOCAL_HERO_PARTNERS.flagName,
                    trackResponse = false,
                    fetchFlagCached = false
                ) { result ->
                    manager.shopListSupportFlagManager.addResult(result)
                }

                get(
                    ShopListFlags.SHOPLIST_ABC_VIEW_MORE_CUISINES.flagName,
                    trackResponse = false,
                    fetchFlagCached = false
                ) { result ->
                    manager.shopListSupportFlagManager.addResult(result)
                }
            }

            // Queued after all get calls, including the conditional ones: the tracking flags are
            // sent, then the vertical's own flags are asked for, and onResponse runs after those.
            after(SendTrackingAndRequestCallback(this@RequestFwfCurrentBusinessTypeCallback))
        }
    }
}
