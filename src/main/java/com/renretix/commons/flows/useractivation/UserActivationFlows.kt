/*
 * Account activation: checking an email code, making sure the account is validated before
 * onSuccess, and opening authentication.
 */
package com.renretix.commons.flows.useractivation

import android.app.Activity

interface UserActivationFlows {
    fun checkEmailValidationCode(sourceActivity: Activity, code: String)

    fun ensureAccountIsValidated(origin: String, onSuccess: () -> Unit)

    /**
     * Like the two-argument form, with an onFinish callback that may be null.
     */
    fun ensureAccountIsValidated(origin: String, onSuccess: () -> Unit, onFinish: (() -> Unit)?)

    fun goToAuthentication(sourceActivity: Activity, origin: String?, fromCart: Boolean)

}
