/*
 * Loads the balance's expirations from GetExpirations in pages of PAGE_SIZE.
 * loadExpirationsBalance always asks for page 1 and turns it into an ExpirationsBalance with the
 * DateManager, while loadExpirations walks through the pages with the page counter. Each page is
 * appended to expirations and posted alone on liveExpirations. expirationsRequestState reports
 * Loading, Loaded, LastPage or Error, and a failure in either load posts Error there.
 */
package com.renretix.wallet.delivery.expirations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.wallet.domain.actions.GetExpirations
import com.renretix.wallet.domain.entities.Expiration
import com.renretix.wallet.infrastructure.DateManager
import com.renretix.wallet.infrastructure.services.RequestState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The balance's expirations: what the balance tells of them (first page) and the list, page by
 * page, as the movements are paged.
 */
class ExpirationsViewModel(
    private val getExpirations: GetExpirations,
    private val dateManager: DateManager
) : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 10
    }

    /**
     * Next page to ask for; it advances only after a page arrives, so a failed page is asked for
     * again on the next call.
     */
    private var page = 1

    private val _expirationsRequestState = MutableLiveData<RequestState>()
    val expirationsRequestState: LiveData<RequestState> = _expirationsRequestState

    private val _liveExpirations = MutableLiveData<List<Expiration>>()
    val liveExpirations: LiveData<List<Expiration>> = _liveExpirations

    private val _expirationsBalance = MutableLiveData<ExpirationsBalance>()
    val expirationsBalance: LiveData<ExpirationsBalance> = _expirationsBalance

    /**
     * Every page received so far, in order; liveExpirations carries only the latest page.
     */
    internal val expirations = mutableListOf<Expiration>()

    private fun onError(throwable: Throwable) {
        _expirationsRequestState.postValue(RequestState.Error)
    }

    /** The first page, summed up for the balance. */
    fun loadExpirationsBalance() {
        viewModelScope.launch(CoroutineExceptionHandler { _, error -> onError(error) }) {
            _expirationsBalance.postValue(ExpirationsBalance.from(getExpirations(1, PAGE_SIZE), dateManager))
        }
    }

    /** The next page; fewer than a page's items is the last page. */
    fun loadExpirations() {
        _expirationsRequestState.postValue(RequestState.Loading)
        viewModelScope.launch(CoroutineExceptionHandler { _, error -> onError(error) }) {
            val newExpirations = getExpirations(page, PAGE_SIZE)
            // With PAGE_SIZE 10, a page of 7 posts LastPage, and a full page of 10 posts Loaded
            // even if it turns out to be the last.
            _expirationsRequestState.postValue(
                if (newExpirations.size < PAGE_SIZE) RequestState.LastPage else RequestState.Loaded
            )
            expirations.addAll(newExpirations)
            _liveExpirations.postValue(newExpirations)
            page++
        }
    }
}
