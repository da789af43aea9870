/*
 * Gson-mapped title, subtitle, icon and background strings exposed through ShopperInfoContent;
 * none has a default, so Kotlin callers must supply all four.
 */
package com.renretix.shoplist.services.dtos.shoplist.content

import com.google.gson.annotations.SerializedName
import com.renretix.shoplist.businesslogic.entities.shoplist.content.ShopperInfoContent

data class ShopperInfo(
    @SerializedName("title") override val title: String,
    @SerializedName("subtitle") override val subtitle: String,
    @SerializedName("icon") override val icon: String,
    @SerializedName("background") override val background: String
) : ShopperInfoContent
