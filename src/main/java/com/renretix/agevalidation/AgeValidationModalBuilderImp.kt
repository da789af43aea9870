/*
 * Shows the age-validation modal for the selected shop. It picks a state from the shop country's
 * restriction, builds that state's view, wires the user's answer to the caller's callback, and
 * displays a message that includes the age threshold.
 */
package com.renretix.agevalidation

import android.content.Context

import com.renretix.R
import com.renretix.detail.entities.ui.AgeValidationModalBuilder
import com.renretix.models.shop.repository.ShopDataRepository

import kotlinx.coroutines.runBlocking

import org.koin.core.KoinComponent

class AgeValidationModalBuilderImp(private val ageValidationInstanceMaker: AgeValidationInstanceMaker,
private val shopDataRepository: ShopDataRepository
): AgeValidationModalBuilder, KoinComponent {
    /**
     * Holds only the most recently built view; each showModal call replaces it.
     */
    private var ageValidationView: BasicAgeValidation? = null

    override fun showModal(context: Context, onResult: (Boolean) -> Unit) {
        // Blocks the calling thread until the shop lookup and view setup inside this block finish.
        runBlocking {
            val selectedShop = shopDataRepository.getSelectedShop()
            val ageRestriction = selectedShop?.country?.ageRestriction
            ageValidationView = ageValidationInstanceMaker.getInstance(ageRestriction)
                    .getNewValidationView(context)
            ageValidationView?.setCallback(object : AgeValidateCallback {
                override fun onAcceptAgeDateClicked(isAdult: Boolean) {
                    onResult.invoke(isAdult)
                }
            })
            // Uses 18 when there is no restriction, and shop id 0 when no shop is selected.
            ageValidationView?.showModal(context.getString(R.string.age_validation_products_not_available_modal,
                    ageRestriction?.ageOfMajority ?: MIN_AGE),
                    selectedShop?.id ?: 0L)
        }
    }

    companion object {
        private const val MIN_AGE = 18
    }
}
