package com.renretix.models.models.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A country's currency as the backend sends it: its symbol, ISO code and current exchange rate.
 */
class Currency(
    @SerializedName("symbol") var symbol: String? = null,
    @SerializedName("isoCode") var isoCode: String? = null,
    @SerializedName("currentRate") var currentRate: Rate? = null
) : Serializable {

    class Rate(
        @SerializedName("value") var value: Double? = null
    ) : Serializable
}
