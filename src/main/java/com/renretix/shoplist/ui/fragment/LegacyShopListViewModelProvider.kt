/*
 * Fetches LegacyShopListViewModel through Koin as a ViewModel shared through the fragment's host
 * activity, so sibling fragments get one instance.
 */
package com.renretix.shoplist.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.renretix.shoplist.businesslogic.viewmodels.LegacyShopListViewModel
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The fragment must be attached to an activity when invoke runs, since the shared ViewModel lives
 * in that activity's store.
 */
class LegacyShopListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    /**
     * The result is typed only as ViewModel, so callers must cast it back to
     * LegacyShopListViewModel.
     */
    override fun invoke(): ViewModel = fragment.getSharedViewModel(LegacyShopListViewModel::class, qualifier, parameters)
}
