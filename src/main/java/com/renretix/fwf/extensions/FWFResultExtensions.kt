package com.renretix.fwf.extensions

import com.renretix.models.fwf.FwfResult
import fwfd.com.fwfsdk.model.db.FWFResult

/**
 * The SDK's answer for [feature] as the app's flag result.
 */
fun FWFResult.toFwfResult(feature: String): FwfResult = FwfResult(
    name = feature,
    isEnabled = isEnabled,
    variation = variation,
    variationObject = variationObject,
    isAbTest = isAbTest
)
