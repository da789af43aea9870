/*
 * Parcelable record of a shop's cart guid and when it was created.
 */
package com.renretix.detail.entities.domain

import android.os.Parcelable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SavedCart(
    val shopId: Long,
    val cartGuid: String,
    val createdDate: Date
) : Parcelable
