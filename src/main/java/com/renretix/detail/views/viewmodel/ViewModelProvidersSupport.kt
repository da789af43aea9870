package com.renretix.detail.views.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Gives renderers and adapters the view models of the fragment that shows them (made with the
 * factory given, kept by the fragment) and the lifecycle they observe them with.
 */
class ViewModelProvidersSupport(private val fragment: Fragment) {
    fun <T : ViewModel> create(modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
        ViewModelProvider(fragment, factory).get(modelClass)

    fun currentLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner
}
