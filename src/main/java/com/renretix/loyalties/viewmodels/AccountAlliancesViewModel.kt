/*
 * Drives the loyalty alliance screens: it splits a loyalty program list into programs still open
 * for sign-up and programs already joined, and runs the document form that checks and then adds a
 * subscription. setAlliancesList filters the programs and must run before setAlliancesJoined,
 * which reads the lists it leaves behind and picks the pager page. The sign-up path runs
 * validateClicked, then the check request, then the ProgramCheckResult overload of
 * onSubscribeSuccess. confirmationClicked then runs the add request, which reuses the docCode and
 * document stored during validation. Every screen change is emitted as a NavigationEvent carrying
 * one of the companion codes.
 */
package com.renretix.loyalties.viewmodels

import androidx.lifecycle.MutableLiveData

import com.google.common.base.Strings
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.inject
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.listadapters.CustomDetailAdapter
import com.renretix.listadapters.viewholdermodels.SimpleDetailItem
import com.renretix.loyalties.adapters.AlliancesListAdapter
import com.renretix.loyalties.adapters.LoyaltiesAdapter
import com.renretix.loyalties.services.AllianceServiceHelper
import com.renretix.loyalties.services.listeners.GetProgramTermListener
import com.renretix.loyalties.tracking.handlers.SubscriptionTrackingHandler
import com.renretix.loyalties.tracking.handlers.SubscriptionsListTrackingHandler
import com.renretix.models.enums.Origin
import com.renretix.models.errors.ConnectionError
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.loyalty.LoyaltyDocument
import com.renretix.models.models.loyalty.LoyaltyProgram
import com.renretix.models.results.ProgramCheckResult
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.models.results.ProgramTermsResult
import com.renretix.servicecore.internal.utils.generic.GenericUrlProvider
import com.renretix.servicecore.repositories.AlliancesRepository
import com.renretix.utils.SingleLiveEvent

import javax.inject.Inject

/**
 * Also receives the terms lookup results from AllianceServiceHelper through success and error,
 * once it has been registered as that helper's listener.
 */
class AccountAlliancesViewModel : BaseViewModel(), GetProgramTermListener {

    private val allianceServiceHelper: AllianceServiceHelper by inject()
    internal val alliancesRepository: AlliancesRepository by inject()
    private val locationDataRepository: LocationDataRepository by inject()

    /**
     * The program being validated or subscribed; tracking calls, goToDoc, validateClicked and the
     * subscription request all do nothing when it is null.
     */
    var loyaltyProgram: LoyaltyProgram? = null
    /**
     * Set to true only after a delete and the following reload both succeed.
     */
    var invalidateDataOnResult = false
    /**
     * Stored by a successful check and read later by obtainSubscriptionListAdapter to build the
     * confirmation rows.
     */
    var programToValidate: ProgramCheckResult? = null

    /**
     * Set by validateClicked and sent again by executeSubscribeTask, so the confirmation step
     * submits the same input that was checked.
     */
    var document: String = String.empty()
    /**
     * Code of the program document whose documentName matched the chosen type; it is empty when
     * nothing matched.
     */
    private var docCode: String = String.empty()
    private var docType: String = String.empty()
    /**
     * These three flags are combined by validateProgram into validateForm.
     */
    private var hasErrorDisplay = false
    private var validDoc = false
    private var tacChecked = false
    var alliancesListAdapter: AlliancesListAdapter = AlliancesListAdapter(this)
    var alliancesJoinedListAdapter: LoyaltiesAdapter = LoyaltiesAdapter()
    var keyboardEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    var errorDialogEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    var title: MutableLiveData<String> = MutableLiveData()
    val titleBehaviour: MutableLiveData<Boolean> = MutableLiveData()
    var validateForm: MutableLiveData<Boolean> = MutableLiveData()
    var selectedDocType: MutableLiveData<LoyaltyDocument> = MutableLiveData()
    /**
     * Holds every entry that passed the status filter in setAlliancesList, subscribed and
     * unsubscribed alike.
     */
    private var subscriptionsNotFiltered: List<ProgramSubscriptionResult> = listOf()
    private var subscribed = false
    private var program = String.empty()
    /**
     * Decides what checkOrigin reports to tracking.
     */
    var origin = Origin.MY_ACCOUNT
    var inputErrorMessage: MutableLiveData<String> = MutableLiveData()
    var subscriptionListAdapter: CustomDetailAdapter = CustomDetailAdapter(listOf())
    var alliancesViewVisibility: MutableLiveData<Boolean> = MutableLiveData()
    var subscribedAllianceVisibility: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * allianceList holds the unsubscribed programs and subscribedList the subscribed ones;
     * getViewedAlliances picks between them by pager position.
     */
    private var allianceList = listOf<ProgramSubscriptionResult>()
    private var subscribedList = listOf<ProgramSubscriptionResult>()

