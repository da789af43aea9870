/*
 * Parcelable pair of a required channel URL and an optional channel id.
 */
package com.renretix.chat.data.model.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChannelInfo(
    val channelUrl: String,
    val channelId: String?
) : Parcelable
