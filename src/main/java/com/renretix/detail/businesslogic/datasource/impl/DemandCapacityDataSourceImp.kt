/*
 * Reports whether the shop-detail capacity-control flag is on. It asks the feature executor only
 * while fwfValue is still null, and answers later calls from that stored value.
 */
package com.renretix.detail.businesslogic.datasource.impl

import com.renretix.detail.businesslogic.datasource.DemandCapacityDataSource
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.extensions.isNull

class DemandCapacityDataSourceImp(private val fwfExecutor: FwfExecutor) : DemandCapacityDataSource() {

    override fun getCapacityFlag(onSuccess: (Boolean) -> Unit) {
        if (fwfValue.isNull()) {
            fwfExecutor.getFeatures(true, {
                it.get(ShopDetailFlags.SHOP_DETAILS_CONTROL_CAPACITY.flagName, false, true) {
                    // Storing the result lets later calls answer at once, without another fetch.
                    fwfValue = isEnabled
                    onSuccess(isEnabled)
                }
            })
        } else {
            onSuccess(fwfValue ?: false)
        }
    }
}
