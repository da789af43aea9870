/*
 * Handles an incoming deeplink. execute parses the URI string into queryParams, optionally runs
 * the initialization manager, awaits executePreNavigate, then on the main thread calls the
 * subclass's gotoActivity, may finish the source activity and applies a transition. Subclasses
 * supply gotoActivity and can override the pre-navigation step, whether to initialize first,
 * whether to finish, and the failure fallback. uri and queryParams are instance state rewritten on
 * each execute, so a handler keeps only the values of the last deeplink it processed.
 */
package com.renretix.routing.businesslogic.handlers

import android.app.Activity
import android.net.Uri
import com.renretix.commons.flows.InitializationManager
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.commons.util.functions.launchTask
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.extensions.isNull
import com.renretix.routing.R
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base deeplink handler.
 */
abstract class BaseDeeplinkHandler(
    protected val legacy: Boolean = false
) : DeeplinkHandlerOps, PeyaKoinComponent {

    protected val applicationFlows: ApplicationFlows =
        PeyaKoinJavaComponent.get(ApplicationFlows::class.java)

    protected val legacyNavigationResolver: DeeplinkLegacyNavigationResolver =
        PeyaKoinJavaComponent.get(DeeplinkLegacyNavigationResolver::class.java)

    protected val userProperties: UserProperties =
        PeyaKoinJavaComponent.get(UserProperties::class.java)

    protected val sessionProperties: SessionProperties =
        PeyaKoinJavaComponent.get(SessionProperties::class.java)

    protected fun userIsLogged() = userProperties.hasUserHash()

    open fun finishActivity() = true

    /**
     * Resolved from Koin's root scope on first access, which happens only when preinitialize()
     * returns true; NONE mode adds no synchronization around that first resolution.
     */
    private val initializationManager: InitializationManager by lazy(LazyThreadSafetyMode.NONE)  {
        getKoin()._scopeRegistry.rootScope.get()
    }

    protected var uri: Uri? = null
    /**
     * Readable by anyone but written only by subclasses; extractParamsFromUrl empties and refills
     * it on every execute.
     */
    var queryParams: MutableMap<String, String> = mutableMapOf()
        protected set

    /**
     * Both overloads forward unchanged to execute; only a null finishActivity lets the handler's
     * own finishActivity() decide.
     */
    override fun evaluateAndExecute(
        source: Activity?,
        failedEvaluation: (() -> Unit)?,
        uri: String?,
        fromIntent: Boolean,
        finishActivity: Boolean?
    ) {
        execute(source, failedEvaluation, uri, fromIntent, finishActivity)
    }

    override fun evaluateAndExecute(
        source: Activity?,
        failedEvaluation: (() -> Unit)?,
        uri: String?,
        fromIntent: Boolean,
        finishActivity: Boolean
    ) {
        execute(source, failedEvaluation, uri, fromIntent, finishActivity)
    }

    /**
     * Main execution method
     */
    protected open fun execute(
        source: Activity?,
        failedEvaluation: (() -> Unit)?,
        uri: String?,
        fromIntent: Boolean,
        finishActivity: Boolean?
    ) {
        // Runs before the null check on source, so the parameters are updated even when nothing is
        // navigated.
        extractParamsFromUrl(url = uri)
        source?.let {
            preinitialize(source) {
                launchTask {
                    // Awaited inside the coroutine, so navigation starts only after it returns.
                    executePreNavigate() // must finish before continuing

                    withContext(Dispatchers.Main) {
                        // When the caller passes no failure callback, the base fallback goes home,
                        // finishes the source and opens the intent's data link in the browser.
                        gotoActivity(source, failedEvaluation ?: failedEvaluationFun(source))
                        // An explicit argument wins over the override, e.g. false keeps the source
                        // open even if finishActivity() returns true.
                        if(finishActivity ?: this@BaseDeeplinkHandler.finishActivity())
                            source.finish()

                        animPendingTransition(source)
                    }
                }
            }

        }
    }

    /**
     * Logic to execute before navigating to the activity.
     * Optionally override to launch async work before activity navigation.
     * Default implementation does nothing.
     */
    open suspend fun executePreNavigate() {

    }

    fun extractParamsFromUrl(url: String?) {
        // Cleared first so parameters from an earlier deeplink never leak into this one.
        queryParams.clear()
        if (url != null) {
            this.uri = Uri.parse(url)
            this.uri?.let { uri ->
                val queryParameterNames = uri.queryParameterNames

                for (parameterName in queryParameterNames) {
                    // A name whose value cannot be looked up is skipped; a repeated
                    // name keeps only its first value.
                    val parameterValue = uri.getQueryParameter(parameterName) ?: continue
                    queryParams[parameterName] = parameterValue
                }
            }
        }
    }

    abstract fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)? = null)

    open fun failedEvaluationFun(activity: Activity): () -> Unit = getDefaultFailedEvaluation(activity)

    /**
     * Verifies the user selected the country code.
     *
     * @return boolean
     */
    protected fun countryIsSelected(): Boolean {
        // A country counts as selected whenever the stored country code is non-null.
        return !sessionProperties.getCountryCode().isNull()
    }

    /**
     * Runs in order: home screen, finish the source, then hand the launching intent's data URI, if
     * any, to the browser resolver.
     */
    private fun getDefaultFailedEvaluation(source: Activity): () -> Unit = {
        applicationFlows.gotoHome(source)
        source.finish()

        source.intent?.data?.let { data ->
            legacyNavigationResolver.gotoBrowserLink(source, data.toString())
        }

    }

    open fun animPendingTransition(activity: Activity) {
        // Enter animation first, exit animation second, as overridePendingTransition expects.
        activity.overridePendingTransition(
            R.anim.fade_in_routing,
            R.anim.no_change_routing
        )
    }

    /**
     * Value passed to the initialization manager as its bulk FWF initialization step flag.
     */
    open fun stepBulkFwfInitialization(): Boolean {
        return true
    }

    /**
     * Override this method and return true whenever the deeplink handler needs to run the
     * initialization manager before executing.
     */
    open fun preinitialize(): Boolean {
        return false
    }

    /**
     * With initialization required, the action runs as the success callback of
     * initializeAndExecute; otherwise it runs immediately on the calling thread.
     */
    private fun preinitialize(activity: Activity, actionToExecute: () -> Unit) {
        if (preinitialize()) {
            initializationManager.initializeAndExecute(
                activity = activity,
                success = actionToExecute,
                stepBulkFwfInitialization = stepBulkFwfInitialization()
            )
        } else {
            actionToExecute()
        }
    }
}
