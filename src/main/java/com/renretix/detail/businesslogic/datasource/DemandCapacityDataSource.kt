package com.renretix.detail.businesslogic.datasource

/**
 * Whether the shop detail checks the delivery capacity of the shop (a feature flag); the answer is
 * kept in [fwfValue] once fetched.
 */
abstract class DemandCapacityDataSource {
    protected var fwfValue: Boolean? = null

    abstract fun getCapacityFlag(onSuccess: (Boolean) -> Unit)
}
