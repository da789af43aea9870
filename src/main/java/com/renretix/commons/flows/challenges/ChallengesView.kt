package com.renretix.commons.flows.challenges

import android.view.ViewGroup
import androidx.lifecycle.LiveData

/**
 * The challenges' entry point that a screen shows in its own container: whether challenges are on
 * for the user, and the entry point itself, with the screen it was opened from.
 */
interface ChallengesView {
    fun isEnabled(): LiveData<Boolean>

    fun showChallengesEntryPoint(container: ViewGroup, origin: String)
}
