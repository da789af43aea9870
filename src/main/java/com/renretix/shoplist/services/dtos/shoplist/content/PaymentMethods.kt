/*
 * Gson-mapped list of icon strings from the JSON key "icon", exposed through PaymentMethodsContent
 * and empty by default.
 */
package com.renretix.shoplist.services.dtos.shoplist.content

import com.google.gson.annotations.SerializedName
import com.renretix.shoplist.businesslogic.entities.shoplist.content.PaymentMethodsContent

data class PaymentMethods(
    @SerializedName("icon") override val icons: List<String> = emptyList()
) : PaymentMethodsContent
