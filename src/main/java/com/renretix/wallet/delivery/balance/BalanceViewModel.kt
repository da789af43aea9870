/*
 * Exposes wallet balance and feature-flag state to the UI as LiveData. Construction fetches two
 * flags through fwfExecutor: one feeds walletLogo, the other sets the plain showBalanceRedesign
 * field, and fwfBalance turns true from the after block. loadBalance is the only path to the
 * balance: it posts Loading, runs GetWalletBalance in viewModelScope, and ends in onBalanceSuccess
 * or onBalanceError. All writes use postValue, so observers see them on the main thread.
 */
package com.renretix.wallet.delivery.balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.wallet.domain.actions.GetWalletBalance
import com.renretix.wallet.domain.entities.WalletBalance
import com.renretix.wallet.infrastructure.WalletFwfFeatures
import com.renretix.wallet.infrastructure.services.RequestState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BalanceViewModel(private val getWalletBalanceAction: GetWalletBalance, private val fwfExecutor: FwfExecutor) : ViewModel() {
    private val _walletBalance: MutableLiveData<WalletBalance> = MutableLiveData()
    private val _widgetRenderMode: MutableLiveData<RequestState> = MutableLiveData()
    private val _walletLogo = MutableLiveData<Boolean>()

    val walletBalance: LiveData<WalletBalance> = _walletBalance
    val widgetRequestState: LiveData<RequestState> = _widgetRenderMode
    var walletLogo: LiveData<Boolean> = _walletLogo

    private val _fwf = MutableLiveData<Boolean>()
    val fwfBalance: LiveData<Boolean> = _fwf

    /**
     * Set from a flag callback and has no LiveData of its own; fwfBalance emitting true is the
     * signal that the after block has run.
     */
    var showBalanceRedesign: Boolean = false

    init {
        fetchFlags()
    }

    private fun fetchFlags() {
        fwfExecutor.getFeatures { fwfFeatureBuilder ->
            fwfFeatureBuilder.get(feature = WalletFwfFeatures.WALLET_LOGO.value,
                defaultValue = false,
                fetchFlagCached = false,
                trackResponse = true) { fwfResult ->
                _walletLogo.postValue(fwfResult.isEnabled)
            }

            fwfFeatureBuilder.get(
                feature = WalletFwfFeatures.WALLET_BALANCE_REDESIGN.value,
                defaultValue = false,
                fetchFlagCached = false,
                trackResponse = true) { fwfResult ->
                showBalanceRedesign = fwfResult.isEnabled
            }

            // After downloading all the necessary data
            fwfFeatureBuilder.after {
                _fwf.postValue(true)
            }
        }
    }


    /**
     * Reached through the coroutine's exception handler, so any failure of the action, whatever
     * its type, becomes RequestState.Error and walletBalance keeps its previous value.
     */
    private fun onBalanceError(throwable: Throwable) {
        _widgetRenderMode.postValue(RequestState.Error)
    }

    private fun onBalanceSuccess(walletBalance: WalletBalance) {
        _widgetRenderMode.postValue(RequestState.Loaded)
        _walletBalance.postValue(walletBalance)
    }

    /**
     * Reads the last applied value, so it is 0.0 before any successful load and can lag behind a
     * balance still pending from postValue.
     */
    val currentBalance: Double
        get() = walletBalance.value?.availableBalance ?: 0.0

    fun loadBalance() {
        _widgetRenderMode.postValue(RequestState.Loading)
        val handler = CoroutineExceptionHandler { _, exception ->
            onBalanceError(exception)
        }
        viewModelScope.launch(handler) {
            onBalanceSuccess(getWalletBalanceAction.invoke())
        }
    }
}
