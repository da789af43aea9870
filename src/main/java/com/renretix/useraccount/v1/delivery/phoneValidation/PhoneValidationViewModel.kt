/*
 * Drives a phone-number validation screen. start zips the country list load (which picks the
 * country whose id matches the stored location) with the WhatsApp feature flag, then applies the
 * country and emits navigation events. The user sends a code by SMS or WhatsApp, and the channel
 * that succeeded is remembered for resend and for validation tracking. validateCode joins the four
 * digit LiveData values and checks them against the server. HTTP failures are parsed into WSError
 * and mapped by error code to navigation events that carry localized messages, and every outcome
 * is also reported to tracking.
 */
package com.renretix.useraccount.v1.delivery.phoneValidation

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.model.WSError
import com.renretix.useraccount.R
import com.renretix.useraccount.v1.delivery.UABaseViewModel
import com.renretix.useraccount.v1.delivery.utils.FeatureFlags
import com.renretix.useraccount.v1.delivery.utils.tracking.PhoneValidationGTMHandler
import com.renretix.useraccount.v1.domain.actions.CheckPhoneCode
import com.renretix.useraccount.v1.domain.actions.GetCountriesConfiguration
import com.renretix.useraccount.v1.domain.actions.SendCodeViaSMS
import com.renretix.useraccount.v1.domain.actions.SendCodeViaWhatsApp
import com.renretix.useraccount.v1.domain.model.Country
import com.renretix.useraccount.v1.domain.model.MessageType
import com.renretix.useraccount.v1.domain.model.NullCountryException
import com.renretix.useraccount.v1.infrastructure.RxBus
import com.renretix.useraccount.v1.infrastructure.model.PhoneValidationEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * navigation, session, taskScheduler, showLoader and hideLoader are not declared here and are
 * inherited from UABaseViewModel.
 */
