/*
 * Renders SectionUiModel rows as CollapseCategoryView cells for a list adapter. initViewModel must
 * be called before create, because create hands the lateinit viewModel and lifecycleOwner to each
 * new view, and reading them unset throws UninitializedPropertyAccessException. bind records the
 * model so getModel can return it, then pushes it into the view.
 */
package com.renretix.detail.views.cell.secondlayer.collapse

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.renretix.detail.businesslogic.repository.SecondLayerRepository
import com.renretix.detail.businesslogic.viewmodel.SectionViewModel
import com.renretix.detail.entities.ui.BaseSectionUiModel
import com.renretix.detail.entities.ui.SectionUiModel
import com.renretix.detail.views.cell.secondlayer.simple.BaseCategoryRender
import com.renretix.detail.views.viewmodel.ViewModelInject
import com.renretix.detail.views.viewmodel.ViewModelProvidersSupport
import com.renretix.di.core.PeyaKoinComponent

import javax.inject.Inject

import org.koin.core.inject

class CollapseCategoryRender @Inject constructor() : BaseCategoryRender<SectionUiModel, CollapseCategoryView>(SectionUiModel::class), ViewModelInject<ViewModelProvidersSupport>, PeyaKoinComponent {
    private lateinit var viewModel: SectionViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Resolved lazily through Koin, so the lookup happens on first use, which is inside
     * initViewModel.
     */
    private val repository: SecondLayerRepository by inject()

    /**
     * The cast is unchecked because T is erased, so a wrong T fails only where the caller uses the
     * result; calling this before any bind throws because model is lateinit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseSectionUiModel> getModel(): T = model as T

    override fun initViewModel(viewModelSupport: ViewModelProvidersSupport) {
        lifecycleOwner = viewModelSupport.currentLifecycleOwner()
        // The factory carries the repository so the created SectionViewModel receives it.
        viewModel = viewModelSupport.create(SectionViewModel::class.java, SectionViewModel.Factory(repository))
    }

    override fun bind(view: CollapseCategoryView, model: SectionUiModel, position: Int) {
        this.model = model
        view.bind(model)
    }

    override fun create(parent: ViewGroup): CollapseCategoryView {
        val context = parent.context
        val view = CollapseCategoryView(context)
        view.setViewModel(viewModel, lifecycleOwner)
        return view
    }

}
