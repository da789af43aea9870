/*
 * Backs a custom-tip entry screen. updateAmount parses typed text into an integer and posts
 * whether it lies within the configured minimum and maximum. onAcceptAction stores that integer in
 * the repository, fires a one-shot accept event and tracks the tip. onCancelAction clears the
 * repository's custom tip. The currency symbol and limits are re-read from the repository
 * configuration on every access.
 */
package com.renretix.tips.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.utils.Event
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.removeSpaces
import com.renretix.tips.businesslogic.tracking.Action
import com.renretix.tips.businesslogic.tracking.TipType
import com.renretix.tips.businesslogic.tracking.TipsTracking
import com.renretix.tips.extensions.asLiveData
import com.renretix.tips.services.repositories.TipConfigRepository

internal class CustomTipViewModel(private val repository: TipConfigRepository, private val tracking: TipsTracking): ViewModel() {
    private val mutableAcceptAction = MutableLiveData<Event<Any?>>()
    val acceptAction: LiveData<Event<Any?>> = mutableAcceptAction.asLiveData()
    private val mutableAcceptedValue = MutableLiveData(false)
    val acceptedValue: LiveData<Boolean> = mutableAcceptedValue.asLiveData()
    /**
     * Last value parsed by updateAmount, 0 before any input; onAcceptAction stores this value as
     * it stands.
     */
    private var intAmount = 0

    fun onAcceptAction() {
        repository.setCustomTip(intAmount)
        mutableAcceptAction.postValue(null)
        // This runs after setCustomTip, so tracking reports the repository's tip amount as read
        // once the custom tip is set.
        tracking.tipAmountClicked(repository.tipAmount.value.toNotNullable(), TipType.CUSTOM, Action.ADD)
    }

    fun onCancelAction() {
        repository.clearCustom()
        tracking.tipAmountClicked(repository.tipAmount.value.toNotNullable(), TipType.CUSTOM, Action.CANCEL)
    }

    // Strips spaces and the currency symbol before parsing; unparsable input counts as 0.
    fun updateAmount(amount: String?) {
        intAmount = try {
            amount?.removeSpaces()?.replace(currencySymbol, String.empty())?.toInt()
        } catch(ex: Exception){
            0
        }.toNotNullable()
        // With min 2, max 20 and symbol "$", input "$ 15" becomes "15", then 15, then true; "25"
        // posts false and is tracked as exceeded.
        mutableAcceptedValue.postValue(minAmount.toInt() <= intAmount && maxAmount.toInt() >= intAmount)
        if(intAmount > maxAmount.toInt()){
            tracking.tipAmountExceeded(intAmount)
        }
    }

    val currencySymbol: String
        get() = repository.configuration.value?.currencySymbol ?: ""

    val customTipAmount: String
        get() = repository.customAmount?.let { amount ->  if(amount.toInt() > 0) amount.toInt().toString() else currencySymbol } ?: currencySymbol

    val maxAmount: Int
        get() = repository.configuration.value?.maxAmount.toNotNullable()

    val minAmount: Int
        get() = repository.configuration.value?.values?.minOrNull().toNotNullable()
}
