/*
 * Request body for registering acceptance, serialized by Gson under the snake_case keys given in
 * each SerializedName.
 */
package com.renretix.presenters.terms.api

import com.google.gson.annotations.SerializedName
import com.renretix.checkout.services.dtos.AppInformation
import com.renretix.checkout.services.dtos.DeviceInformation

class TermsAndConditionsRegisterModel {
    /**
     * Defaults to 0 until the data manager sets it to the selected country id.
     */
    @SerializedName("country_id")
    var countryId: Long? = 0L

    @SerializedName("ip")
    var ip: String = ""

    @SerializedName("device")
    var device: DeviceInformation = DeviceInformation()

    @SerializedName("info_app")
    var infoApp: AppInformation = AppInformation()

    @SerializedName("gps")
    var gps: String = ""
}
