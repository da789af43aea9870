/*
 * Gson model holding the rider review delay flag from JSON.
 */
package com.renretix.models.models.orderstatus.orderstatusreview

import com.google.gson.annotations.SerializedName

data class FlagResult(@SerializedName("rider-review-delay-od") val reviewDelay:ReviewDelayFlag)
