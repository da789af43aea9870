package com.renretix.chat.data.model.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A chat user (the customer, the rider): the chat service's id and the name shown for it.
 */
@Parcelize
data class UserDomain(
    val id: String,
    val name: String,
    val profileUrl: String? = null
) : Parcelable
