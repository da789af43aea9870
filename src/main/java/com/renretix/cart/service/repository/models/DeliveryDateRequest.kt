package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The delivery time sent with a cart update: as soon as possible, or the scheduled [date];
 * [isSOD] asks for the shop's own default time when the delivery type changes.
 * [controlCapacity] asks the service to check the slot's capacity.
 */
data class DeliveryDateRequest @JvmOverloads constructor(
    @SerializedName("asap")
    val asap: Boolean = false,
    @SerializedName("controlCapacity")
    var controlCapacity: Boolean? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("isSOD")
    val isSOD: Boolean = false,
) : Serializable
