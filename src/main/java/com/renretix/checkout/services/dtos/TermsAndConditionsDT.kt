/*
 * Gson-mapped holder for country id, IP, device details, app details and GPS, sent under
 * snake_case keys; every field has a default, so a no-argument instance can be built.
 */
package com.renretix.checkout.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty

data class TermsAndConditionsDT(
    @SerializedName("country_id")
    var countryId: Long? = 0,
    @SerializedName("ip")
    var ip: String = String.empty(),
    @SerializedName("device")
    var device: DeviceInformation = DeviceInformation(),
    @SerializedName("info_app")
    var infoApp: AppInformation = AppInformation(),
    @SerializedName("gps")
    var gps: String = String.empty()
)
