/*
 * Renders the section cell for the last products. create builds a LastProductSectionView, and bind
 * hands that view the model and the click listener currently set.
 */
package com.renretix.shopdetail.cells.lastproducts

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.Session
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.utils.imageloader.ImageLoader
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import org.koin.core.get

class LastProductSectionRender @Inject constructor() :
    ViewRenderer<LastProductSectionViewModel, LastProductSectionView>(LastProductSectionViewModel::class),
    PeyaKoinComponent {
    /**
     * This stays null until setItemClickListener is called. bind passes it unchanged, so sections
     * bound before that call receive null.
     */
    private var menuItemClickedListener: MenuItemClickedListener? = null

    /**
     * These are Koin lookups resolved only on first access. bind uses none of them, and mode NONE
     * means they assume access from a single thread.
     */
    val fontsUtil: FontsUtil by lazy(LazyThreadSafetyMode.NONE) { get() }

    val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.NONE) { get() }

    val session: Session by lazy(LazyThreadSafetyMode.NONE) { get() }

    fun setItemClickListener(menuItemClickedListener: MenuItemClickedListener) {
        this.menuItemClickedListener = menuItemClickedListener
    }

    override fun bind(
        view: LastProductSectionView,
        model: LastProductSectionViewModel,
        position: Int
    ) {
        view.bindView(model, menuItemClickedListener)
    }

    override fun create(parent: ViewGroup): LastProductSectionView {
        return LastProductSectionView(context = parent.context)
    }
}
