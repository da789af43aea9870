/*
 * Parcelable arguments carrying a business type and an optional search query.
 */
package com.renretix.shoplist.view.fragments

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class ShopListVerticalSearchArgs(
    val businessType: String,
    val searchQuery: String?
): Parcelable
