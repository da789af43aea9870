/*
 * When invoked, fetches CustomerChatViewModel through Koin for the given store owner. As a
 * function type it can be passed to lazy, as CustomerChatActivity does with a null qualifier and
 * parameters.
 */
package com.taltedex.customerchat.view.root

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CustomerChatViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CustomerChatViewModel {
    override fun invoke(): CustomerChatViewModel {
        return owner.getViewModel(CustomerChatViewModel::class, qualifier, parameters)
    }
}
