/*
 * Renders a shop counter cell through data binding. create inflates the layout and keeps its
 * binding, and bind resolves the title and pushes a new model into it. Only one binding is held,
 * so updates reach only the most recently created view.
 */
package com.renretix.shoplist.cells.shopcounter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.databinding.LayoutShopCounterBinding
import javax.inject.Inject

class ShopCounterRenderer @Inject constructor() : ViewRenderer<ShopCounterUiModel, View>(
    ShopCounterUiModel::class
) {

    private var binding: LayoutShopCounterBinding? = null

    fun notifyChange(model: ShopCounterUiModel) {
        binding?.shop = model
        binding?.notifyChange()
    }

    fun update(title: String, count: Int) {
        notifyChange(ShopCounterUiModel(title, count = count))
    }

    override fun create(parent: ViewGroup): View {
        with(parent.context) {
            val inflater = LayoutInflater.from(this)
            binding = LayoutShopCounterBinding.inflate(inflater, parent, false)
        }
        return binding!!.root
    }

    override fun bind(view: View, model: ShopCounterUiModel, position: Int) {
        val title = when {
            // An empty title falls back to the string resource, so a model with only titleResource
            // still shows text.
            model.title.isEmpty() -> view.context.getString(model.titleResource)
            else -> model.title
        }
        update(title, model.count)
    }
}
