/*
 * Pairs a feature key with the Boolean passed to the SDK as its fallback value.
 */
package com.renretix.fwf.businesslogic.entities

data class FwfFeature(
    val feature: String,
    val defaultValue: Boolean
)
