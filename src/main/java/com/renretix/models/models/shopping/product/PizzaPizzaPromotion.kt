package com.renretix.models.models.shopping.product

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import java.io.Serializable

/**
 * A promotion of the Pizza Pizza chain: its name ("2x1", "Happy Hour"), the text shown for it, the
 * delivery modes it applies to ("both", ...) and, for the happy hour, its schedule as a day range and
 * an hour range, e.g. "MON-FRI 1830-2100".
 */
class PizzaPizzaPromotion(
    @SerializedName("name")
    var name: String = String.empty(),
    @SerializedName("description")
    var description: String = String.empty(),
    @SerializedName("dispatch")
    var dispatch: String = String.empty(),
    @SerializedName("schedule")
    var schedule: String = String.empty()
) : Serializable
