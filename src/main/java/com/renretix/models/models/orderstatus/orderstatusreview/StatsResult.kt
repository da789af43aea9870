/*
 * Gson model whose flags JSON object deserializes into a FlagResult.
 */
package com.renretix.models.models.orderstatus.orderstatusreview

import com.google.gson.annotations.SerializedName

data class StatsResult(@SerializedName("flags") val flags: FlagResult)
