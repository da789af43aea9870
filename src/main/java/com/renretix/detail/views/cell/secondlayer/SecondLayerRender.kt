/*
 * Creates SecondLayerView cells: each new view gets the stored view model support and handlers
 * that call this renderer's current callbacks, and bind only passes the model on.
 */
package com.renretix.detail.views.cell.secondlayer

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.SecondLayerUiModel
import com.renretix.detail.views.viewmodel.ViewModelInject
import com.renretix.detail.views.viewmodel.ViewModelProvidersSupport
import javax.inject.Inject

/**
 * Renders the menu's second layer row. initViewModel must run before create(); the click and
 * error handlers are read when they fire, so they may be set after create().
 */
class SecondLayerRender @Inject constructor() :
    ViewRenderer<SecondLayerUiModel, SecondLayerView>(SecondLayerUiModel::class),
    ViewModelInject<ViewModelProvidersSupport> {

    /**
     * Held only to hand to each view that create() makes.
     */
    private lateinit var viewModelSupport: ViewModelProvidersSupport
    private var onClick: (BaseCategoryUiModel) -> Unit = {}
    private var onMessageError: (String) -> Unit = {}

    override fun initViewModel(viewModelSupport: ViewModelProvidersSupport) {
        this.viewModelSupport = viewModelSupport
    }

    fun setOnClick(onClick: (BaseCategoryUiModel) -> Unit) {
        this.onClick = onClick
    }

    fun setOnMessageError(onMessageError: (String) -> Unit) {
        this.onMessageError = onMessageError
    }

    override fun create(parent: ViewGroup): SecondLayerView =
        SecondLayerView(parent.context).apply {
            initViewModel(viewModelSupport)
            // Wrapping the field in a lambda, instead of passing its current value, is what lets a
            // later setOnClick or setOnMessageError reach views already created.
            setOnClick { onClick(it) }
            setOnMessageError { onMessageError(it) }
        }

    /**
     * Nothing is reset per bind; the handlers from create stay on the view.
     */
    override fun bind(view: SecondLayerView, model: SecondLayerUiModel, position: Int) {
        view.bind(model)
    }
}
