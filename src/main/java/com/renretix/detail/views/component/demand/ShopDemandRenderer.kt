/*
 * Creates bare ShopDemandView cells and, on each bind, gives the view this renderer's current
 * response and close callbacks before starting it with the stored lifecycle owner and the model;
 * callbacks default to no-ops.
 */
package com.renretix.detail.views.component.demand

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.detail.entities.ui.DemandCapacity
import com.renretix.detail.entities.ui.ShopDemandUIModelRenderer

/**
 * Renders the shop demand cell of a shop's menu. setLifecycleOwner must be called before the
 * first cell is bound.
 */
class ShopDemandRenderer : ViewRenderer<ShopDemandUIModelRenderer, ShopDemandView>(ShopDemandUIModelRenderer::class) {

    private lateinit var lifecycleOwner: LifecycleOwner
    private var onResponse: (DemandCapacity) -> Unit = {}
    private var onClose: () -> Unit = {}

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun onResponse(listener: (DemandCapacity) -> Unit) {
        onResponse = listener
    }

    fun onCloseClick(listener: () -> Unit) {
        onClose = listener
    }

    override fun create(parent: ViewGroup): ShopDemandView = ShopDemandView(parent.context)

    override fun bind(view: ShopDemandView, model: ShopDemandUIModelRenderer, position: Int) {
        view.onResponse(onResponse)
        view.onCloseClick(onClose)
        // Callbacks go in first because an answer observed inside initComponent may arrive at once
        // and must reach the current callback.
        view.initComponent(lifecycleOwner, model)
    }
}