    companion object {
        // Navigation codes are passed as the first argument of NavigationEvent; the payload type
        // differs per code.
        const val NAVIGATION_PROGRAM = 1
        const val NAVIGATION_PROGRAMS_LIST = 2
        const val NAVIGATION_WEBVIEW = 3
        const val NAVIGATION_DOC = 4
        const val UNAVAILABLE_SERVICE = 5
        const val NAVIGATION_VALIDATION_SUCCESS = 6
        const val NAVIGATION_CONFIRMATION_BACK = 7
        const val NAVIGATION_CONFIRMATION_SUCCESS = 8
        const val NAVIGATION_PROGRAM_DEEPLINK = 9
        const val NAVIGATION_SUBSCRIPTION_POSITION = 10
        // Pager indexes. AVAILABLE_PAGE_POSITION and SIGNUP_ALLIANCES_POSITION are both 0, so both
        // name the sign-up page.
        const val SIGNUP_ALLIANCES_POSITION = 0
        const val REGISTERED_ALLIANCE_POSITION = 1
        const val AVAILABLE_PAGE_POSITION = 0
    }

    /**
     * Field-injected and lateinit, so a tracking call made before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var subscriptionTrackingHandler: SubscriptionTrackingHandler

    @Inject
    lateinit var subscriptionsListTrackingHandler: SubscriptionsListTrackingHandler

    /**
     * Origin tag for tracking: the enum value when opened from My Account, otherwise the full deep
     * link URL held by the session.
     */
    private fun checkOrigin(): String =
        if (origin == Origin.MY_ACCOUNT)
            origin.value
        else
            session.deepLink.completeUrl

    /**
     * Sends the docCode field together with the given document. A failure that carries an error
     * message shows its first message inline; any other failure hides the loader and fires the
     * generic error dialog.
     */
    private fun executeCheckAccount(programId: String, document: String) {
        showLoader()
        alliancesRepository.checkSubscription(
                programId,
                docCode,
                document,
                {
                    onSubscribeSuccess(it)
                },
                { result, e, user ->
                    if(e.errorMessage != null) {
                        showError(e.messages?.get(0))
                    } else {
                        hideLoader()
                        errorDialogEvent.call()
                    }
                }
        )
    }

    /**
     * Needs docCode and document from an earlier validateClicked call. Success goes to the
     * ProgramSubscriptionResult overload.
     */
    private fun executeSubscribeTask() {
        showLoader()
        loyaltyProgram?.id?.let {
            alliancesRepository.addSubscription(
                    it,
                    docCode,
                    document,
                    {
                    onSubscribeSuccess(it)
                        },
                    { result, e, user ->
                        hideLoader()
                        errorDialogEvent.call()
                    }
            )
        }
    }

    /**
     * Tracking and navigation happen only when the response names its program, and that name
     * becomes the navigation payload.
     */
    private fun onSubscribeSuccess(response: ProgramSubscriptionResult) {
        hideLoader()
        response.program?.name?.let {
            trackConfirmationSucceeded()
            navigation.value = NavigationEvent(NAVIGATION_CONFIRMATION_SUCCESS, it)
        }
    }

    private fun onSubscribeSuccess(response: ProgramCheckResult) {
        hideLoader()
        programToValidate = response
        navigation.value = NavigationEvent(NAVIGATION_VALIDATION_SUCCESS, programToValidate)
    }

