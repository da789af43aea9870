/*
 * Contract behind the phone actions: send a code by SMS or WhatsApp, then check it to obtain a
 * ValidationToken.
 */
package com.renretix.useraccount.v2.domain.model

import com.renretix.useraccount.v2.domain.model.ValidationToken
import io.reactivex.Completable
import io.reactivex.Single

interface PhoneValidationService {
    fun check(phone: String, code: String): Single<ValidationToken>
    fun sendViaSMS(phone: String): Completable
    fun sendViaWhatsApp(phone: String): Completable
}
