/*
 * Drives a dynamic checkout billing form: it loads the form configuration from a repository, then
 * runs a two-step submit in which the view first checks mandatory fields and then the entered
 * values go to a remote validation service. The view is told what to do through LiveData flags and
 * answers through the matching "Done" methods, which post false or null so that each event is
 * handled once. The expected order is checkMandatoryFields, then an optional
 * haveMandatoryErrorToShow, then checkMandatoryFieldsDone, and after that callCheckFieldsService.
 * When the service returns an empty error list, the values are stored in checkout state and the
 * session user's company data is updated.
 */
package com.renretix.checkout.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.checkout.services.dtos.BillingFieldValidation
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.services.repositories.CheckoutDynamicRepository
import com.renretix.checkout.services.repositories.PutUserForCountry
import com.renretix.commons.util.functions.launchTask
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.profile.User

class CheckoutBillingViewModel(
    private val checkoutDynamicRepository: CheckoutDynamicRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val putUserForCountry: PutUserForCountry,
    private val locationDataRepository: LocationDataRepository
) : BaseViewModel() {

    /**
     * Set by checkMandatoryFields and read by callCheckFieldsService; while it is null, the
     * service is not called and a failure is shown.
     */
    private var urlToValidateFields: String? = null

    private val _configuration: MutableLiveData<DynamicComponent> = MutableLiveData()
    val configuration: LiveData<DynamicComponent> get() = _configuration
    private val _fieldsCheckedStatus: MutableLiveData<Boolean> = MutableLiveData()
    val fieldsCheckedStatus: LiveData<Boolean> get() = _fieldsCheckedStatus
    private val _checkMandatoryFields: MutableLiveData<Boolean> = MutableLiveData()
    val checkMandatoryFields: LiveData<Boolean> get() = _checkMandatoryFields
    private val _callServiceToCheckFields: MutableLiveData<Boolean> = MutableLiveData()
    val callServiceToCheckFields: LiveData<Boolean> get() = _callServiceToCheckFields
    private val _fieldsValidationPassed: MutableLiveData<Boolean?> = MutableLiveData()
    val fieldsValidationPassed: LiveData<Boolean?> get() = _fieldsValidationPassed

    /**
     * Tags that the view registers one by one; it is a list, so a tag added twice appears twice,
     * and nothing here ever clears it.
     */
    private val mandatoryFieldsTagList = mutableListOf<String>()
    /**
     * Replaced only by a response that has errors; a passing response or a null response leaves it
     * as it was.
     */
    var errorLisFromService: List<BillingFieldValidation> = listOf()
        private set

    /**
     * Keeps the values last sent for validation, so that a passing response can store them and
     * read the company fields from them.
     */
    private var editTextFieldsNameValueMap: Map<String, String> = mutableMapOf<String, String>()

    /**
     * Set by the view between checkMandatoryFields and checkMandatoryFieldsDone, and reset after
     * each check, so a flagged error blocks only that one submit.
     */
    private var mandatoryErrorToShow: Boolean = false

    /**
     * A null response posts null and returns early, so the success visibility at the end never
     * overwrites the failure state.
     */
    private fun billingFieldsValidationResponse(checkBillingFieldsResponse: List<BillingFieldValidation>?) {
        when {
            checkBillingFieldsResponse != null && checkBillingFieldsResponse.isEmpty() -> {
                checkoutStateRepository.setDynamicUserBilling(editTextFieldsNameValueMap)
                updateUserSessionWithBillingInfo()
                _fieldsValidationPassed.postValue(true)
            }
            checkBillingFieldsResponse != null -> {
                errorLisFromService = checkBillingFieldsResponse
                _fieldsValidationPassed.postValue(false)
            }
            else -> {
                // No response from the service: report the failure and stop here
                getError(ServiceResult.FAIL(null))
                _fieldsValidationPassed.postValue(null)
                return
            }
        }

        // Posted for both passing and failing validations, because field errors are shown in the
        // form rather than on the error screen.
        errorVisibility.postValue(ServiceResult.SUCCESS())
        hideLoaderPost()
    }

    /**
     * A null component posts nothing, not even a hide of the loader.
     */
    private fun getBillingInfo(dynamicComponent: DynamicComponent?) {
        dynamicComponent?.let {
            _configuration.postValue(it)
            hideLoaderPost()
            errorVisibility.postValue(ServiceResult.SUCCESS())
        }
    }

    /**
     * RESULT.EMPTY maps to the empty state and any other result to a generic failure; a null
     * argument does nothing.
     */
    private fun getError(serviceResult: ServiceResult?) {
        serviceResult?.let {
            if (it.result == RESULT.EMPTY) {
                errorVisibility.postValue(ServiceResult.EMPTY())
            } else {
                errorVisibility.postValue(ServiceResult.FAIL(null))
            }

            hideLoaderPost()
        }
    }

    /**
     * The request user carries only the session user id and the two company fields.
     */
    private fun getUser(companyName: String?, companyNumber: String?): User {
        val user = User()
        user.id = session.userId
        user.companyName = companyName
        user.companyNumber = companyNumber
        return user
    }

    private fun hideLoaderPost() {
        loadingVisibility.postValue(View.GONE)
    }

    private fun sendBillingInfo() {
        _callServiceToCheckFields.postValue(true)
    }

    private fun updateUserSessionWithBillingInfo() {
        val companyName = editTextFieldsNameValueMap["companyName"]
        val companyNumber = editTextFieldsNameValueMap["companyNumber"]

        // Compares with the session user before overwriting it, so the background update runs only
        // when a value differs. For example, a session value of "A" and a new value of "B" sends
        // the update, and the session then holds "B".
        if (userBillingChanged(companyName, companyNumber)) {
            val user = getUser(companyName, companyNumber)
            launchTask {
                putUserForCountry(user, locationDataRepository.countryId.toString())
            }
        }

        session.user?.companyName = companyName
        session.user?.companyNumber = companyNumber
    }
    private fun userBillingChanged(companyName: String?, companyNumber: String?) =
        session.user?.companyName != companyName || session.user?.companyNumber != companyNumber

    fun addMandatoryFieldToList(fieldTag: String) {
        mandatoryFieldsTagList.add(fieldTag)
    }

    fun billingValidationPassedDone() {
        _fieldsValidationPassed.postValue(null)
    }

    /**
     * Clears the stored billing first, so a pending or failed validation leaves no earlier values
     * in checkout state.
     */
    fun callCheckFieldsService(billingFieldsToCheck: Map<String, String>) {
        showLoader()
        checkoutStateRepository.setDynamicUserBilling(mutableMapOf())

        val validateUrl = urlToValidateFields
        // An empty map or a missing URL shows the generic failure instead of calling the service.
        if (billingFieldsToCheck.isNotEmpty() && validateUrl != null) {
            // Strips one leading slash, so "/check" becomes "check".
            val url = if (validateUrl.startsWith("/")) {
                validateUrl.substring(1)
            } else {
                validateUrl
            }

            editTextFieldsNameValueMap = billingFieldsToCheck

            checkoutDynamicRepository.checkBillingInfo(
                billingFieldsToCheck,
                url,
                ::billingFieldsValidationResponse,
                ::getError
            )
        }
        else {
            getError(ServiceResult.FAIL(null))
        }
    }

    fun callServiceToCheckFieldsDone() {
        _callServiceToCheckFields.postValue(false)
    }

    /**
     * Starts the submit by storing the URL and asking the view to check its mandatory fields.
     */
    fun checkMandatoryFields(validateUrl: String?) {
        urlToValidateFields = validateUrl
        _checkMandatoryFields.postValue(true)
    }

    fun checkMandatoryFieldsDone() {
        _checkMandatoryFields.postValue(false)
        // Goes on to the service call only when the view flagged no mandatory error during this
        // check.
        if (!mandatoryErrorToShow) {
            sendBillingInfo()
        }
        mandatoryErrorToShow = false
    }

    /**
     * The loader stays shown until one of the two callbacks hides it.
     */
    fun getConfiguration(countryId: Long, partnerId: Long) {
        showLoader()
        checkoutDynamicRepository.getBillingConfiguration(
            countryId,
            partnerId,
            ::getBillingInfo,
            ::getError
        )
    }

    /**
     * Returns the internal list itself, so later additions are visible through it.
     */
    fun getMandatoryFieldListByEditTextName(): List<String> = mandatoryFieldsTagList

    fun haveMandatoryErrorToShow() {
        mandatoryErrorToShow = true
    }

    fun setEnableOrDisableFields(status: Boolean) {
        _fieldsCheckedStatus.postValue(status)
    }
}
