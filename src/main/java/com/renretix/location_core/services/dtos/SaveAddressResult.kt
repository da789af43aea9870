/*
 * Gson-mapped holder for one id under the JSON key "id", null by default.
 */
package com.renretix.location_core.services.dtos

import com.google.gson.annotations.SerializedName

data class SaveAddressResult (@SerializedName(value = "id") var id: Long? = null)
