/*
 * Starts the refer-a-friend rules and terms screens from the given activity. Each list is packed
 * as a parcelable array extra under the key the target activity declares, and that screen reads it
 * back. Neither call waits for a result.
 */
package com.renretix.raf.commons

import android.app.Activity
import android.content.Intent
import com.renretix.raf.delivery.rules.RulesActivity
import com.renretix.raf.delivery.termsconditions.TermsConditionsActivity
import com.renretix.raf.domain.entities.Rule
import com.renretix.raf.domain.entities.TermsAndConditions

/**
 * Opens the refer-a-friend screens that show the advocate's rules and terms.
 */
object RafNavigation {

    fun gotoReferAFriendRules(activity: Activity, rules: ArrayList<Rule>) {
        activity.startActivity(Intent(activity, RulesActivity::class.java).putParcelableArrayListExtra(RulesActivity.RULES, rules))
    }

    fun gotoReferAFriendTermsConditions(activity: Activity, termsAndConditions: ArrayList<TermsAndConditions>) {
        activity.startActivity(
            Intent(activity, TermsConditionsActivity::class.java)
                .putParcelableArrayListExtra(TermsConditionsActivity.TERMS_CONDITIONS, termsAndConditions)
        )
    }
}
