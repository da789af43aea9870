/*
 * Yes/no age validation that keeps the answer in the session, seeded from the user's isOfAge flag.
 */
package com.renretix.agevalidation

import android.content.Context

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState

class AgeValidationStateBinary(
        val session: Session,
        val currentState: CurrentState
) : AgeValidationState, PeyaKoinComponent {
    /**
     * Syncs the session with the user profile as soon as the object is built.
     */
    init {
        updateState()
    }

    /**
     * A missing flag leaves any earlier session answer in place.
     */
    private fun updateState() {
        session.user?.data?.isOfAge?.let {
            session.userAgeValidationBinary = it
        }
    }

    override fun ageValidationChecked(): Boolean = session.userAgeValidationBinary != null

    override fun getNewValidationView(context: Context): BasicAgeValidation = AgeValidationBinary(context, session, this)

    override fun isAdultUser(): Boolean {
        updateState()
        // An unanswered check counts as not adult.
        return session.userAgeValidationBinary ?: false
    }
}
