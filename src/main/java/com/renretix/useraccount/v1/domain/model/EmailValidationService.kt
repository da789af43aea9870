/*
 * Checks an e-mailed code, answering UserMetadata, and sends a code to an address.
 */
package com.renretix.useraccount.v1.domain.model

import com.renretix.useraccount.v1.domain.model.UserMetadata
import io.reactivex.Single

interface EmailValidationService {
    fun check(code: String): Single<UserMetadata>
    fun send(email: String): Single<Any>
}
