/*
 * Builds the home navigation menu and sets which entries it shows. start stores the view and sets
 * each entry's visibility from configuration flags, the referral configuration and current-state
 * flags. The on-time-or-free entry is enabled only when executeOnTimeOrFreeTask's preconditions
 * pass and the scheduled task then reports a positive total. That result is cached so reloadMenu
 * can pass it to the logged-in menu. start must run before any method that touches the view.
 */
package com.renretix.presenters.ontimeorfree

import com.google.common.base.Strings
import com.renretix.baseui.deprecated.presenter.BasePresenter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.legal.EvaluateLegalInfoAvailability
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.campaign.OntimeOrFree
import com.renretix.models.models.shopping.CurrentState
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.presenters.terms.callback.OntimeOrFreeTaskCallback
import com.renretix.raf.domain.entities.RafConfiguration
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.repositories.ConfigurationRepository
import org.koin.core.inject

class HomeNavigationPresenter(session: Session, taskScheduler: TaskScheduler) : BasePresenter(session, taskScheduler), HomeNavigationContract.Presenter<HomeNavigationContract.View>, OntimeOrFreeTaskCallback, PeyaKoinComponent {

    companion object {
        /**
         * One config key used by both the precondition check and the visibility setter, so both
         * depend on the same flag.
         */
        private const val ONTIME_OR_FREE_PROPERTY = "inTimeOrFree"
    }

    private val configurationRepository: ConfigurationRepository by inject()
    private val onTimeOrFreeTask: OntimeOrFreeTask by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val evaluateLegalInfoAvailability: EvaluateLegalInfoAvailability by inject()
    private val rafConfiguration: RafConfiguration by inject()
    private val currentState: CurrentState by inject()

    /**
     * Assigned only in start; calling any view method before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: HomeNavigationContract.View
    /**
     * Holds the latest on-time-or-free result, false until a successful task reports a positive
     * total.
     */
    private var enableOnTimeOrFree: Boolean = false

    private fun checkLegalInfoVisibility() {
        evaluateLegalInfoAvailability(
            onVisibilityAssigned = { view.setLegalInfoVisibility(true) },
            onAvailabilityErrorOccurred = { view.setLegalInfoVisibility(false) }
        )
    }

    /**
     * All six conditions must hold: config flag, session flag, a user hash, a non-empty country
     * code, and a selected country and city. The && chain stops at the first false, so later
     * repository reads are skipped.
     */
    private fun checkParamsOnTimeOrFree(): Boolean =
        configurationRepository.enabled(ONTIME_OR_FREE_PROPERTY) && session.isOnTimeOrFree &&
                session.hasUserHash() && !Strings.isNullOrEmpty(locationDataRepository.countryCode) && locationDataRepository.selectedCountry != null && locationDataRepository.selectedCity != null

    private fun setWhiteLabelStates() {
        view.setMyAddressesVisibility(configurationRepository.enabled("myAddress"))
        view.setPlusStatusVisibility(configurationRepository.enabled("plus"))
        view.setMyOrdersVisibility(configurationRepository.enabled("myOrders"))
        view.setFavouritesVisibility(configurationRepository.enabled("myFavorites"))
        // Referral gets both the white-label flag and the referral configuration flag, and the
        // view receives them separately.
        view.setReferralVisibility(configurationRepository.enabled("inviteFriend"), rafConfiguration.enabled)
        view.setMyCouponsVisibility(configurationRepository.enabled("myCoupons"))
        view.setMyWalletVisibility(currentState.isFwfWallet)
        view.setMyStampsVisibility(configurationRepository.enabled("myStamps"))
        view.setMyAccountVisibility(configurationRepository.enabled("myAccount"))
        view.setOnlineHelpVisibility(configurationRepository.enabled("onlineHelp"))
        // Controls only whether the entry is shown; whether it is enabled is set through
        // setEnabledOnTimeOrFree.
        view.setOnTimeOrFreeVisibility(configurationRepository.enabled(ONTIME_OR_FREE_PROPERTY))
    }

    override fun dropView() {
        // Clearing the scheduler removes any pending task, including an on-time-or-free request.
        taskScheduler.clear()
    }

    fun executeOnTimeOrFreeTask() {
        if (checkParamsOnTimeOrFree()) {
            // The city id falls back to 0 only if the selected city is null when read here.
            val requestValue = OntimeOrFreeTask.RequestValue(locationDataRepository.countryId, locationDataRepository.selectedCity?.id ?: 0.toLong())
            // This presenter is the task callback, so the result arrives in onOnTimeOrFreeSuccess.
            taskScheduler.add(onTimeOrFreeTask.execute(requestValue, this))
        } else {
            // Failed preconditions disable the entry at once, with no task scheduled.
            setEnabledOnTimeOrFree(false)
        }
    }

    override fun onOnTimeOrFreeSuccess(responseValue: OntimeOrFree) {
        // The total must be strictly positive: 0 gives false and 3 gives true.
        setEnabledOnTimeOrFree(responseValue.total > 0.toLong())
    }

    override fun refreshLegalsVisibility() {
        checkLegalInfoVisibility()
    }

    override fun onError(error: ErrorDialogConfiguration, retriableCommand: Retriable) {
    }

    override fun onPreRetry() {
    }

    override fun processUnavailableError() {
    }

    override fun reloadMenu() {
        // A user hash marks a logged-in session. Only that branch receives the cached
        // on-time-or-free flag.
        if (session.hasUserHash()) {
            view.loadLoggedMenu(
                session.userName, session.userLastName, session.userNickname, session.userAvatar, enableOnTimeOrFree,
                rafConfiguration.enabled,
                currentState.fwfPlusSideMenu
            )
        } else {
            view.loadUnloggedMenu()
        }
        // Runs in both branches, so partner registration visibility does not depend on login.
        view.setRegisterNewPartnerVisibility(currentState.isFwfRegisterNewPartner)
    }

    fun setEnabledOnTimeOrFree(enabled: Boolean) {
        enableOnTimeOrFree = enabled
        view.setOnTimeOrFree(enableOnTimeOrFree)
    }

    override fun start(view: HomeNavigationContract.View) {
        this.view = view
        setWhiteLabelStates()
    }

}
