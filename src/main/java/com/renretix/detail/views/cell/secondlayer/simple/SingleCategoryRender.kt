/*
 * Renders SingleSectionUiModel rows as SingleCategoryView cells. initViewModel must be called
 * before create, since create passes the lateinit view model and lifecycle owner into each view.
 * create also wires each view's click to onClickAction. bind records the model for getModel and
 * then updates the view.
 */
package com.renretix.detail.views.cell.secondlayer.simple

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.renretix.detail.businesslogic.repository.SecondLayerRepository
import com.renretix.detail.businesslogic.viewmodel.SectionViewModel
import com.renretix.detail.entities.ui.BaseSectionUiModel
import com.renretix.detail.entities.ui.SingleSectionUiModel
import com.renretix.detail.views.viewmodel.ViewModelInject
import com.renretix.detail.views.viewmodel.ViewModelProvidersSupport
import com.renretix.di.core.PeyaKoinComponent

import javax.inject.Inject

import org.koin.core.inject

class SingleCategoryRender @Inject constructor() : BaseCategoryRender<SingleSectionUiModel, SingleCategoryView>(SingleSectionUiModel::class), ViewModelInject<ViewModelProvidersSupport>, PeyaKoinComponent {
    private lateinit var viewModel: SectionViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Resolved lazily through Koin on first access, which happens in initViewModel.
     */
    private val repository: SecondLayerRepository by inject()

    /**
     * The cast is unchecked because T is erased, so a mismatched T fails only at the caller; it
     * throws if called before the first bind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseSectionUiModel> getModel(): T = model as T

    override fun initViewModel(viewModelSupport: ViewModelProvidersSupport) {
        lifecycleOwner = viewModelSupport.currentLifecycleOwner()
        viewModel = viewModelSupport.create(SectionViewModel::class.java, SectionViewModel.Factory(repository))
    }

    override fun bind(view: SingleCategoryView, model: SingleSectionUiModel, position: Int) {
        this.model = model
        view.bind(model)
    }

    override fun create(parent: ViewGroup): SingleCategoryView {
        val context = parent.context
        val view = SingleCategoryView(context)
        view.setViewModel(viewModel, lifecycleOwner)
        // The lambda reads onClickAction when the click happens rather than capturing it now, so a
        // handler set later through setOnClick still reaches views that were already created.
        view.setOnClick { onClickAction(it) }
        return view
    }

}
