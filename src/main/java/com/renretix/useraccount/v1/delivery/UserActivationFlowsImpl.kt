/*
 * Sends the user to one of four login screens, chosen from remote feature flags, and runs the
 * account validation check. goToAuthentication requests the IRL flag and reports the answer to the
 * tracker. If the flag is disabled, the classic login opens. If it is enabled, the login buttons
 * configuration is loaded: success opens the V3 landing, and failure falls back to the IRL_V2
 * flag, whose variation picks the V2 or V1 landing. Every login screen is started for a result
 * with request code 10, so the calling activity receives the outcome.
 */
package com.renretix.useraccount.v1.delivery

import android.annotation.SuppressLint
import android.app.Activity
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import com.renretix.useraccount.extensions.defaultSchedulers
import com.renretix.useraccount.v1.delivery.auth.AuthLandingActivity
import com.renretix.useraccount.v1.delivery.emailValidation.CheckCodeActivity
import com.renretix.useraccount.v1.delivery.utils.FeatureFlags
import com.renretix.useraccount.v1.domain.actions.EnsureAccountIsValidated
import com.renretix.useraccount.v2.delivery.IrlActivity
import com.renretix.useraccount.v2.delivery.landing.v1.IRLLandingActivity
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.configurable.GetLoginButtonsConfiguration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class UserActivationFlowsImpl(
    private val validationFlow: EnsureAccountIsValidated,
    private val fwfExecutor: FwfExecutor,
    private val tracker: Tracker,
    private val getLoginButtonsConfiguration: GetLoginButtonsConfiguration,
) : UserActivationFlows {

    /**
     * Only a variation exactly equal to SOCIAL_LOGIN selects IRL_V2. A null or any other variation
     * gives IRL_V1, so an unknown answer still opens a login screen.
     */
    private fun findIrlVersion(variation: String?): LoginVersion {
        return when (variation) {
            SOCIAL_LOGIN -> {
                LoginVersion.IRL_V2
            }
            else -> LoginVersion.IRL_V1
        }
    }

    /**
     * All four login screens use request code 10, so the caller's result handler cannot tell from
     * the code alone which flow returned.
     */
    private fun goToClassicLogin(sourceActivity: Activity, origin: String?, fromCart: Boolean) {
        sourceActivity.startActivityForResult(
            AuthLandingActivity.getIntent(sourceActivity, origin, fromCart),
            10
        )
    }

    private fun goToClassicLoginFlow(sourceActivity: Activity, origin: String?, fromCart: Boolean) {
        goToClassicLogin(sourceActivity, origin, fromCart)
    }

    private fun goToIrlV2Flow(sourceActivity: Activity, origin: String?, fromCart: Boolean) {
        sourceActivity.startActivityForResult(
            IrlActivity.getIntent(sourceActivity, IrlActivity.IrlScreen.LANDING, origin, fromCart),
            10
        )
    }

    private fun goToIrlV3Flow(sourceActivity: Activity, origin: String?, fromCart: Boolean) {
        sourceActivity.startActivityForResult(
            IrlActivity.getIntent(sourceActivity, IrlActivity.IrlScreen.LANDING_V3, origin, fromCart),
            10
        )
    }

    /**
     * IRL_V3 is the only constant not matched above, so it is the only value that reaches the else
     * branch.
     */
    private fun goToLogin(
        loginVersion: LoginVersion,
        sourceActivity: Activity,
        origin: String?,
        fromCart: Boolean,
    ) {
        when (loginVersion) {
            LoginVersion.CLASSIC_LOGIN -> {
                goToClassicLoginFlow(sourceActivity, origin, fromCart)
            }
            LoginVersion.IRL_V1 -> {
                goToV1Flow(sourceActivity, origin, fromCart)
            }
            LoginVersion.IRL_V2 -> {
                goToIrlV2Flow(sourceActivity, origin, fromCart)
            }
            else -> {
                goToIrlV3Flow(sourceActivity, origin, fromCart)
            }
        }
    }

    private fun goToV1Flow(sourceActivity: Activity, origin: String?, fromCart: Boolean) {
        sourceActivity.startActivityForResult(
            IRLLandingActivity.getIntent(sourceActivity, origin, fromCart),
            10
        )
    }

    /**
     * The variant sent here is the enabled state as text, "true" or "false". The IRL_V2 tracking
     * below sends the flag's variation instead.
     */
    private fun onIrlResultReceived(
        irlResult: FwfResult,
        sourceActivity: Activity,
        origin: String?,
        fromCart: Boolean,
    ) {
        tracker.trackAbTestParticipated(
            FeatureFlags.IRL.value,
            isEnabled = irlResult.isEnabled,
            variant = irlResult.isEnabled.toString()
        )

        if (irlResult.isEnabled) {
            resolveIrlVersion(sourceActivity, origin, fromCart)
        } else {
            goToLogin(LoginVersion.CLASSIC_LOGIN, sourceActivity, origin, fromCart)
        }
    }

    // Uses the V3 landing when the buttons configuration loads, otherwise falls back to the older IRL flags.
    @SuppressLint("CheckResult")
    private fun resolveIrlVersion(
        sourceActivity: Activity,
        origin: String?,
        fromCart: Boolean,
    ) {
        // Only whether the configuration loads matters, because the loaded value is discarded. For
        // example, a network error leads to resolveOldIrlVersions, and any successful emission
        // opens the V3 landing.
        getLoginButtonsConfiguration.invoke()
            .defaultSchedulers()
            .subscribeBy(
                onError = { resolveOldIrlVersions(sourceActivity, origin, fromCart) },
                onSuccess = {
                    goToLogin(LoginVersion.IRL_V3, sourceActivity, origin, fromCart)
                }
            )
    }

    private fun resolveLoginVersion(sourceActivity: Activity, origin: String?, fromCart: Boolean) {
        // The default value is false, so a lookup that falls back to the default is handled as
        // disabled and ends on the classic login.
        fwfExecutor.getFeature(
            FeatureFlags.IRL.value,
            defaultValue = false,
            trackResponse = true,
            forceRequest = true
        ) {
            onIrlResultReceived(it, sourceActivity, origin, fromCart)
        }
    }

    private fun resolveOldIrlVersions(
        sourceActivity: Activity,
        origin: String?,
        fromCart: Boolean,
    ) {
        // This second flag is consulted only after the buttons configuration failed to load.
        fwfExecutor.getFeature(FeatureFlags.IRL_V2.value, false, trackResponse = true, forceRequest = true) {
            tracker.trackAbTestParticipated(
                FeatureFlags.IRL_V2.value,
                isEnabled = it.isEnabled,
                variant = it.variation
            )
            // For example, the variation "social_method" gives IRL_V2, and null gives IRL_V1.
            val version = findIrlVersion(it.variation)
            goToLogin(version, sourceActivity, origin, fromCart)
        }
    }

    override fun checkEmailValidationCode(sourceActivity: Activity, code: String) {
        sourceActivity.startActivity(CheckCodeActivity.getIntent(sourceActivity, code))
    }

    /**
     * Same check with no completion callback.
     */
    override fun ensureAccountIsValidated(origin: String, onSuccess: () -> Unit) {
        ensureAccountIsValidated(origin, onSuccess, null)
    }

    @SuppressLint("CheckResult")
    override fun ensureAccountIsValidated(
        origin: String,
        onSuccess: () -> Unit,
        onFinish: (() -> Unit)?,
    ) {
        // Validation runs on the io scheduler, and its result is delivered on the main thread.
        // onSuccess runs only when the emitted value is true. An error reaches the empty handler,
        // so neither callback in subscribe acts, but doFinally still runs onFinish after success,
        // error or disposal.
        validationFlow(origin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onFinish?.invoke() }
            .subscribe({ validationWasSuccessful -> if (validationWasSuccessful) onSuccess() }, { })
    }

    /**
     * This is the only public entry into login routing: every screen choice starts from the IRL
     * flag request.
     */
    override fun goToAuthentication(sourceActivity: Activity, origin: String?, fromCart: Boolean) {
        resolveLoginVersion(sourceActivity, origin, fromCart)
    }

    /**
     * This enum lists the four login destinations that goToLogin switches on.
     */
    enum class LoginVersion {
        CLASSIC_LOGIN,
        IRL_V1,
        IRL_V2,
        IRL_V3
    }

    companion object {
        /**
         * This is the IRL_V2 variation value that selects the V2 landing in findIrlVersion.
         */
        const val SOCIAL_LOGIN = "social_method"
    }
}
