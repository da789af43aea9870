/*
 * Runs a phone-number login screen: it settles the user's country, sends a four-digit code by SMS
 * or WhatsApp, checks the code the user types, then logs in with the phone and loads the user's
 * addresses. Screens observe the public LiveData fields and the inherited navigation event, which
 * each outcome sets to a Navigation code plus an optional payload. start either opens country
 * selection or calls getConfiguration, which zips the matching country with the WhatsApp feature
 * flag. After a send succeeds, validateCode leads to onCodeValidationSuccess, doLogin,
 * onPhoneLoginSuccess and findUserAddresses, and both address outcomes end in
 * emitLoginSuccessEvent. Rx results are observed on the Android main thread, so LiveData is set
 * there; request subscriptions go to taskScheduler, while event-stream subscriptions go to
 * compositeDisposable, which onCleared clears.
 */
package com.renretix.useraccount.v2.delivery.phoneValidation

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.countryselection.delivery.CountrySelectionEvents
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.servicecore.internal.model.WSError
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.repository.SingleValueRepository
import com.renretix.useraccount.v2.delivery.UABaseViewModel
import com.renretix.useraccount.v2.delivery.countrySelection.PhoneMobileCountryEvents
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.utils.FeatureFlags
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.CheckPhoneCode
import com.renretix.useraccount.v2.domain.actions.GetCountries
import com.renretix.useraccount.v2.domain.actions.GetUserAddresses
import com.renretix.useraccount.v2.domain.actions.SendCodeViaSMS
import com.renretix.useraccount.v2.domain.actions.SendCodeViaWhatsApp
import com.renretix.useraccount.v2.domain.actions.login.LoginWithPhone
import com.renretix.useraccount.v2.domain.exceptions.ValidationTokenNotFoundException
import com.renretix.useraccount.v2.domain.model.MessageType
import com.renretix.useraccount.v1.domain.model.NullCountryException
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import com.renretix.useraccount.v2.domain.model.User
import com.renretix.useraccount.v2.domain.service.CountryProvider
import com.renretix.useraccount.v1.infrastructure.RxBus
import com.renretix.useraccount.v2.infrastructure.model.PhoneValidationEvent
import com.renretix.useraccount.v2.infrastructure.model.UpdatedAddresses
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Keeps the selected country, the last successful message type and the four code digits between
 * calls, so resend and validateCode depend on the state left by earlier sends.
 */
