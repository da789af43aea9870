/*
 * Parcelable channel settings; Parcelize generates the parceling code.
 */
package com.renretix.models.models

import android.os.Parcelable

import com.renretix.models.extensions.empty

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChannelData(
    var isFromChannel: Boolean = false,
    var channelId: String = String.empty(),
    var channelName: String = String.empty(),
    var onlinePaymentMethodIds: String = String.empty(),
    var withOnlinePaymentMethods: Boolean = false
) : Parcelable
