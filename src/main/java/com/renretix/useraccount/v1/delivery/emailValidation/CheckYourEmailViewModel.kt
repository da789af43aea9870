package com.renretix.useraccount.v1.delivery.emailValidation

import com.renretix.useraccount.v1.delivery.UABaseViewModel
import com.renretix.useraccount.v1.domain.actions.SendCodeViaEmail
import io.reactivex.schedulers.Schedulers

/**
 * Behind the "check your e-mail" screen: sends the validation code again when the user asks,
 * showing progress while it goes and telling through [status] whether it was sent.
 */
class CheckYourEmailViewModel(private val sendCodeViaEmail: SendCodeViaEmail) : UABaseViewModel() {

    fun resendVerificationCode(email: String) {
        state.postValue(State(true))
        taskScheduler.add(
            sendCodeViaEmail(email)
                .subscribeOn(Schedulers.io())
                .doFinally { state.postValue(State(false)) }
                .subscribe(
                    { status.postValue(Status.VERIFICATION_CODE_SENT) },
                    { status.postValue(Status.VERIFICATION_CODE_FAILED_TO_SEND) }
                )
        )
    }
}
