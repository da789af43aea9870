package com.renretix.useraccount.v1.domain.actions

import com.renretix.useraccount.v1.domain.model.AccountValidationCoordinator
import io.reactivex.Single

/**
 * Use case that ensures that an account is valid. In the case that it is not, it will most likely ask the user to validate the account.
 *
 * @property coordinator An instance of [AccountValidationCoordinator] to ensure the account validation.
 */
class EnsureAccountIsValidated(private val coordinator: AccountValidationCoordinator) {
    /**
     * Checks if an account is validated or initiates the validation process in the event it's not.
     *
     * @param origin A required [String] containing information of the place where this is call is initiated.
     * @return A [Single] with the account's validation status.
     */
    operator fun invoke(origin: String): Single<Boolean> {
        // The origin reaches the coordinator unchanged, and the Boolean is its answer, whether or
        // not a validation flow was started on the way.
        return coordinator.checkIfValidated(origin)
    }
}
