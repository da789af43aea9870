package com.renretix.chat.data.model.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What a chat screen is opened with: the order, how the chat shows, its channel and user (null when
 * the screen must look them up from the order), whether it was opened from a notification, and
 * where it was opened from (for tracking).
 */
@Parcelize
data class WrapperInfo(
    val orderId: Long,
    val chatInfo: ChatInfo?,
    val channelInfo: ChannelInfo?,
    val userInfo: UserInfo?,
    val fromNotification: Boolean,
    val origin: String
) : Parcelable
