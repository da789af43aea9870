/*
 * Open Parcelable base holding the order, rider, business type and timestamp fields that chat
 * events override and pass up.
 */
package com.renretix.chat.data.model.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class CommonsEventChat(
    open var orderId: Long,
    open var riderId: String,
    open var businessType: String,
    open var timestamp: String
) : Parcelable
