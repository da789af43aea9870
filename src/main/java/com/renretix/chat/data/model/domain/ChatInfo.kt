/*
 * Parcelable chat display options: an optional subtitle and two flags that default to true.
 */
package com.renretix.chat.data.model.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChatInfo(
    val chatSubtitle: String? = null,
    val showRiderImage: Boolean = true,
    val showRiderMessage: Boolean = true
) : Parcelable {

    /**
     * Takes only a subtitle and leaves both flags true, so Java callers, who cannot use Kotlin
     * default arguments, have a short form.
     */
    constructor(chatSubtitle: String) : this(chatSubtitle, true, true)
}