    fun hideKeyboard() {
        keyboardEvent.call()
    }

    fun goToProgramValidationDeeplink(program: LoyaltyProgram) {
        navigation.value = NavigationEvent(NAVIGATION_PROGRAM_DEEPLINK, program)
    }

    fun goToAlliancesList() {
        navigation.value = NavigationEvent(NAVIGATION_PROGRAMS_LIST, null)
    }

    fun goToDoc() {
        if (loyaltyProgram != null) {
            navigation.value = NavigationEvent(NAVIGATION_DOC, String.empty())
        }
    }

    fun changeToolbar(collapseToolbar: Boolean) {
        titleBehaviour.value = collapseToolbar
    }

    /**
     * Only null or empty input is invalid, so whitespace counts as valid. The error flag is
     * cleared because new input replaces whatever caused the error.
     */
    fun validateDoc(document: String) {
        validDoc = !Strings.isNullOrEmpty(document)
        hasErrorDisplay = false
        validateProgram()
    }

    /**
     * Records the terms checkbox state and recomputes whether the form is valid.
     */
    fun validateTac(isChecked: Boolean) {
        tacChecked = isChecked
        validateProgram()
    }

    fun changeTitle(title: String) {
        this.title.value = title
    }

    /**
     * Example: valid document and checked terms give true; a later showError gives false until
     * validateDoc or setHasError(false) clears the error flag.
     */
    private fun validateProgram() {
        validateForm.value = validDoc && tacChecked && !hasErrorDisplay
    }

    fun setHasError(hasError: Boolean) {
        hasErrorDisplay = hasError
        validateProgram()
    }

    fun processUnavailableError() {
        hideLoader()
        navigation.value = NavigationEvent(UNAVAILABLE_SERVICE, String.empty())
    }

    fun changeSelectedDocType(docTypeSelected: LoyaltyDocument) {
        selectedDocType.value = docTypeSelected
    }

    /**
     * The code is looked up by matching documentName against the chosen type. For example, docType
     * "Passport" takes the code of the document named "Passport", and an unmatched name gives an
     * empty code that is still sent.
     */
    fun validateClicked(docType: String, docInput: String) {
        showLoader()
        this.document = docInput
        this.docType = docType
        val documentSelectedCode = this.loyaltyProgram?.documents?.find {
            it.documentName == docType
        }
        docCode = documentSelectedCode?.code ?: String.empty()

        // The program's id goes with the input just stored; the loader was already shown above.
        loyaltyProgram?.let {
            executeCheckAccount(it.id, document)
        }
    }

    fun tackValidateClicked(docType: String) {
        loyaltyProgram?.let {
            subscriptionTrackingHandler.trackValidateClicked(session.userId, it.id, docType)
        }
    }

    fun trackValidationSuccess(docType: String) {
        loyaltyProgram?.let {
            subscriptionTrackingHandler.trackValidationSuccess(session.userId, it.id, docType)
        }
    }

    fun trackValidationFailure(docType: String, errorMessage: String) {
        loyaltyProgram?.let {
            subscriptionTrackingHandler.trackValidationFailure(session.userId, it.id, docType, errorMessage)
        }
    }

    /**
     * Like the other track calls here, this does nothing without a loyaltyProgram.
     */
    fun trackFragmentLoaded(docType: String) {
        loyaltyProgram?.let {
            subscriptionTrackingHandler.trackSubscribeProgramLoaded(session.userId, it.id, docType, checkOrigin())
        }
    }

    /**
     * Position 0 reports the sign-up list; any other position reports the subscribed list.
     */
    fun trackListLoaded(position: Int) {
        subscriptionsListTrackingHandler.trackSubscriptionsListLoaded(session.userId, getViewedAlliances(position), checkOrigin(), position)
    }

    /**
     * Starts the subscription request, then tracks the click with the program id, which
     * trackConfirmationClicked receives as programName.
     */
    fun confirmationClicked() {
        showLoader()
        executeSubscribeTask()
        loyaltyProgram?.id?.let {
            trackConfirmationClicked(it)
        }
    }

