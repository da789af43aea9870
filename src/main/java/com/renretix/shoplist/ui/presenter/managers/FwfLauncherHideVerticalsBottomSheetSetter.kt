/*
 * Wraps each received FwfResult in FwfUtil and stores that wrapper as
 * flagLauncherHideVerticalsBottomSheet in the current state's groceriesFlags, replacing any
 * earlier value.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.utils.FwfUtil

internal class FwfLauncherHideVerticalsBottomSheetSetter(
    private val owner: ShopListFwfRequestFeatures,
) : (FwfResult) -> Unit {
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.groceriesFlags.flagLauncherHideVerticalsBottomSheet = FwfUtil(result)
    }
}
