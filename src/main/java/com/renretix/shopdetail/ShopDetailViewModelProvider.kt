/*
 * Works as a factory function: each invoke asks Koin for a ShopDetailViewModel from the given
 * ViewModelStoreOwner, passing on the optional qualifier and parameters, so repeated calls on one
 * owner return its stored instance.
 */
package com.renretix.shopdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.renretix.detail.views.shopdetail.ShopDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ShopDetailViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ShopDetailViewModel {
    override operator fun invoke(): ShopDetailViewModel {
        return owner.getViewModel(ShopDetailViewModel::class, qualifier, parameters)
    }
}
