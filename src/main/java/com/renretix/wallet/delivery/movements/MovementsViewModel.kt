/*
 * Loads wallet movements in pages of PAGE_SIZE, deletes a card, and reads a set of feature flags
 * once at construction, exposing the results through LiveData. Loading the first page, loading
 * later pages and deleting a card all share one request state. Each sets it to Loading first, then
 * to Loaded, LastPage or Error when its coroutine finishes. Flag values land in plain vars, and
 * _fwf emits true only after the flag reads have run. The onboarding mediator combines that signal
 * with the caller's balance and logo data.
 */
package com.renretix.wallet.delivery.movements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.results.DeleteCreditCardResult
import com.renretix.wallet.domain.actions.DeleteCard
import com.renretix.wallet.domain.actions.GetWalletMovements
import com.renretix.wallet.domain.entities.Movement
import com.renretix.wallet.domain.entities.WalletBalance
import com.renretix.wallet.infrastructure.WalletFwfFeatures
import com.renretix.wallet.infrastructure.services.RequestState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class MovementsViewModel(
    private val getWalletMovements: GetWalletMovements,
    private val fwfExecutor: FwfExecutor,
    private val deleteCard: DeleteCard,
) : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 10
    }

    /**
     * Next page for loadMovements. It only advances in onMovementsSuccess, so a failed request
     * leaves it unchanged and a retry asks for the same page.
     */
    private var page = 1

    var fwfCashCollection: Boolean = false
    var fwfForceUpdate: Boolean = false
    var showKycFlow: Boolean = false
    var fwfHomeBillsEntryPoint: Boolean = false
    var fwfHomeCardsWidget: Boolean = false
    var fwfTopUp: Boolean = false

    private val _movementsRequestState = MutableLiveData<RequestState>()
    val movementsRequestState: LiveData<RequestState> = _movementsRequestState

    private val _liveMovements = MutableLiveData<List<Movement>>()
    val liveMovements: LiveData<List<Movement>> = _liveMovements

    private val _deleteCardMethod = MutableLiveData<DeleteCreditCardResult>()
    val deleteCardMethod: LiveData<DeleteCreditCardResult> = _deleteCardMethod

    private val _fwf = MutableLiveData<Boolean>()
    val fwf: LiveData<Boolean> = _fwf

    /**
     * Holds every page added by loadMovements. The first-page load neither clears nor fills it.
     */
    internal val movements = mutableListOf<Movement>()

    val onBoardingMediator: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        fetchFwf()
    }

    fun setUpOnBoardingMediator(walletBalance: LiveData<WalletBalance>, walletLogo: LiveData<Boolean>) {
        // One observer is shared by all three sources, so count tallies emissions from any source,
        // not one per source.
        val observer = object : Observer<Any?> {
            private var count = 0
            override fun onChanged(t: Any?) {
                count++
                if (count >= 3) {
                    onBoardingMediator.value =
                        (walletBalance.value?.hasBalance() == true || fwfTopUp)
                }
            }
        }

        onBoardingMediator.addSource(_fwf, observer)
        onBoardingMediator.addSource(walletBalance, observer)
        onBoardingMediator.addSource(walletLogo, observer)
    }

    private fun fetchFwf() {
        // Each callback stores one flag, so callers should read these vars only after fwf emits.
        fwfExecutor.getFeatures {
            get(WalletFwfFeatures.WALLET_CASH_COLLECTION.value, false, false, true) { fwfCashCollection = isEnabled }
            get(WalletFwfFeatures.WALLET_TOP_UPS.value, false, false, true) { fwfTopUp = isEnabled }
            get(
                WalletFwfFeatures.WALLET_TOPUP_FORCE_UPDATE.value,
                false,
                false,
                true
            ) { fwfForceUpdate = isEnabled }
            get(WalletFwfFeatures.WALLET_KYC.value, false, false, true) { showKycFlow = isEnabled }
            get(WalletFwfFeatures.WALLET_HOME_SERVICES.value, false, false, true) { fwfHomeBillsEntryPoint = isEnabled }
            get(WalletFwfFeatures.WALLET_HOME_CARDS.value, false, false, true) { fwfHomeCardsWidget = isEnabled }
            after {
                _fwf.postValue(true)
            }
        }
    }

    private fun onDeleteCardSuccess(deleteCreditCardResult: DeleteCreditCardResult) {
        _movementsRequestState.postValue(RequestState.Loaded)
        _deleteCardMethod.postValue(deleteCreditCardResult)
    }

    private fun onFirstPageMovementsSuccess(newMovements: List<Movement>) {
        _movementsRequestState.postValue(RequestState.Loaded)
        _liveMovements.postValue(newMovements)
    }

    /**
     * The throwable is dropped; observers see only the Error state.
     */
    private fun onMovementsError(throwable: Throwable) {
        _movementsRequestState.postValue(RequestState.Error)
    }

    private fun onMovementsSuccess(
        newMovements: List<Movement>
    ) {
        // A short page ends paging: 7 items gives LastPage, while exactly 10 gives Loaded and lets
        // another page be requested.
        if (newMovements.isEmpty() || newMovements.size < PAGE_SIZE) {
            _movementsRequestState.postValue(RequestState.LastPage)
        } else {
            _movementsRequestState.postValue(RequestState.Loaded)
        }
        movements.addAll(newMovements)
        // Only the new page is posted, not the accumulated list, so observers must append it
        // themselves.
        _liveMovements.postValue(newMovements)
        // Advances even after LastPage, so a further call asks for the page beyond the end.
        page++
    }

    fun deleteCardMethod(cardId: String?) {
        _movementsRequestState.postValue(RequestState.Loading)

        // A failed delete is reported through the shared movements state as Error.
        viewModelScope.launch(CoroutineExceptionHandler { _, error ->
            onMovementsError(error)
        }) {
            val deleteCreditCardResult = deleteCard(cardId)
            onDeleteCardSuccess(deleteCreditCardResult)
        }
    }

    fun loadFirstPageMovements() {
        _movementsRequestState.postValue(RequestState.Loading)

        viewModelScope.launch(CoroutineExceptionHandler { _, error ->
            onMovementsError(error)
        }) {
            // Always requests page 1 without resetting page, so later loadMovements calls continue
            // from wherever paging last stopped.
            val newMovements = getWalletMovements(1, PAGE_SIZE)
            onFirstPageMovementsSuccess(newMovements)
        }
    }

    fun loadMovements() {
        _movementsRequestState.postValue(RequestState.Loading)

        viewModelScope.launch(CoroutineExceptionHandler { _, error ->
            onMovementsError(error)
        }) {
            val newMovements = getWalletMovements(page, PAGE_SIZE)
            onMovementsSuccess(newMovements)
        }
    }
}
