/*
 * Asks for the account's validation status, either with no level or for a given ValidationLevel.
 */
package com.renretix.useraccount.v1.domain.model

import com.renretix.useraccount.v1.domain.model.AccountValidationStatus
import com.renretix.useraccount.v1.domain.model.ValidationLevel
import io.reactivex.Single

interface AccountValidationService {
    fun validate(): Single<AccountValidationStatus>
    fun validate(level: ValidationLevel): Single<AccountValidationStatus>
}
