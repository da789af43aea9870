/*
 * Holds the know-your-customer state as LiveData and fills it through six domain actions, each
 * call run by request in the view model's scope. Every request posts Loading on the shared
 * requestState, then Loaded once its block ends or Error if it throws, so one state stands for
 * whichever call ran last. Both loadCompliance and sendProfile post to compliance, so the screen
 * reacts the same way to the first check and to the answer sent.
 */
package com.renretix.wallet.delivery.kyc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.wallet.domain.actions.GetKycCompliance
import com.renretix.wallet.domain.actions.GetKycForm
import com.renretix.wallet.domain.actions.GetKycOccupations
import com.renretix.wallet.domain.actions.GetKycTaxIdSuggestion
import com.renretix.wallet.domain.actions.GetKycTaxIdValidation
import com.renretix.wallet.domain.actions.PostKycComplianceProfile
import com.renretix.wallet.domain.entities.KycCompliance
import com.renretix.wallet.domain.entities.KycComplianceProfile
import com.renretix.wallet.domain.entities.KycForm
import com.renretix.wallet.domain.entities.KycTaxIdSuggestion
import com.renretix.wallet.domain.entities.KycTaxIdValidation
import com.renretix.wallet.domain.entities.Occupation
import com.renretix.wallet.infrastructure.services.RequestState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The know-your-customer flow: the user's compliance, the form with its occupations, the tax id
 * suggested and checked, and the answers sent.
 */
class KycViewModel(
    private val getKycForm: GetKycForm,
    private val getKycCompliance: GetKycCompliance,
    private val getKycOccupations: GetKycOccupations,
    private val getKycTaxIdSuggestion: GetKycTaxIdSuggestion,
    private val getKycTaxIdValidation: GetKycTaxIdValidation,
    private val postKycComplianceProfile: PostKycComplianceProfile
) : ViewModel() {

    private val _requestState = MutableLiveData<RequestState>()
    val requestState: LiveData<RequestState> = _requestState

    private val _compliance = MutableLiveData<KycCompliance>()
    val compliance: LiveData<KycCompliance> = _compliance

    private val _form = MutableLiveData<KycForm>()
    val form: LiveData<KycForm> = _form

    private val _occupations = MutableLiveData<List<Occupation>>()
    val occupations: LiveData<List<Occupation>> = _occupations

    private val _taxIdSuggestion = MutableLiveData<KycTaxIdSuggestion>()
    val taxIdSuggestion: LiveData<KycTaxIdSuggestion> = _taxIdSuggestion

    private val _taxIdValidation = MutableLiveData<KycTaxIdValidation>()
    val taxIdValidation: LiveData<KycTaxIdValidation> = _taxIdValidation

    /**
     * Posts Loading before launching, then runs the block. Loaded is posted only if the block
     * returns; an exception skips it and reaches the handler, which posts Error instead.
     */
    private fun request(block: suspend () -> Unit) {
        _requestState.postValue(RequestState.Loading)
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> _requestState.postValue(RequestState.Error) }) {
            block()
            _requestState.postValue(RequestState.Loaded)
        }
    }

    fun loadCompliance() = request { _compliance.postValue(getKycCompliance()) }

    /**
     * The form and its occupations are fetched one after the other; if the occupations call fails,
     * the form already posted stays.
     */
    fun loadForm() = request {
        _form.postValue(getKycForm())
        _occupations.postValue(getKycOccupations())
    }

    /**
     * The suggestion is for the given document; the documentation screen copies it only into an
     * empty tax id field.
     */
    fun suggestTaxId(document: String) = request { _taxIdSuggestion.postValue(getKycTaxIdSuggestion(document)) }

    fun validateTaxId(taxId: String) = request { _taxIdValidation.postValue(getKycTaxIdValidation(taxId)) }

    /**
     * The service's answer to the profile is a new compliance, observed the same way as
     * loadCompliance's.
     */
    fun sendProfile(profile: KycComplianceProfile) = request { _compliance.postValue(postKycComplianceProfile(profile)) }
}
