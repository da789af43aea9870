package com.renretix.models.models.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A unit products are priced by (kilogram, litre...): a product names it by id and the units
 * repository resolves the names.
 */
class MeasurementUnit(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("singular") var singular: String = "",
    @SerializedName("plural") var plural: String = ""
) : Serializable
