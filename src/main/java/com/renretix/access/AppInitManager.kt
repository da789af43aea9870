/*
 * Runs the startup request and spreads its result across the session, location, payment and
 * user-session stores, then tells a caller-supplied Callback what to show next. execute sends the
 * request; on success processInit writes the result into the Session and repositories, then loads
 * configuration for the returned config version. Only after that load succeeds does the callback
 * get a version dialog, or success followed by either a custom action or the shop list. On
 * failure, an unauthorized error carrying UNAUTHORIZED_MESSAGE leads to the expired-data dialog,
 * and any other error leads to onError.
 */
package com.renretix.access

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.global.PersonalizationManagerI
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.managers.usersession.UserSessionManager
import com.renretix.models.apidata.AppInitRequest
import com.renretix.models.errors.ConnectionError
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.init.SystemLogin
import com.renretix.models.models.location.Country
import com.renretix.models.models.profile.User
import com.renretix.models.models.versioning.Versioning
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.models.results.ApplicationInitResult
import com.renretix.servicecore.internal.cache.CustomCache
import com.renretix.servicecore.repositories.AppInitRepository
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.versioning.VersioningManager

internal class AppInitManager(
    private val repository: AppInitRepository,
    private val userSessionManager: UserSessionManager,
    private val versioningManager: VersioningManager,
    private val configurationManager: ConfigurationRepository,
    private val personalizationManager: PersonalizationManagerI,
    private val userProvider: UserProvider,
    private val reportHandler: ReportHandlerInterface,
    private val customCache: CustomCache,
) : PeyaKoinComponent {

    /************************** VARIABLES ********************************/
    private val paymentDataRepository: PaymentDataRepository by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Both injected repositories are resolved on first use without locking, so
     * LazyThreadSafetyMode.NONE gives no guarantee if they are first touched from several threads
     * at once.
     */
    private val locationDataRepository: LocationDataRepository by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Built once from the migration data on the first execute call and reused for every later
     * call.
     */
    private val requestApi: AppInitRequest
            by lazy { userProvider.getMigrationData() }

    /************************** CALLBACK INTERFACE ********************************/
    interface Callback {
        fun showVersionDialog(versioning: Versioning)

        fun onAppInitSuccess(result: ApplicationInitResult)

        fun onError()

        fun showExpiredDataDialog()

        fun proceedToShopList()

        fun execute(executable: () -> Unit)
    }

    /************************** PUBLIC FUNCTIONS ********************************/
    fun clearCache() {
        customCache.deleteIfExists(repository.getAppInitPath())
    }

    /**
     * When action is given, it replaces proceedToShopList after a successful init. It is handed to
     * callback.execute rather than invoked here, so the callback decides how it runs.
     */
    fun execute(session: Session, callback: Callback, action: (() -> Unit)? = null) {
        repository.initialData(
            appInit = requestApi,
            success = { appInitResult -> processInit(session, appInitResult, callback, action) },
            error = { e, parseError, _ ->
                reportHandler.logThrowableHandler("APP_INIT | ERROR_CODE: ${e.message}", e)

                if (parseError.notNull() && parseError.hasTokenError()) {
                    // A null parseError, or an error that is not this exact token case, falls
                    // through to onError.
                    callback.showExpiredDataDialog()
                } else {
                    callback.onError()
                }
            })
    }

    /************************** PRIVATE FUNCTIONS ********************************/
    private fun getLoginUserResultData(userResult: User?, apiToken: String) {
        if (userResult.notNull()) {
            userSessionManager.login(userResult, apiToken)
        }
    }

    private fun getPersonalizationData() {
        if (userSessionManager.isUserLogged()) {
            personalizationManager.setupPersonalization()
        }
    }

    // An expired token is reported as an unauthorized error whose first message is UNAUTHORIZED_MESSAGE
    private fun ConnectionError.hasTokenError(): Boolean {
        // The null and empty checks short-circuit before the !! and index access, so an
        // unauthorized error with no messages returns false instead of throwing.
        return isUnauthorized && messages.notNull() && messages!!.isNotEmpty() && messages!![0] == UNAUTHORIZED_MESSAGE
    }

    private fun processInit(session: Session, appInitData: ApplicationInitResult, callback: Callback, action: (() -> Unit)? = null) {
        // Versioning is read from the raw result before any state is written.
        val versioning = versioningManager.hasVersioningToShow(appInitData)
        // Session and repository state is written before configuration loads, so it stays updated
        // even when loadConfig reports failure.
        processInit(session, appInitData)
        configurationManager.loadConfig(appInitData.loginSystemResult.configVersion) { configLoaded ->
            if (configLoaded) {
                // This only sets anything up if the login inside processInit left a user logged
                // in.
                getPersonalizationData()
                if (versioning != null) {
                    // While a version dialog is shown, onAppInitSuccess and the follow-up action
                    // are both skipped.
                    callback.showVersionDialog(versioning)
                } else {
                    callback.onAppInitSuccess(appInitData)
                    if (action != null) {
                        callback.execute(action)
                    } else {
                        callback.proceedToShopList()
                    }
                }
            } else {
                callback.onError()
            }
        }
    }

    /**
     * Replaces the stored selected country with the fresh entry of the same id. If none matches,
     * the old selection is kept.
     */
    private fun setCountries(countries: List<Country>): Map<Long, Country> {
        val actualCountry = locationDataRepository.getSelectedCountry()
        actualCountry?.let { country ->
            val updatedCountry = countries.firstOrNull { it.id == country.id }
            updatedCountry?.let {
                locationDataRepository.setSelectedCountry(it)
            }
        }

        // Sorting before toMap keeps ascending id order in the returned map, so ids [3, 1] give
        // {1, 3}. With duplicate ids, the later entry wins.
        return countries.sortedBy { it.id }.map { it.id to it }.toMap()
    }

    private fun setSysLoginData(session: Session, sysLoginData: SystemLogin) {
        session.cartServiceData = sysLoginData.getCartServiceData()
        paymentDataRepository.setPaymentDataItems(sysLoginData.map())
    }

    private fun processInit(session: Session, appInitData: ApplicationInitResult) {
        // Every "Bearer " occurrence is removed and then the ends are trimmed, so "Bearer abc "
        // becomes "abc".
        val token = appInitData.loginSystemResult.apiToken.replace("Bearer ", String.empty()).trim()

        setSysLoginData(session, appInitData.loginSystemResult)
        locationDataRepository.setAvailableCountries(setCountries(appInitData.countries))
        // Splitting has no trimming, so "a, b" keeps " b" with its space. A null field stores null
        // rather than an empty array.
        locationDataRepository.setCountriesEnableSMS(appInitData.loginSystemResult.countryEnableSMS?.split(",")?.toTypedArray())
        locationDataRepository.setCountryEnableExitPoll(appInitData.loginSystemResult.countryEnableExitPoll?.split(",")?.toTypedArray())
        locationDataRepository.setCountryOptionalReviewComments(appInitData.loginSystemResult.countryOptionalReviewComments?.split(",")?.toTypedArray())
        session.loyalty = appInitData.loyalty
        session.setPhoneVerified(appInitData.loginUserResult?.phoneVerified)
        session.isOnTimeOrFree = appInitData.loginSystemResult.isOnTimeOrFreeEnabled
        // With no user in the result, no login happens and the current user session is left
        // unchanged.
        getLoginUserResultData(appInitData.loginUserResult, token)
    }

    companion object {
        /**
         * Compared exactly, case included, against only the first error message.
         */
        const val UNAUTHORIZED_MESSAGE = "Can't get a valid access token"
    }
}
