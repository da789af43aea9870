/*
 * Shows a full-width frame holding a horizontal list of product entries. Construction injects the
 * renderer, inflates the layout into the frame and registers the renderer with the adapter.
 * bindView then gives the click listener to the renderer, loads the section's items into the
 * adapter and attaches that adapter to the RecyclerView with a horizontal LinearLayoutManager.
 */
package com.renretix.shopdetail.cells.lastproducts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.shopdetail.MenuItemClickedListener

import javax.inject.Inject

import org.koin.core.inject

class LastProductSectionView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PeyaKoinComponent {

    /**
     * Koin lazy delegate: the adapter is resolved on first access, which happens in init when the
     * renderer is registered.
     */
    val rendererAdapter: RendererAdapter by inject()

    @Inject
    lateinit var lastProductRender : LastProductRender
    private var view: View

    init {
        // Field injection has to come first, because the lateinit renderer is read just below and
        // reading it before injection throws UninitializedPropertyAccessException.
        ContextUtils.getUiComponent(context).inject(this)
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflating with this frame as root attaches the layout to it, so view refers to this
        // frame.
        view = View.inflate(context, R.layout.layout_repeat_product, this)
        rendererAdapter.addRenderer(lastProductRender)
    }

    fun bindView(viewModel: LastProductSectionViewModel, menuItemClickedListener: MenuItemClickedListener?) {
        lastProductRender.setItemClickListener(menuItemClickedListener)
        rendererAdapter.addItems(viewModel.lastProductSection, false, false)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewItems)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Nested scrolling is turned off, so the horizontal list does not take part in the
        // enclosing scroll.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = rendererAdapter
    }

}
