package com.renretix.detail.views.extensions

import androidx.fragment.app.Fragment
import com.renretix.detail.views.viewmodel.ViewModelProvidersSupport

/**
 * What the detail's cells make their view models with: this fragment's store and view lifecycle.
 */
fun Fragment.getViewModelSupport(): ViewModelProvidersSupport = ViewModelProvidersSupport(this)
