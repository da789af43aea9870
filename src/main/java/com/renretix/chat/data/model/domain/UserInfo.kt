package com.renretix.chat.data.model.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The user a chat connects as, with the chat service's session token (null when none is needed).
 */
@Parcelize
data class UserInfo(
    val userDomain: UserDomain,
    val token: String?
) : Parcelable
