/*
 * Parcelable arguments carrying a business type and an optional hash.
 */
package com.renretix.shoplist.view.navigation

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShopListCategoriesArguments(
    val businessType: String,
    val hash: String?
) : Parcelable
