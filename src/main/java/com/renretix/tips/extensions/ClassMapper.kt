/*
 * Turns tip and configuration DTOs into the values the tips feature uses: a numeric amount, a
 * symbol-prefixed label, and a TipsConfiguration.
 */
package com.renretix.tips.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.extensions.empty
import com.renretix.tips.businesslogic.entities.TipsConfiguration
import com.renretix.tips.services.dtos.ConfigurationDTO
import com.renretix.tips.services.dtos.ResponseDTO
import com.renretix.tips.services.dtos.TipDTO

private const val defaultCurrencySymbol = "$"
internal fun TipDTO.getTipAmount(): Double = amount.toNotNullable().toDouble()

/**
 * The label uses the fixed default symbol, not the configured currency, and is empty unless hasTip
 * holds.
 */
internal fun TipDTO.getTipLabel(): String =
    if (hasTip()) "$defaultCurrencySymbol${amount.toNotNullable()}" else String.empty()

/**
 * 3 becomes 3.0, while null, 0 and -2 all become null.
 */
internal fun Int?.greaterThanZero(): Double? {
    return when (this){
        null -> null
        else -> {
            if(this > 0){
                this.toDouble()
            }else{
                null
            }
        }
    }
}

/**
 * A tip counts only when state is non-blank and the amount is positive.
 */
internal fun TipDTO.hasTip(): Boolean =
    state.isNullOrBlank().not() && amount.toNotNullable() > 0

internal fun ResponseDTO.toTipsConfiguration(): TipsConfiguration? {
    // A false or missing enabled flag gives null even when a configuration is present.
    return if(enabled == true)
        configuration?.toTipsConfiguration()
    else
        null
}

private fun ConfigurationDTO.toTipsConfiguration(): TipsConfiguration =
    TipsConfiguration(id ?: "",
        maxAmount.toNotNullable(),
        currency?.symbol ?: defaultCurrencySymbol,
        values ?: listOf()
    )

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
