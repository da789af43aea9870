package com.renretix.useraccount.v1.domain.actions

import com.renretix.useraccount.v1.domain.model.AccountValidationService
import com.renretix.useraccount.v1.domain.model.AccountValidationStatus
import com.renretix.useraccount.v1.domain.model.ValidationLevel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Use case that gets the status of an account.
 *
 * @property accountValidationService An instance of [AccountValidationService] to make the call with.
 */
class GetAccountValidationStatus(private val accountValidationService: AccountValidationService) {
    /**
     * Runs the task on the io scheduler and delivers its status or error on the Android main
     * thread. Each subscription to the returned Single starts one new subscription to task.
     */
    private fun execute(task: Single<AccountValidationStatus>): Single<AccountValidationStatus> {
        return Single.create { emitter ->
            emitter.setDisposable(task
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { status ->
                        emitter.onSuccess(status)
                    },
                    { error ->
                        emitter.onError(error)
                    }
                ))
        }
    }

    /**
     * Validates an account that currently belongs to the user.
     *
     * @return A [Single] with the account's validation status.
     */
    operator fun invoke(): Single<AccountValidationStatus> {
        return execute(accountValidationService.validate())
    }

    /**
     * Validates an account.
     *
     * @param level The level of validation to take into account while validating the account.
     * @return A [Single] with the account's validation status.
     */
    operator fun invoke(level: ValidationLevel): Single<AccountValidationStatus> {
        return execute(accountValidationService.validate(level))
    }
}
