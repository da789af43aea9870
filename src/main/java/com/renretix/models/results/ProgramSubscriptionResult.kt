package com.renretix.models.results

import android.os.Parcelable
import com.renretix.models.models.loyalty.LoyaltyProgram
import com.renretix.models.models.loyalty.ProgramSubscriptionData
import kotlinx.android.parcel.Parcelize

/**
 * A loyalty program and the user's subscription to it (subscription is set when subscribed).
 */
@Parcelize
data class ProgramSubscriptionResult(
    val program: LoyaltyProgram? = null,
    val subscription: ProgramSubscriptionData? = null,
    val subscribed: Boolean = false,
) : Parcelable
