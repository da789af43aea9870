/*
 * Fetches boolean feature flags for the shelve detail screen and returns them from a single
 * suspend call. The business type is first stored on FwfManager as a parameter; then the
 * callback-based executor is wrapped in suspendCancellableCoroutine. Each flag read inside the
 * getFeatures block writes its isEnabled result under its enum key, and the after block resumes
 * the coroutine with the collected map.
 */
package com.renretix.detail.businesslogic.manager

import android.util.ArrayMap
import com.renretix.detail.businesslogic.manager.interfaces.ShelveDetailFwfManager
import com.renretix.detail.entities.flags.ShelveDetailFlags
import com.renretix.detail.entities.ui.shelve.ShopDetailShelveUiModel
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.FwfManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ShelveDetailFwfManagerImpl(private val fwfExecutor: FwfExecutor) : ShelveDetailFwfManager {

    /**
     * Holds only one entry, the business type under the ATTR_BUSINESS_TYPE key, passed to
     * FwfManager.setParams.
     */
    private fun setFwfProperties(businessType: String): MutableMap<String, Any> = ArrayMap<String, Any>().apply {
        put(
            FwfContextAttributes.ATTR_BUSINESS_TYPE.value,
            businessType
        )
    }

    override suspend fun getFwfValues(model: ShopDetailShelveUiModel, businessType: String): Map<ShelveDetailFlags, Boolean> =
        suspendCancellableCoroutine { cont ->
        FwfManager.setParams(setFwfProperties(businessType))

        fwfExecutor.getFeatures {
            // A key whose get callback never runs stays absent, so callers see no entry rather
            // than false; for example, when fromCategory() is false, SECTION_DETAIL_HIDESEARCHBAR
            // is missing.
            val flags: MutableMap<ShelveDetailFlags, Boolean> = mutableMapOf()

            // The search bar flag only applies when the shelve was opened from a category
            if (model.fromCategory()) {
                get(ShelveDetailFlags.SECTION_DETAIL_HIDESEARCHBAR.flagName, trackResponse = true) {
                    flags[ShelveDetailFlags.SECTION_DETAIL_HIDESEARCHBAR] = isEnabled
                }
            }

            get(ShelveDetailFlags.SHOP_MENU_EXTENDED_SORTING.flagName, trackResponse = true) {
                flags[ShelveDetailFlags.SHOP_MENU_EXTENDED_SORTING] = isEnabled
            }

            get(ShelveDetailFlags.SHOP_DETAIL_DISABLEPRICE.flagName, trackResponse = true) {
                flags[ShelveDetailFlags.SHOP_DETAIL_DISABLEPRICE] = isEnabled
            }

            get(ShelveDetailFlags.SECTION_DETAILS_MORE_PRODUCTS.flagName, trackResponse = true) {
                flags[ShelveDetailFlags.SECTION_DETAILS_MORE_PRODUCTS] = isEnabled
            }

            get(ShelveDetailFlags.SHOP_DETAILS_NO_RESULTS_SUGGESTION.flagName, trackResponse = true) {
                flags[ShelveDetailFlags.SHOP_DETAILS_NO_RESULTS_SUGGESTION] = isEnabled
            }

            after {
                // Skips resuming once the coroutine is cancelled or already resumed, since
                // resuming again would throw.
                if (cont.isActive) {
                    cont.resume(flags)
                }
            }
        }
    }
}
