package com.renretix.challenges.delivery.view

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.commons.flows.challenges.ChallengesView

/**
 * Stand-in for the challenges module's entry point, whose service and screens did not come with
 * the code: challenges are off for every user, so a screen keeps its container hidden and no entry
 * point is added to it.
 */
class ChallengesViewImpl : ChallengesView {

    private val enabled = MutableLiveData(false)

    override fun isEnabled(): LiveData<Boolean> = enabled

    override fun showChallengesEntryPoint(container: ViewGroup, origin: String) {}
}
