/*
 * Checks a phone's code, answering the validated number, and sends codes by WhatsApp or SMS.
 */
package com.renretix.useraccount.v1.domain.model

import io.reactivex.Completable
import io.reactivex.Single

interface PhoneValidationService {
    fun check(phone: String, code: String): Single<String>
    fun sendViaWhatsApp(phone: String): Completable
    fun sendViaSMS(phone: String): Completable
}
