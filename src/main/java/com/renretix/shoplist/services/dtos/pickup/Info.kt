/*
 * Gson-mapped shop details for a pickup result: location, name, logo, ranking scores, preparation
 * time and open status. The three flags compare the opened code against Shop.ShopStatus values.
 * Because opened defaults to the open status, a missing field reads as open.
 */
package com.renretix.shoplist.services.dtos.pickup

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop
import java.util.Date

data class Info(
    @SerializedName("coordinates")
    val coordinates: String = String.empty(),
    @SerializedName("name")
    val name: String = String.empty(),
    @SerializedName("logo")
    val logo: String = String.empty(),
    @SerializedName("sortingDistance")
    val sortingDistance: Double = 0.0,
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("businessType")
    val businessType: String = String.empty(),
    @SerializedName("nextHour")
    val nextHour: Date? = null,
    @SerializedName("opened")
    val opened: Int = Shop.ShopStatus.OPEN.status,
    @SerializedName("generalScore")
    val generalScore: Double = 0.0,
    @SerializedName("preparationTime")
    val preparationTime: Int = 0
) {
    /**
     * An opened code that matches none of the three statuses leaves every flag false.
     */
    val isClosed: Boolean
        get() = opened == Shop.ShopStatus.CLOSED.status

    val isOpen: Boolean
        get() = opened == Shop.ShopStatus.OPEN.status

    val isOpenLater: Boolean
        get() = opened == Shop.ShopStatus.OPEN_LATER.status
}