    private fun trackConfirmationClicked(programName: String) {
        subscriptionTrackingHandler.trackConfirmationClicked(session.userId, programName, checkOrigin())
    }

    private fun trackConfirmationSucceeded() {
        loyaltyProgram?.id?.let {
            subscriptionTrackingHandler.trackConfirmationSucceeded(session.userId, it, checkOrigin())
        }
    }

    fun trackConfirmationBack() {
        loyaltyProgram?.id?.let {
            subscriptionTrackingHandler.trackConfirmationBack(session.userId, it)
        }
    }

    fun notifyConfirmationBack() {
        navigation.value = NavigationEvent(NAVIGATION_CONFIRMATION_BACK, String.empty())
    }

    /**
     * Keeps the option unchanged when it has no lowercase letters, otherwise lowercases all of it.
     * "ID" stays "ID" and "Passport" becomes "passport".
     */
    fun getDocumentHint(option: String): String {
        return if (isAllUpperCase(option)) {
            option
        } else {
            option.lowercase()
        }
    }

    /**
     * Only lowercase characters fail the check, so an empty string or one made only of digits and
     * spaces returns true.
     */
    private fun isAllUpperCase(str: String): Boolean {
        val length = str.length
        for (i in 0 until length) {
            if (Character.isLowerCase(str[i])) {
                return false
            }
        }
        return true
    }

    fun yesDeleteModalTracking(programId: String) {
        subscriptionTrackingHandler.trackDeleteSubscriptionDeleted(programId)
    }

    fun showDeleteModalTracking(programId: String) {
        subscriptionTrackingHandler.trackSubscriptionClicked(programId, checkOrigin())
        subscriptionTrackingHandler.trackDeleteSubscriptionLoaded(programId)
    }

    fun dontDeleteModalTracking(programId: String) {
        subscriptionTrackingHandler.trackDeleteSubscriptionClosed(programId)
    }

    /**
     * Copies the subscription flag and program name, using an empty name when the program is null.
     */
    fun bind(subscriptionResult: ProgramSubscriptionResult) {
        subscribed = subscriptionResult.subscribed
        program = subscriptionResult.program?.name ?: ""
    }

    /**
     * Reads state left by setAlliancesList, so that call must come first.
     */
    fun setAlliancesJoined() {
        val registeredAlliances = subscriptionsNotFiltered.filter { it.subscribed }
        subscribedList = registeredAlliances
        alliancesJoinedListAdapter.setItems(registeredAlliances.toMutableList())
        viewPagerPosition()
        setAllianceSubscribedVisibility()
    }

    // Opens the registered page only when there are subscriptions and nothing left to sign up for
    private fun viewPagerPosition() {
        // Example: no subscriptions gives page 0; one subscription with nothing left to join gives
        // page 1; one subscription with any joinable program gives page 0.
        val positionCurrent = if(subscriptionsNotFiltered.none { it.subscribed }) {
            SIGNUP_ALLIANCES_POSITION
        } else {
            if(allianceList.isEmpty()) {
                REGISTERED_ALLIANCE_POSITION
            } else {
                SIGNUP_ALLIANCES_POSITION
            }
        }
        navigation.value = NavigationEvent(NAVIGATION_SUBSCRIPTION_POSITION, positionCurrent)
    }

    fun setAlliancesList(alliancesList: List<ProgramSubscriptionResult>) {
        // Keeps an entry only when its program exists and its status is true; a null program or a
        // null or false status drops it.
        val programsVisibleFiltered = alliancesList.filter { it.program?.status != null && it.program?.status ?: false }
        subscriptionsNotFiltered = programsVisibleFiltered

        val unsubscribedPrograms = programsVisibleFiltered.filter { it.subscribed == false }
        allianceList = unsubscribedPrograms
        alliancesListAdapter.setAdapterAlliancesList(unsubscribedPrograms)

        // Registering here lets a later gotoWebView(programId) route its result back to success or
        // error.
        allianceServiceHelper.getProgramTermsListener = this
        setAllianceListVisibility()
    }

