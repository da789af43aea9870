/*
 * Sixth step of the order chain: when the selected country allows storing age validation, it sends
 * the session user's profile, with a birth date or an of-age flag, to the server for that country,
 * then always moves on to step seven. The update runs through launchTask and its result is not
 * waited for before goNext() is called.
 */
package com.renretix.checkout.businesslogic.handlers

import com.renretix.checkout.businesslogic.entities.SendOrderStep
import com.renretix.checkout.services.repositories.PutUserForCountry
import com.renretix.commons.util.functions.launchTask
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.profile.User
import com.renretix.models.models.profile.UserData
import com.renretix.models.utils.DateFormatter

class SendOrderStepSix(
    stepSeven: SendOrderStepSeven,
    private val session: Session,
    private val putUserForCountry: PutUserForCountry,
    private val locationDataRepository: LocationDataRepository,
) : SendOrderStep() {

    /**
     * Links the chain so goNext() reaches step seven.
     */
    init {
        setNextStep(stepSeven)
    }

    override suspend fun isValid() {
        postUserUpdate()
        goNext()
    }

    /**
     * Copies profile fields from the session into a new User.
     */
    private fun cloneUserToUpdate(): User {
        val userToSend = User()
        userToSend.id = session.userId
        userToSend.name = session.userName
        userToSend.mobile = session.userMobile
        userToSend.avatar = session.userAvatar
        userToSend.lastName = session.userLastName
        userToSend.nickname = session.userNickname
        userToSend.identityCard = session.userIdentityCard
        userToSend.receivesNewsletter = session.isUserReceivesNewsletter
        userToSend.receivesReviewReminder = session.isUserReceivesReviewReminder
        userToSend.receivesPushNewsletter = session.isUserReceivesPushNewsletter
        userToSend.receivesPushReviewReminder = session.isUserReceivesPushReviewReminder
        userToSend.receivesPushOrderConfirmation = session.isUserReceivesPushOrderConfirmation
        userToSend.setOrderNotificationSMS(session.userOrderNotificationSMS)
        // SMS is enabled only when the mobile is neither null nor empty.
        userToSend.receiveSMS = (session.userMobile != null) && (session.userMobile != String.empty())
        userToSend.facebookAutoShare = session.isUserFacebookAutoShare
        return userToSend
    }

    private fun postUserUpdate() {
        val ageValidationStoringAllowed = locationDataRepository.getSelectedCountry()?.ageRestriction?.ageValidationStoringAllowed
        // A null value counts as not allowed, so nothing is sent when the country or its age
        // restriction is missing.
        if (ageValidationStoringAllowed != null && ageValidationStoringAllowed) {
            try {
                val userData = UserData()
                // A birthday takes precedence and is formatted with a UTC timestamp pattern,
                // leaving ofAge unset; without a birthday, ofAge is set only when the binary flag
                // is true, so false or null leave it unset.
                session.userBirthday?.let {
                    userData.birth = DateFormatter.formatStringDate(session.userBirthday, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                } ?: session.userAgeValidationBinary?.let {
                    if (session.userAgeValidationBinary == true) {
                        userData.ofAge = session.userAgeValidationBinary
                    }
                }
                // The same data object is placed on the session user and on the copy that is sent.
                session.user?.data = userData
                val userToSend = cloneUserToUpdate()
                userToSend.data = userData
                launchTask {
                    putUserForCountry.invoke(
                        user = userToSend,
                        countryId = locationDataRepository.getCountryId().toString(),
                    )
                }
            } catch (e: Exception) {
                // Exceptions thrown while building the request are only printed, and isValid still
                // continues to step seven.
                e.printStackTrace()
            }
        }
    }
}
