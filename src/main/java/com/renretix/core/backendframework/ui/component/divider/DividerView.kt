/*
 * Binds the divider layout through DataBindingView for any Component, with no rendering logic of
 * its own.
 */
package com.renretix.core.backendframework.ui.component.divider

import android.view.ViewGroup

import com.renretix.core.R
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.view.DataBindingView
import com.renretix.core.databinding.LayoutDividerViewBinding

/**
 * Open so subclasses can extend it; attachToRoot defaults to true, matching DividerComponent.
 */
open class DividerView(container: ViewGroup, attachToRoot: Boolean = true) :
    DataBindingView<Component, LayoutDividerViewBinding>(
        container,
        R.layout.layout_divider_view, attachToRoot = attachToRoot
    )