    /**
     * With an explicit id it relies on the listener registered in setAlliancesList. Without one it
     * takes loyaltyProgram's id and registers the listener itself.
     */
    fun gotoWebView(programId: String? = null) {
        showLoader()
        if(programId !=  null) {
            allianceServiceHelper.getProgramTerms(programId)
        } else {
            loyaltyProgram?.let {
                it.id?.let { programId ->
                    allianceServiceHelper.getProgramTermsListener = this
                    allianceServiceHelper.getProgramTerms(programId)
                }
            }
        }
    }

    /**
     * The position indexes allianceList, the unsubscribed programs, so an index past its end
     * throws.
     */
    fun onItemClick(position: Int) {
        navigation.value = NavigationEvent(NAVIGATION_PROGRAM, getItemAt(position).program)
    }

    private fun getViewedAlliances(position: Int): List<ProgramSubscriptionResult> {
        if (position == AVAILABLE_PAGE_POSITION) {
            return allianceList
        }
        return subscribedList
    }

    private fun getItemAt(position: Int): ProgramSubscriptionResult {
        return allianceList[position]
    }

    /**
     * After the delete succeeds, subscriptions for the same country are fetched again and both
     * lists are rebuilt in the required order. The third callback of each request handles an
     * unavailable service.
     */
    fun deleteProgram(programId: String) {
        showLoader()
        alliancesRepository.deleteSubscription(
                programId,
                locationDataRepository.getCountryId(),
                {
                    alliancesRepository.getSubscriptions(
                            locationDataRepository.getCountryId(),
                            {
                                invalidateDataOnResult = true
                                setAlliancesList(it.subscriptions)
                                setAlliancesJoined()
                            },
                            { result, e, user ->
                                hideLoader()
                                errorDialogEvent.call()
                            },
                            {
                                processUnavailableError()
                            }
                    )
                },
                { result, e, user ->
                    hideLoader()
                    errorDialogEvent.call()
                },
                {
                    processUnavailableError()
                }
        )
    }

    /**
     * Builds the confirmation rows from the checked form. A field whose value equals docCode shows
     * the readable docType instead; for example, value "01" with docCode "01" shows "Passport". A
     * new adapter instance replaces the old one.
     */
    fun obtainSubscriptionListAdapter() {
        val list = mutableListOf<SimpleDetailItem>()
        programToValidate?.form?.map {

            if(it.value == docCode) {
                list.add(SimpleDetailItem(it.displayName, docType))
            } else {
                list.add(SimpleDetailItem(it.displayName, it.value))
            }
        }
        subscriptionListAdapter = CustomDetailAdapter(list)
    }

    /**
     * Setting the error flag makes validateForm false. A null or empty message clears the shown
     * text.
     */
    fun showError(message: String?) {
        hasErrorDisplay = true
        hideLoader()
        if (message != null && message != String.empty()) {
            inputErrorMessage.value = message
        } else {
            inputErrorMessage.value = String.empty()
        }
        validateProgram()
    }

    /**
     * Holds true when there is nothing left to sign up for.
     */
    private fun setAllianceListVisibility() {
        alliancesViewVisibility.value = allianceList.isEmpty()
    }

    /**
     * Holds true when the user has no subscriptions.
     */
    private fun setAllianceSubscribedVisibility() {
        subscribedAllianceVisibility.value = subscribedList.isEmpty()
    }

    /**
     * Opens the terms URL returned by the service.
     */
    override fun success(result: ProgramTermsResult) {
        hideLoader()
        val url = result.termsCondition
        navigation.value = NavigationEvent(NAVIGATION_WEBVIEW, url)
    }

    /**
     * On a failed lookup, the WebView instead gets the generic URL template with the program's
     * urlTAC filled in through String.format.
     */
    override fun error(e: Throwable, c: ConnectionError) {
        hideLoader()
        val webViewUrl = String.format(
            PeyaKoinJavaComponent.get(GenericUrlProvider::class.java).generic.toNotNullable(),
            loyaltyProgram?.urlTAC
        )
        navigation.value = NavigationEvent(NAVIGATION_WEBVIEW, webViewUrl)
    }

}
