/*
 * Acts as a function that fetches ValidationConfirmationViewModel from Koin for the stored owner,
 * qualifier and parameters each time it is invoked. Repeated calls go through the owner's
 * ViewModelStore, so they return the same instance.
 */
package com.renretix.useraccount.v1.delivery.phoneValidation

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ValidationConfirmationViewModelLoader(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> ValidationConfirmationViewModel {

    override fun invoke(): ValidationConfirmationViewModel {
        return owner.getViewModel(qualifier, parameters)
    }
}
