/*
 * Loads the user's stamp cards through StampsRepository and publishes the result as LiveData.
 * getStamps shows loading, and the repository callback hides it and then takes one of three
 * outcomes: null posts an error, an empty list shows the empty view, and anything else hides it
 * and posts the rows built by toUi. The context is used only for the two header strings.
 */
package com.renretix.stamps.businesslogic.viewmodels

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.stamps.R
import com.renretix.stamps.services.dtos.Stamp
import com.renretix.stamps.services.repositories.StampsRepository
import com.renretix.stamps.view.uimodels.HeaderStampUi
import com.renretix.stamps.view.uimodels.ItemStampUi
import com.renretix.stamps.view.uimodels.StampState
import com.renretix.stamps.view.uimodels.StampUi

/**
 * The stamps screen's state: the user's stamp cards, active ones first, each group under its
 * header; the empty view when there are none; an error when the service fails.
 */
class StampsViewModel(
    private val context: Context,
    private val stampsRepository: StampsRepository
) : BaseViewModel() {

    /**
     * true only after a successful but empty load and false after a non-empty one; a failed load
     * leaves it unchanged.
     */
    val showEmptyView = MutableLiveData<Boolean>()
    val stampsList = MutableLiveData<List<StampUi>>()

    /**
     * Loading is hidden in the callback before any branch runs, so it goes away on error, empty
     * and success alike; postValue lets the callback run on any thread.
     */
    fun getStamps() {
        loadingVisibility.postValue(View.VISIBLE)
        stampsRepository.getStamps { stamps ->
            loadingVisibility.postValue(View.GONE)
            when {
                stamps == null -> errorVisibility.postValue(ServiceResult.FAIL(null))
                stamps.isEmpty() -> showEmptyView.postValue(true)
                else -> {
                    showEmptyView.postValue(false)
                    stampsList.postValue(toUi(stamps))
                }
            }
        }
    }

    /**
     * partition keeps the input order and returns the expired cards first. Example: cards A
     * active, B expired, C active give [active header, A, C, expired header, B]; with no expired
     * cards the second header is left out.
     */
    private fun toUi(stamps: List<Stamp>): List<StampUi> {
        val (expired, active) = stamps.partition { it.expired }
        val list = mutableListOf<StampUi>()
        if (active.isNotEmpty()) {
            list.add(HeaderStampUi(context.getString(R.string.stamps_header_active)))
            active.mapTo(list) { it.toItem(StampState.ACTIVE) }
        }
        if (expired.isNotEmpty()) {
            list.add(HeaderStampUi(context.getString(R.string.stamps_header_expired)))
            expired.mapTo(list) { it.toItem(StampState.EXPIRATED) }
        }
        return list
    }

    /**
     * The DTO's nullable strings become empty strings because ItemStampUi's fields are non-null.
     */
    private fun Stamp.toItem(state: StampState) = ItemStampUi(
        shopId = shopId,
        businessType = businessType.orEmpty(),
        name = name.orEmpty(),
        expirationDate = expirationDate.orEmpty(),
        logo = logo.orEmpty(),
        count = count,
        needed = needed,
        // An expired card can't take the user to the shop to collect more stamps.
        isEnabledButton = state == StampState.ACTIVE,
        state = state
    )
}
