/*
 * Flow contract for navigating to challenge participation, or to one challenge's info by id.
 */
package com.renretix.commons.flows.challenges

import android.content.Context
import com.renretix.commons.flows.Flow

interface ChallengesFlow : Flow {
    fun gotoParticipation(context: Context, origin: String)
    fun gotoChallengesInfo(context: Context, challengeId: String)
}
