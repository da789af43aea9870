/*
 * Resolves RestaurantShopDetailViewModel through Koin's getSharedViewModel on the given fragment.
 * That call scopes the view model to the fragment's host activity, so fragments in the same
 * activity get one shared instance.
 */
package com.renretix.shopdetail

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RestaurantShopDetailViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.detail.businesslogic.viewmodel.RestaurantShopDetailViewModel> {
    /**
     * Qualifier and parameters pass through unchanged.
     */
    override fun invoke(): com.renretix.detail.businesslogic.viewmodel.RestaurantShopDetailViewModel = fragment.getSharedViewModel(com.renretix.detail.businesslogic.viewmodel.RestaurantShopDetailViewModel::class, qualifier, parameters)
}
