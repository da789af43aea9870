/*
 * Date-of-birth age validation. It derives a cutoff birth date from the selected country's age of
 * majority and stores the user's profile birthday in the session only when it falls on or before
 * that cutoff. Both values are refreshed at construction and on each isAdultUser call.
 */
package com.renretix.agevalidation

import android.content.Context

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.koin.core.inject

class AgeValidationStateBirthday(
        val session: Session,
        val currentState: CurrentState
) : AgeValidationState, PeyaKoinComponent {

    private val locationDataRepository: LocationDataRepository by inject()

    /**
     * Stays null until a positive age of majority is seen, and while it is null nobody counts as
     * adult.
     */
    var minimumAdultBirthday: Date? = null

    val calendar: Calendar = Calendar.getInstance()
    val currentYear: Int = calendar.get(Calendar.YEAR)
    val currentMonth: Int = calendar.get(Calendar.MONTH)
    val currentDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
    val minimumYear: Int = 1900

    init {
        updateRestriction()
        updateBirthday()
    }

    override fun ageValidationChecked(): Boolean = session.userBirthday != null

    override fun getNewValidationView(context: Context): BasicAgeValidation = AgeValidationBirthday(context, session, this)

    override fun isAdultUser(): Boolean {
        // The restriction must be refreshed first so the birthday check uses the current cutoff.
        updateRestriction()
        updateBirthday()
        return isAdult(session.userBirthday)
    }

    /**
     * Born exactly on the cutoff counts as adult, because after() is false for equal dates.
     */
    private fun isAdult(birthday: Date?): Boolean = minimumAdultBirthday != null && birthday?.after(minimumAdultBirthday) == false

    private fun updateBirthday() {
        session.user?.data?.birth?.let {
            // The 'Z' is matched as literal text, so the default time zone applies; a malformed
            // string throws ParseException.
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).parse(it)
            // A minor's birthday is never stored, so ageValidationChecked stays false for them.
            if (isAdult(date)) {
                session.userBirthday = date
            }
        }
    }

    private fun updateRestriction() {
        locationDataRepository.getSelectedCountry()?.ageRestriction?.let {
            // Zero or negative ages keep the previous cutoff.
            if (it.ageOfMajority > 0) {
                val calendar = Calendar.getInstance()
                // For example, an age of majority of 21 gives the current moment moved back 21
                // years.
                calendar.add(Calendar.YEAR, it.ageOfMajority * -1)
                minimumAdultBirthday = calendar.time
            }
        }
    }
}
