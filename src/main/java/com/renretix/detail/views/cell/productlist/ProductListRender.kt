/*
 * Binds ProductListUiModel rows to ProductListView. Rows that need an age check are collapsed
 * while the restriction callback returns true. The click, one-click and restriction callbacks are
 * set from outside and are read again on each bind.
 */
package com.renretix.detail.views.cell.productlist

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.detail.entities.ui.ProductListUiModel

class ProductListRender : ViewRenderer<ProductListUiModel, ProductListView>(ProductListUiModel::class) {

    /**
     * These defaults do nothing and allow everything until the add methods replace them.
     */
    private var onClick: (ProductListUiModel)->Unit = {}
    private var isRestricted: () -> Boolean = { false }
    private var onOneClick: (ProductListUiModel)->Unit = {}

    fun addOnAgeCheckRestriction(isRestricted: () -> Boolean) {
        this.isRestricted = isRestricted
    }

    fun addOnItemClick(onClick: (ProductListUiModel)->Unit) {
        this.onClick = onClick
    }

    fun addOnOneClick(onClick: (ProductListUiModel)->Unit) {
        this.onOneClick = onClick
    }

    override fun bind(view: ProductListView, model: ProductListUiModel, position: Int) {
        // A row is hidden only when both conditions hold, so with the default isRestricted every
        // row is shown.
        if (model.requiresAgeCheck && isRestricted.invoke()) {
            view.setGone()
            // Setting height 0 as well as gone keeps the collapsed row from taking space.
            view.layoutParams = ViewGroup.LayoutParams(view.layoutParams.width, 0)
        } else {
            view.setVisible()
            // Recycled views may arrive collapsed, so the visible branch restores WRAP_CONTENT
            // height and rebinds the callbacks.
            view.layoutParams = ViewGroup.LayoutParams(view.layoutParams.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.addOnOneClickAction(onOneClick)
            view.bind(model) {
                onClick.invoke(it)
            }
        }
    }

    override fun create(parent: ViewGroup): ProductListView {
        return ProductListView(parent.context)
    }
}
