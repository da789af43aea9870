/*
 * Binds the section title layout for any Component subtype M and hands the caller's renderer to
 * DataBindingView.
 */
package com.renretix.core.backendframework.ui.component.section

import android.view.ViewGroup

import com.renretix.core.R
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.view.DataBindingView
import com.renretix.core.databinding.LayoutSectionTitleBinding

/**
 * The default renderer does nothing, leaving the binding untouched by the model.
 */
class SectionView<M: Component>(container: ViewGroup,renderer : (LayoutSectionTitleBinding, M) -> Unit = { _,_ ->  }, attachToRoot: Boolean = true) :
    DataBindingView<M, LayoutSectionTitleBinding>(
        container,
        R.layout.layout_section_title, attachToRoot = attachToRoot, renderer = renderer
    )
