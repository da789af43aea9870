/*
 * Stores an email validation result in the shared CurrentState, obtained from Koin.
 */
package com.renretix.useraccount.v1.delivery.emailValidation

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.shopping.CurrentState
import com.renretix.useraccount.v1.domain.model.EmailValidationResult

class CheckCodeViewModel : BaseViewModel(), PeyaKoinComponent {
    private val currentState: CurrentState by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CurrentState>()
    }

    fun setEmailValidationResult(result: EmailValidationResult) {
        // The enum constant's name is stored, so SUCCESS becomes "SUCCESS"; renaming a constant
        // changes the stored text.
        currentState.setEmailValidationResult(result.name)
    }
}
