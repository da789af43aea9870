/*
 * Sends a verification code to an email on a background thread and reports the outcome through the
 * state and status values inherited from UABaseViewModel, which the activity observes. Tracking
 * events go through an injected handler.
 */
package com.renretix.useraccount.v1.delivery.emailValidation

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.useraccount.v1.delivery.UABaseViewModel
import com.renretix.useraccount.v1.delivery.utils.tracking.EmailValidationGTMHandler
import com.renretix.useraccount.v1.domain.actions.SendCodeViaEmail
import io.reactivex.schedulers.Schedulers
import org.koin.core.inject

class RegisterEmailViewModel(
    private val sendCode: SendCodeViaEmail,
    private val checkoutStateRepository: CheckoutStateRepository
) : UABaseViewModel(), PeyaKoinComponent {

    private val tracking: EmailValidationGTMHandler by inject()

    override fun sendScreenOpenedTracking() {
        tracking.screenOpened("SignUpStart")
    }

    fun sendVerificationCode(email: String) {
        // postValue is used because the loading flag is later cleared from an io thread.
        state.postValue(State(true))
        taskScheduler.add(
            sendCode(email)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSubscribe {
                    // The send event is tracked when subscription starts, before the result is
                    // known.
                    tracking.trackEmailValidationSent("register")
                }
                .doFinally{
                    // Runs after success or error, so the loading state is always cleared.
                    state.postValue(State(false))
                }
                .subscribe(
                    {
                        // This flag is set before the status is posted, so it is already in place
                        // when the activity moves to the next screen.
                        checkoutStateRepository.setDoingEmailValidation(true)
                        status.postValue(Status.VERIFICATION_CODE_SENT)
                    },
                    {
                        status.postValue(Status.VERIFICATION_CODE_FAILED_TO_SEND)
                    }
                )
        )
    }
}