@Instrumented
class PhoneValidationViewModel(
    private val getCountriesConfiguration: GetCountriesConfiguration,
    private val sendSMS: SendCodeViaSMS,
    private val sendWhatsApp: SendCodeViaWhatsApp,
    private val checkCode: CheckPhoneCode,
    private val locationDataRepository: LocationDataRepository,
    private val tracking: PhoneValidationGTMHandler,
    private val fwfExecutor: FwfExecutor,
    private val resourceHelper: ResourceHelper,
    private val rxBus: RxBus
) : UABaseViewModel() {

    /**
     * Ids posted through NavigationEvent on navigation. The payload depends on the id:
     * SELECT_COUNTRY carries the selected Country, LOAD_FLAG the flag URL, SHOW_WHATSAPP a
     * Boolean, and the error ids a message string.
     */
    companion object {
        const val NAVIGATION_SELECT_COUNTRY = 1

        const val NAVIGATION_SEND_MSG_SUCCESS = 2
        const val NAVIGATION_CODE_SUCCESS = 3
        /**
         * The numeric suffixes do not come from the HTTP status. onCodeValidationError picks 409
         * for ALREADY_VALIDATED_BY_OTHER_USER, 412 for INVALID_PHONE_NUMBER or VALIDATION_FAILED,
         * and 500 for any other WSError code, including a null one.
         */
        const val NAVIGATION_CODE_ERROR_409 = 4
        const val NAVIGATION_CODE_ERROR_412 = 5
        const val NAVIGATION_CODE_ERROR_500 = 6
        const val NAVIGATION_LOAD_FLAG = 7
        const val NAVIGATION_SELECT_COUNTRY_ERROR = 8
        const val NAVIGATION_GENERIC_ERROR = 9
        const val NAVIGATION_CODE_RESET = 10
        const val NAVIGATION_SEND_MSG_ERROR_GENERIC = 11
        const val NAVIGATION_SEND_MSG_ERROR_INVALID = 12
        const val NAVIGATION_SHOW_WHATSAPP = 13
        const val NAVIGATION_RESEND_MSG_SUCCESS = 14

        /**
         * Compared against WSError.code after the error body of an HttpException has been parsed.
         */
        private const val ALREADY_VALIDATED_BY_OTHER_USER = "ALREADY_VALIDATED_BY_OTHER_USER"
        private const val VALIDATION_FAILED = "VALIDATION_FAILED"
        private const val INVALID_PHONE_NUMBER = "INVALID_PHONE_NUMBER"
    }

    /**
     * Holds the two zipped results so that the subscriber in start can destructure them.
     */
    internal data class Config(
        val selectedCountry: Country,
        val isWhatsAppEnabled: Boolean
    )

    /**
     * Replaced by the full server list on every successful load.
     */
    var countries: List<Country> = mutableListOf()

    /**
     * Overwritten by start and may become null. It is passed to every tracking call.
     */
    private var origin: String? = String.empty()
    var selectedCountry: Country? = null
    /**
     * Starts as SMS and changes only in onSendMessageSuccess, so resend and validation use the
     * last channel whose send succeeded.
     */
    private var selectedMessageType = MessageType.SMS

    val countryPrefix: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val phoneNumber: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val phonePlaceholder: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * One digit of the code each. codeIsComplete and validateCode read them in this order.
     */
    val firstDigit: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val secondDigit: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val thirdDigit: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val fourthDigit: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * zip emits only once both sources have emitted. If the country load fails or no country
     * matches, loadCountries never emits, so setCountry, the SHOW_WHATSAPP event and trackStarted
     * do not run; only the SELECT_COUNTRY_ERROR event appears. The subscription is not stored.
     */
    @SuppressLint("CheckResult")
    fun start(origin: String?) {
        this.origin = origin
        Observable.zip(
            loadCountries(),
            getFeatureFlags(),
            BiFunction { selectedCountry: Country, showWhatsApp: Boolean ->
                Config(selectedCountry, showWhatsApp)
            }
        ).subscribe { (selectedCountry, showWhatsApp) ->
            setCountry(selectedCountry)
            navigation.value = NavigationEvent(NAVIGATION_SHOW_WHATSAPP, showWhatsApp)
            // countryPrefix has just been set by setCountry, so the newly selected prefix is
            // tracked.
            tracking.trackStarted(origin, countryPrefix.value, showWhatsApp)
        }
    }

    /**
     * Runs on every code validation failure, so the user re-enters all four digits.
     */
    private fun cleanCode() {
        firstDigit.value = String.empty()
        secondDigit.value = String.empty()
        thirdDigit.value = String.empty()
        fourthDigit.value = String.empty()
        navigation.value = NavigationEvent(NAVIGATION_CODE_RESET, null)
    }

    /**
     * Returns true only when all four values are non-null and non-empty. For example, "1", "2", ""
     * and "4" returns false.
     */
    fun codeIsComplete(): Boolean {
        val codeFirstEntry = firstDigit.value.isNullOrEmpty()
        val codeSecondEntry = secondDigit.value.isNullOrEmpty()
        val codeThirdEntry = thirdDigit.value.isNullOrEmpty()
        val codeFourthEntry = fourthDigit.value.isNullOrEmpty()

        val isCodeComplete =
            !codeFirstEntry && !codeSecondEntry && !codeThirdEntry && !codeFourthEntry
        return isCodeComplete
    }

    /**
     * Example: a prefix of "+54" and a number of "1123456789" give "+541123456789".
     */
    fun getFullPhoneNumber(): String =
        "${countryPrefix.value}${phoneNumber.value}"

    fun goToSelectCountry() {
        navigation.value = NavigationEvent(NAVIGATION_SELECT_COUNTRY, selectedCountry)
    }

    /**
     * The send is repeated on the remembered channel with resend = true. Any other MessageType
     * does nothing.
     */
    fun resend() {
        when (selectedMessageType) {
            MessageType.SMS -> sendSMS(true)
            MessageType.WHATSAPP -> sendWhatsApp(true)
            else -> Unit
        }
    }

    /**
     * Forwards the event to RxBus for other subscribers.
     */
    fun sendEvent(event: PhoneValidationEvent) {
        rxBus.send(event)
    }

    /**
     * The inner sendSMS(...) call invokes the SendCodeViaSMS property, not this method. Tracking
     * runs before the request, whatever its outcome.
     */
    fun sendSMS(resend: Boolean) {
        trackMessageSending(resend, MessageType.SMS)

        // The scheduler is reset before the new request is added. loadCountries adds its task to
        // the same scheduler.
        taskScheduler.reset()
        taskScheduler.add(
            sendSMS(getFullPhoneNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoader() }
                .doOnTerminate { hideLoader() }
                .subscribe(
                    { onSendMessageSuccess(MessageType.SMS, resend) },
                    { onSendMessageError(it, MessageType.SMS) }
                )
        )
    }

    /**
     * Same flow as sendSMS, but it goes through the SendCodeViaWhatsApp property and reports the
     * WHATSAPP channel.
     */
    fun sendWhatsApp(resend: Boolean) {
        trackMessageSending(resend, MessageType.WHATSAPP)

        taskScheduler.reset()
        taskScheduler.add(
            sendWhatsApp(getFullPhoneNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoader() }
                .doOnTerminate { hideLoader() }
                .subscribe(
                    { onSendMessageSuccess(MessageType.WHATSAPP, resend) },
                    { onSendMessageError(it, MessageType.WHATSAPP) }
                )
        )
    }

    /**
     * A null country is ignored and the previous selection is kept. Otherwise the prefix,
     * placeholder and flag event all follow the new country.
     */
    fun setCountry(country: Country?) {
        country ?: return
        selectedCountry = country

        countryPrefix.value = country.phonePrefix
        phonePlaceholder.value = country.phonePlaceholder
        navigation.value = NavigationEvent(NAVIGATION_LOAD_FLAG, selectedCountry?.flagUrl)
    }

    /**
     * The hint shows only when the field is focused and the number is exactly the empty string. A
     * number that was never set (null), or an unfocused field, gives an empty placeholder.
     */
    fun showPhoneFieldPlaceholder(hasFocus: Boolean) {
        phonePlaceholder.value =
            if (hasFocus && phoneNumber.value == String.empty()) selectedCountry?.phonePlaceholder else String.empty()
    }

    /**
     * selectedMessageType is read both for tracking and again inside the callbacks, so the tracked
     * channel is the last one that sent successfully.
     */
    fun validateCode() {
        tracking.trackCodeEntered(origin, selectedMessageType)

        // With digits "1", "2", "3" and "4", the code sent is "1234".
        val code = firstDigit.value +
                secondDigit.value +
                thirdDigit.value +
                fourthDigit.value

        taskScheduler.reset()
        taskScheduler.add(
            checkCode(getFullPhoneNumber(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoader() }
                .doOnTerminate { hideLoader() }
                .subscribe(
                    { onCodeValidationSuccess(selectedMessageType) },
                    { onCodeValidationError(it, selectedMessageType) }
                )
        )
    }

    /**
     * Emits the flag's enabled state each time the callback fires, defaulting to false, and never
     * completes.
     */
    private fun getFeatureFlags(): Observable<Boolean> = Observable.create { emitter ->
        fwfExecutor.getFeature(
            feature = FeatureFlags.WHATSAPP_PHONE_VALIDATION.value,
            defaultValue = false,
            trackResponse = true
        ) {
            emitter.onNext(it.isEnabled)
        }
    }

    /**
     * Guards the messages[0] access used in onSendMessageError. An empty list, or an empty first
     * message, gives false.
     */
    private fun hasErrorMessage(error: WSError) =
        error.messages.isNotEmpty() && error.messages[0].isNotEmpty()

    /**
     * Emits only when a country matching the location exists. A missing match or a load error
     * produces a navigation event instead of an emission.
     */
    private fun loadCountries(): Observable<Country> = Observable.create { emitter ->
        taskScheduler.add(
            getCountriesConfiguration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoader()
                }
                .doOnTerminate {
                    hideLoader()
                }
                .subscribe(
                    { countryList ->
                        val selectedCountry = onLoadCountriesSuccess(countryList)
                        // No country matches the current location
                        if (selectedCountry == null) {
                            onLoadCountriesError(NullCountryException())
                        } else {
                            emitter.onNext(selectedCountry)
                        }
                    },
                    { error ->
                        onLoadCountriesError(error)
                    }
                )
        )
    }

    /**
     * The entered digits are cleared first, whatever the error. The tracked message is the same
     * localized string that is shown to the user.
     */
    private fun onCodeValidationError(t: Throwable, messageType: MessageType) {
        cleanCode()
        if (t is HttpException) {
            val wsError = parseHttpException(t)
            when (wsError?.code) {
                ALREADY_VALIDATED_BY_OTHER_USER -> {
                    val errorMessage = resourceHelper.getString(R.string.validate_number_error_phone_in_use)
                    tracking.trackFailed(origin, messageType, errorMessage)
                    navigation.value = NavigationEvent(NAVIGATION_CODE_ERROR_409, errorMessage)
                }
                INVALID_PHONE_NUMBER, VALIDATION_FAILED -> {
                    val errorMessage = resourceHelper.getString(R.string.validate_number_error_invalid_code)
                    tracking.trackFailed(origin, messageType, errorMessage)
                    navigation.value = NavigationEvent(NAVIGATION_CODE_ERROR_412, errorMessage)
                }
                else -> {
                    val errorMessage = resourceHelper.getString(R.string.validate_number_error_generic)
                    tracking.trackFailed(origin, messageType, errorMessage)
                    navigation.value = NavigationEvent(NAVIGATION_CODE_ERROR_500, errorMessage)
                }
            }
        } else {
            // For errors that are not HTTP errors, tracking receives the throwable's own message
            // while the user sees a generic string.
            val errorMessage = resourceHelper.getString(R.string.error_generic)
            tracking.trackFailed(origin, messageType, t.message)
            navigation.value = NavigationEvent(NAVIGATION_GENERIC_ERROR, errorMessage)
        }
    }

    /**
     * The full number and the verified flag are stored in the session before navigation reports
     * success.
     */
    private fun onCodeValidationSuccess(messageType: MessageType) {
        tracking.trackCompleted(origin, messageType)
        session.userMobile = getFullPhoneNumber()
        session.isPhoneVerified = true
        navigation.value = NavigationEvent(NAVIGATION_CODE_SUCCESS, null)
    }

    /**
     * The throwable's message may be null. For NullCountryException it is whatever that exception
     * provides.
     */
    fun onLoadCountriesError(throwable: Throwable) {
        navigation.value = NavigationEvent(NAVIGATION_SELECT_COUNTRY_ERROR, throwable.message)
    }

    /**
     * Stores the whole list, then returns the first country whose id equals the stored location
     * country id, or null if none does.
     */
    fun onLoadCountriesSuccess(countryList: List<Country>): Country? {
        this.countries = countryList
        return countryList.find { it.id == locationDataRepository.getCountryId() }
    }

    /**
     * Only INVALID_PHONE_NUMBER gets a specific message, preferring the server's first message
     * over the local fallback string. Every other failure shows the generic send error.
     */
    private fun onSendMessageError(t: Throwable, messageType: MessageType) {
        if (t is HttpException) {
            val wsError = parseHttpException(t)
            if (wsError != null && wsError.code == INVALID_PHONE_NUMBER) {
                val errorMessage = if (hasErrorMessage(wsError)) {
                    wsError.messages[0]
                } else {
                    resourceHelper.getString(R.string.enter_phone_error_invalid)
                }
                tracking.trackFailed(origin, messageType, errorMessage)
                navigation.value = NavigationEvent(NAVIGATION_SEND_MSG_ERROR_INVALID, errorMessage)
            } else {
                // wsError is null when the body could not be parsed, so tracking may receive null
                // here.
                tracking.trackFailed(origin, messageType, wsError?.message())
                val errorMessage = resourceHelper.getString(R.string.enter_phone_error_generic)
                navigation.value = NavigationEvent(NAVIGATION_SEND_MSG_ERROR_GENERIC, errorMessage)
            }
        } else {
            tracking.trackFailed(origin, messageType, t.message.toString())
            val errorMessage = resourceHelper.getString(R.string.enter_phone_error_generic)
            navigation.value = NavigationEvent(NAVIGATION_SEND_MSG_ERROR_GENERIC, errorMessage)
        }
    }

    /**
     * The channel is recorded only here, so a failed send leaves the previous channel in place.
     */
    private fun onSendMessageSuccess(messageType: MessageType, resend: Boolean) {
        selectedMessageType = messageType
        // resend = true selects RESEND_MSG_SUCCESS (14), and false selects SEND_MSG_SUCCESS (2).
        val navigationCode = if (resend) NAVIGATION_RESEND_MSG_SUCCESS else NAVIGATION_SEND_MSG_SUCCESS
        navigation.value = NavigationEvent(navigationCode, null)
    }

    /**
     * Any exception while reading or parsing the body yields null. Gson also returns null for a
     * null body string.
     */
    private fun parseHttpException(e: HttpException): WSError? =
        runCatching {
            Gson().fromJson(
                e.response()?.errorBody()?.string(),
                WSError::class.java
            )
        }.getOrNull()

    /**
     * Resends are tracked without the country prefix. First sends include it.
     */
    private fun trackMessageSending(resend: Boolean, messageType: MessageType) {
        if (resend) {
            tracking.trackMessageResent(origin, messageType)
        } else {
            tracking.trackMessageSent(origin, countryPrefix.value, messageType)
        }
    }
}