@Instrumented
class PhoneValidationViewModel(
    private val getCountries: GetCountries,
    private val sendSMS: SendCodeViaSMS,
    private val sendWhatsApp: SendCodeViaWhatsApp,
    private val checkCode: CheckPhoneCode,
    private val countryProvider: CountryProvider,
    private val tracker: Tracker,
    private val fwfExecutor: FwfExecutor,
    private val resourceHelper: ResourceHelper,
    private val rxBus: RxBus,
    private val loginWithPhone: LoginWithPhone,
    private val getUserAddresses: GetUserAddresses,
    private val stickyPublisher: StickyPublisher,
    private val greetingPublisher: GreetingPublisher,
    private val countrySelectionEvents: CountrySelectionEvents,
    private val phoneMobileCountryEvents: PhoneMobileCountryEvents,
    private val originRepository: SingleValueRepository<Origin>,
    private val locationDataRepository: LocationDataRepository
) : UABaseViewModel() {

    /**
     * Set only through setCountry; while it is null, a successful send emits no navigation event
     * and doLogin throws CountryNotSelectedException before any request.
     */
    var selectedCountry: SelectableCountry? = null
    /**
     * Starts as SMS and changes only when a send succeeds, so a failed WhatsApp send leaves resend
     * and validateCode using the previous type.
     */
    private var selectedMessageType: MessageType = MessageType.SMS
    /**
     * Each digit field holds one entry of the code; getCode joins the four values in order.
     */
    private val firstDigit: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val secondDigit: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val thirdDigit: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val fourthDigit: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private var cameFromCart = false

    /**
     * Holds the two event-stream subscriptions made in init and each zip started by
     * getConfiguration.
     */
    private val compositeDisposable = CompositeDisposable()
    val phoneNumber: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Index 0 to 3 maps to the first to fourth digit for onDigitChange; any other index throws
     * IndexOutOfBoundsException.
     */
    val digits: List<MutableLiveData<String>> = listOf(firstDigit, secondDigit, thirdDigit, fourthDigit)
    /**
     * Replaced by the whole fetched list each time findCurrentCountryFrom runs.
     */
    var countries: List<SelectableCountry> = ArrayList()
    val countryPrefix: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val phonePlaceholder: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val countryFlag: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Null until the feature flag answers; onPhoneValidationStarted passes the value to the
     * tracker as it is, null included.
     */
    val isWhatsAppButtonEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val inProgressRequest: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Subscribing at construction means country events are handled even before start is called.
     */
    init {
        observeUserCountrySelection()
        observePhoneMobileCountryChanges()
    }

    /**
     * Emptying the digits makes isCodeCompleted false again, and CODE_RESET tells the view to
     * clear its inputs; onCodeValidationError calls this first, so the reset event is set before
     * the error event.
     */
    private fun cleanCode() {
        firstDigit.value = String.empty()
        secondDigit.value = String.empty()
        thirdDigit.value = String.empty()
        fourthDigit.value = String.empty()
        navigation.value = NavigationEvent(Navigation.CODE_RESET.code, null)
    }

    /**
     * Logs in with the selected country's id, throwing synchronously if none is set. Loading is
     * shown on subscribe and hidden in doFinally; success goes to onPhoneLoginSuccess and failure
     * to onPhoneLoginError.
     */
    @Throws(ValidationTokenNotFoundException::class)
    private fun doLogin() {
        val country = getCountryOrThrowException()
        loginWithPhone.invoke(country.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({ user ->
                onPhoneLoginSuccess(user.user)
            }, { error ->
                onPhoneLoginError(error)
            }).let { taskScheduler.add(it) }
    }

    private fun emitLoginSuccessEvent() {
        navigation.value = NavigationEvent(Navigation.ON_LOGIN_SUCCESS.code, null)
    }

    /**
     * Returns the entry whose id equals the provider's current country id, or null when none
     * matches, which loadCountries reports as NullCountryException.
     */
    private fun findCurrentCountryFrom(countryList: List<SelectableCountry>): SelectableCountry? {
        countries = countryList
        return countryList.find { it.id == countryProvider.countryId.id }
    }

    /**
     * For example, isResent true gives the RESEND_MSG_SUCCESS code and false gives
     * SEND_MSG_SUCCESS.
     */
    private fun findNavigationCode(isResent: Boolean): Int =
        when (isResent) {
            true -> Navigation.RESEND_MSG_SUCCESS
            false -> Navigation.SEND_MSG_SUCCESS
        }.code

    /**
     * Both outcomes end in the login success event; a failed address fetch is not shown to the
     * user.
     */
    private fun findUserAddresses() {
        getUserAddresses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({ addresses ->
                onAddressesLoaded(addresses)
            }, {
                // The error itself is dropped here.
                onFindAddressesFailed()
            }).let { taskScheduler.add(it) }
    }

    /**
     * Digits 1, 2, 3 and 4 give "1234"; an unset digit prints as the text null, so the result is
     * only a real code once isCodeCompleted is true.
     */
    private fun getCode(): String = "${firstDigit.value}${secondDigit.value}${thirdDigit.value}${fourthDigit.value}"

    /**
     * zip emits only after both sources have emitted, pairing their first values into a Config. If
     * no country matches, loadCountries emits nothing, so neither the country nor the WhatsApp
     * button is updated. Errors reaching the zip are only logged.
     */
    private fun getConfiguration() {
        compositeDisposable.add(
            Observable.zip(
                loadCountries(),
                getFeatureFlags(),
                BiFunction { country: SelectableCountry, isWhatsAppEnabled: Boolean ->
                    Config(country, isWhatsAppEnabled)
                }
            ).subscribe({ config ->
                setCountry(config.selectedCountry)
                isWhatsAppButtonEnabled.value = config.isWhatsAppEnabled
            }, { error ->
                logError(error)
            })
        )
    }

    private fun getCountryOrThrowException() =
        selectedCountry ?: throw CountryNotSelectedException()

    /**
     * Wraps the callback-based flag lookup in an Observable; each callback emits the flag's
     * isEnabled value.
     */
    private fun getFeatureFlags(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        fwfExecutor.getFeature(FeatureFlags.WHATSAPP_PHONE_VALIDATION.value, false, true) {
            emitter.onNext(it.isEnabled)
        }
    }

    /**
     * Name of the stored Origin, or null when none was saved; most tracker calls pass this value.
     */
    private fun getOrigin(): String? = originRepository.get()?.name

    /**
     * Throws PhoneNumberNotFoundException while no number is set, for example if resend runs
     * before any send.
     */
    private fun getPhoneNumberValue() =
        phoneNumber.value ?: throw PhoneNumberNotFoundException()

    /**
     * Maps the server error code to a message and navigation code. For example, a body code of
     * VALIDATION_FAILED gives CODE_ERROR_412 with the invalid-code string. For non-HTTP errors the
     * user sees the generic string while tracking gets the exception's own message, or an empty
     * string.
     */
    private fun handleCodeValidationException(error: Throwable, messageType: MessageType) {
        var errorMsg = ""
        when (error) {
            is HttpException -> {
                val parsedError = parseHttpException(error)
                when (parsedError.code) {
                    ALREADY_VALIDATED_BY_OTHER_USER -> {
                        errorMsg = resourceHelper.getString(R.string.validate_number_error_phone_in_use)
                        navigation.value = NavigationEvent(Navigation.CODE_ERROR_409.code, errorMsg)
                    }
                    INVALID_PHONE_NUMBER, VALIDATION_FAILED -> {
                        errorMsg = resourceHelper.getString(R.string.validate_number_error_invalid_code)
                        navigation.value = NavigationEvent(Navigation.CODE_ERROR_412.code, errorMsg)
                    }
                    else -> {
                        errorMsg = resourceHelper.getString(R.string.validate_number_error_generic)
                        navigation.value = NavigationEvent(Navigation.CODE_ERROR_500.code, errorMsg)
                    }
                }
            }
            else -> {
                errorMsg = error.message ?: ""
                navigation.value = NavigationEvent(
                    Navigation.GENERIC_ERROR.code,
                    resourceHelper.getString(R.string.error_generic)
                )
            }
        }
        // Runs after every branch, so each failed validation is tracked once with the message
        // chosen above.
        trackCodeValidationFailed(messageType, errorMsg)
    }

    private fun handleNonAssociatedUser() {
        navigation.value = NavigationEvent(Navigation.ON_NON_ASSOCIATED_USER.code, null)
    }

    /**
     * Only NON_ASSOCIATED_USR sets a navigation event; any other error, HTTP or not, leaves
     * navigation unchanged and is only tracked by onPhoneLoginError.
     */
    private fun handlePhoneLoginError(error: Throwable) {
        when (error) {
            is HttpException -> {
                val parsedError = parseHttpException(error)
                when (parsedError.code) {
                    NON_ASSOCIATED_USR -> handleNonAssociatedUser()
                }
            }
        }
    }

    /**
     * True only when the first message is non-empty; for example, messages "" and "x" give false.
     */
    private fun hasErrorMessage(error: WSError): Boolean =
        error.messages.isNotEmpty() && (error.messages[0].length > 0)

    private fun hideLoading() {
        inProgressRequest.value = false
    }

    /**
     * Wraps getCountries: it emits the matching country, or reports a missing match or a fetch
     * error through onLoadCountriesError instead of the emitter, so those cases never reach
     * getConfiguration's error callback. The inner subscription is handed to taskScheduler.
     */
    private fun loadCountries() =
        Observable.create<SelectableCountry> { emitter ->
            getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({ countryList ->
                    findCurrentCountryFrom(countryList)?.let { selectableCountry ->
                        emitter.onNext(selectableCountry)
                    } ?: run { onLoadCountriesError(NullCountryException()) }
                }, { error ->
                    onLoadCountriesError(error)
                }).let { taskScheduler.add(it) }
        }

    private fun logError(error: Throwable) {
        // Logs under the tag getCountries; an error without a message logs nothing.
        error.message?.let { Log.e("getCountries", it) }
    }

    /**
     * A country picked in the phone country picker is applied directly through setCountry, with no
     * refetch of countries or flags.
     */
    private fun observePhoneMobileCountryChanges() {
        compositeDisposable.add(
            phoneMobileCountryEvents.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { updatePhoneMobileCountry(it) })
        )
    }

    /**
     * Any user country selection event reruns getConfiguration, refetching the countries and the
     * WhatsApp flag.
     */
    private fun observeUserCountrySelection() {
        compositeDisposable.add(
            countrySelectionEvents.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { getConfiguration() })
        )
    }

    /**
     * An empty list leaves the stored locations and the sticky event untouched; a non-empty one is
     * copied into an ArrayList, stored and posted. Navigation to login success follows in both
     * cases.
     */
    private fun onAddressesLoaded(addresses: List<Address>) {
        if (addresses.isNotEmpty()) {
            locationDataRepository.setMyLocations(ArrayList(addresses))
            stickyPublisher.postSticky(UpdatedAddresses(addresses))
        }
        emitLoginSuccessEvent()
    }

    private fun onCodeValidationError(error: Throwable, messageType: MessageType) {
        cleanCode()
        handleCodeValidationException(error, messageType)
    }

    /**
     * Tracks completion and publishes a positive PhoneValidationEvent on the bus before the login
     * request starts.
     */
    @Throws(ValidationTokenNotFoundException::class)
    private fun onCodeValidationSuccess(messageType: MessageType) {
        tracker.trackCompleted(getOrigin(), messageType)
        publishPhoneValidationResult(PhoneValidationEvent(true))
        doLogin()
    }

    private fun onFindAddressesFailed() {
        emitLoginSuccessEvent()
    }

    private fun onLoadCountriesError(throwable: Throwable) {
        // The payload is the throwable's message, which may be null.
        navigation.value = NavigationEvent(Navigation.ON_LOAD_COUNTRIES_FAILED.code, throwable.message)
    }

    private fun onPhoneLoginError(error: Throwable) {
        tracker.phoneLoginFailed(getOrigin())
        handlePhoneLoginError(error)
    }

    private fun onPhoneLoginSuccess(user: User) {
        // The numeric user id is sent to the tracker as a string.
        tracker.trackPhoneLoginSucceeded(user.id.toString(), getOrigin())
        publishGreeting(user)
        findUserAddresses()
    }

    /**
     * For INVALID_PHONE_NUMBER the user sees the server's first message when it is non-empty,
     * otherwise a local string. Other HTTP codes and non-HTTP errors show the generic send error.
     * For non-HTTP errors, toString turns a missing message into the text null for tracking.
     */
    private fun onSendMessageError(error: Throwable, messageType: MessageType) {
        when (error) {
            is HttpException -> {
                val parsedError = parseHttpException(error)
                when (parsedError.code) {
                    INVALID_PHONE_NUMBER -> {
                        val errorMessage = when {
                            hasErrorMessage(parsedError) -> parsedError.messages[0]
                            else -> resourceHelper.getString(R.string.enter_phone_error_invalid)
                        }

                        trackCodeValidationFailed(messageType, errorMessage)
                        navigation.value = NavigationEvent(
                            Navigation.SEND_MSG_ERROR_INVALID.code,
                            errorMessage
                        )
                    }
                    else -> {
                        trackCodeValidationFailed(messageType, parsedError.message())
                        navigation.value = NavigationEvent(
                            Navigation.SEND_MSG_ERROR_GENERIC.code,
                            resourceHelper.getString(R.string.enter_phone_error_generic)
                        )
                    }
                }
            }
            else -> {
                trackCodeValidationFailed(messageType, error.message.toString())
                navigation.value = NavigationEvent(
                    Navigation.SEND_MSG_ERROR_GENERIC.code,
                    resourceHelper.getString(R.string.enter_phone_error_generic)
                )
            }
        }
    }

    /**
     * The type is stored even when no country is selected; only the navigation event, whose
     * payload pairs the country with the stored number, needs a country.
     */
    private fun onSendMessageSuccess(messageType: MessageType, isResent: Boolean) {
        selectedMessageType = messageType
        val navCode = findNavigationCode(isResent)
        selectedCountry?.let {
            navigation.value = NavigationEvent(
                navCode,
                LocalizedPhone(it, getPhoneNumberValue())
            )
        }
    }

    private fun openCountrySelection() {
        navigation.value = NavigationEvent(Navigation.OPEN_USER_COUNTRY_SELECTION.code, null)
    }

    /**
     * Parses the HTTP error body as JSON into WSError. Its code is matched against the companion
     * constants; an empty or non-JSON body gives a WSError without a code.
     */
    private fun parseHttpException(error: HttpException): WSError {
        // runCatching also absorbs failures while reading the body; the body can be read only
        // once, so each handler parses an error once.
        return runCatching {
            GsonInstrumentation.fromJson(
                Gson(),
                error.response()?.errorBody()?.string(),
                WSError::class.java
            )
        }.getOrNull() ?: WSError()
    }

    private fun publishGreeting(user: User) {
        val text = resourceHelper.getString(R.string.greeting)
        greetingPublisher.publish(user, text)
    }

    /**
     * A null origin leaves any previously stored origin in place.
     */
    private fun saveOrigin(origin: String?) {
        origin?.let { originRepository.put(Origin(it)) }
    }

    private fun showLoading() {
        inProgressRequest.value = true
    }

    private fun trackCodeValidationFailed(messageType: MessageType, errorMsg: String) {
        tracker.trackPhoneValidationFailed(getOrigin(), messageType, errorMsg)
    }

    /**
     * A first send also reports the current country prefix; a resend reports only the origin and
     * message type.
     */
    private fun trackMessageSending(isResent: Boolean, messageType: MessageType) {
        when (isResent) {
            true -> {
                tracker.trackMessageResent(getOrigin(), messageType)
            }
            false -> {
                tracker.trackMessageSent(getOrigin(), countryPrefix.value, messageType)
            }
        }
    }

    private fun updatePhoneMobileCountry(country: SelectableCountry) {
        setCountry(country)
    }

    // VIEW EVENTS
    fun getFullPhoneNumber(): String = "${countryPrefix.value}${phoneNumber.value}"
    /**
     * The payload is the current selectedCountry, which may be null.
     */
    fun goToSelectCountry() {
        navigation.value = NavigationEvent(
            Navigation.PHONE_MOBILE_COUNTRY_SELECTION.code,
            selectedCountry
        )
    }

    /**
     * True only when all four digits are non-null and non-empty.
     */
    fun isCodeCompleted(): Boolean = listOf(firstDigit, secondDigit, thirdDigit, fourthDigit).all { !it.value.isNullOrEmpty() }
    fun loginWithOtherMethods() {
        tracker.clickOnOtherLoginMethods(getOrigin())
    }

    fun omit() {
        tracker.clickOnOmit(getOrigin())
        navigation.value = NavigationEvent(Navigation.OMIT.code, null)
    }

    override fun onCleared() {
        // Only the event-stream subscriptions live here; request subscriptions are held by
        // taskScheduler.
        compositeDisposable.clear()
    }

    fun onDigitChange(digitIndex: Int, digitValue: String) {
        digits[digitIndex].value = digitValue
    }

    fun onLoginBottomSheetShown(trackingVariation: String) {
        tracker.trackLoginBottomSheetShown(trackingVariation)
    }

    fun onPhoneNumberClicked() {
        tracker.trackPhoneNumberClicked(getOrigin())
    }

    fun onPhoneValidationStarted() {
        tracker.trackPhoneValidationStarted(getOrigin(), countryPrefix.value, isWhatsAppButtonEnabled.value)
    }

    /**
     * The origin is saved first, so later tracker calls read it through getOrigin.
     */
    fun onScreenLoaded(cameFromCart: Boolean, origin: String?, layout: String) {
        this.saveOrigin(origin)
        tracker.landingLoaded(cameFromCart, origin, layout)
    }

    fun publishPhoneValidationResult(event: PhoneValidationEvent) {
        rxBus.send(event)
    }

    /**
     * Resends the stored number over the channel of the last successful send, with isResend true.
     */
    fun resend() {
        when (selectedMessageType) {
            MessageType.SMS -> sendSMS(true, getPhoneNumberValue())
            MessageType.WHATSAPP -> sendWhatsApp(true, getPhoneNumberValue())
        }
    }

    /**
     * The number is stored first because getFullPhoneNumber and onSendMessageSuccess read it from
     * phoneNumber. With prefix "+54" and number "1122334455" the request gets "+541122334455"; a
     * null prefix prints as the text null.
     */
    fun sendSMS(isResend: Boolean, phoneNumberValue: String) {
        phoneNumber.value = phoneNumberValue
        trackMessageSending(isResend, MessageType.SMS)
        // taskScheduler is reset before each new request is added to it.
        taskScheduler.reset()
        val whatCountry = getFullPhoneNumber()
        sendSMS.invoke(whatCountry)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }
            .subscribe({
                onSendMessageSuccess(MessageType.SMS, isResend)
            }, { error ->
                onSendMessageError(error, MessageType.SMS)
            }).let { taskScheduler.add(it) }
    }

    /**
     * Same flow as sendSMS, but sends the code over WhatsApp and records WHATSAPP as the message
     * type.
     */
    fun sendWhatsApp(isResend: Boolean, phoneNumberValue: String) {
        phoneNumber.value = phoneNumberValue
        trackMessageSending(isResend, MessageType.WHATSAPP)
        taskScheduler.reset()
        val whatCountry = getFullPhoneNumber()
        sendWhatsApp.invoke(whatCountry)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }
            .subscribe({
                onSendMessageSuccess(MessageType.WHATSAPP, isResend)
            }, { error ->
                onSendMessageError(error, MessageType.WHATSAPP)
            }).let { taskScheduler.add(it) }
    }

    fun setCountry(country: SelectableCountry?) {
        // A null country is ignored and the previous selection and fields stay as they were.
        country ?: return
        selectedCountry = country
        countryPrefix.value = country.phonePrefix
        phonePlaceholder.value = country.phonePlaceholder
        countryFlag.value = country.flagUrl
    }

    /**
     * With no country set, the selection screen opens and its event later triggers
     * getConfiguration through observeUserCountrySelection; otherwise configuration loads at once.
     */
    @SuppressLint("CheckResult")
    fun start(cameFromCart: Boolean) {
        this@PhoneValidationViewModel.cameFromCart = cameFromCart
        when (countryProvider.hasNoCountry()) {
            true -> openCountrySelection()
            false -> getConfiguration()
        }
    }

    /**
     * Sends the full number with the joined digits. selectedMessageType is read when the result
     * arrives, so it is the type used for tracking and login.
     */
    fun validateCode() {
        tracker.trackCodeEntered(getOrigin(), selectedMessageType)
        taskScheduler.reset()
        checkCode.invoke(getFullPhoneNumber(), getCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }
            .subscribe({
                onCodeValidationSuccess(selectedMessageType)
            }, { error ->
                onCodeValidationError(error, selectedMessageType)
            })
            .let { taskScheduler.add(it) }
    }

    /**
     * Pairs the two zip results so getConfiguration can apply them together.
     */
    internal data class Config(val selectedCountry: SelectableCountry, val isWhatsAppEnabled: Boolean)

    /**
     * Compared with the code of the WSError parsed from an HTTP error body.
     */
    companion object {
        private const val NON_ASSOCIATED_USR = "NON_ASSOCIATED_USR"
        private const val INVALID_PHONE_NUMBER = "INVALID_PHONE_NUMBER"
        private const val VALIDATION_FAILED = "VALIDATION_FAILED"
        private const val ALREADY_VALIDATED_BY_OTHER_USER = "ALREADY_VALIDATED_BY_OTHER_USER"
    }
}
