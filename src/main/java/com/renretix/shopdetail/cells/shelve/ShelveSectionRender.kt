/*
 * Turns ShelveSectionViewModel items into ShelveSectionView cells. The renderer stores callbacks
 * and a shop id, which it hands to each view when the view is bound. Because bind reads these
 * fields at the moment it runs, a setter called later only affects views bound after that call.
 * Every view this renderer creates gives its inner item list the same RecycledViewPool.
 */
package com.renretix.shopdetail.cells.shelve

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.views.PeyaToast
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import javax.inject.Inject
import com.renretix.di.core.inject
import kotlin.LazyThreadSafetyMode

class ShelveSectionRender @Inject constructor() : ViewRenderer<ShelveSectionViewModel, ShelveSectionView>(ShelveSectionViewModel::class), PeyaKoinComponent {

    /**
     * NONE mode creates the value lazily without locking, so it should be read from a single
     * thread.
     */
    val session: Session by inject(mode = LazyThreadSafetyMode.NONE)
    private val locationDataRepository: LocationDataRepository by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Read on every bind and defaults to 0, so set it before cells are bound.
     */
    var shopId: Long = 0
    /**
     * Defaults to a no-op until onShowSkuMessage replaces it.
     */
    private var showSkuMessage: (String, PeyaToast.ToastType) -> Unit = { _, _ -> }
    /**
     * One pool per renderer, so item views can be reused across all sections this renderer
     * creates.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    private var validateAgeClick: () -> Unit = {}

    public fun onShowSkuMessage(showSkuMessage: (String, PeyaToast.ToastType) -> Unit) {
        this.showSkuMessage = showSkuMessage
    }

    fun onValidateAgeClick(onClick: () -> Unit) {
        this.validateAgeClick = onClick
    }

    override fun bind(view: ShelveSectionView, model: ShelveSectionViewModel, position: Int) {
        view.onShowSkuMessage(showSkuMessage)
        // A null country code is passed on as String.empty(), so the view never gets null.
        view.bindView(
            model,
            false,
            locationDataRepository.currency,
            locationDataRepository.countryCode ?: String.empty(),
            validateAgeClick,
            shopId
        )
    }

    override fun create(parent: ViewGroup): ShelveSectionView {
        return ShelveSectionView(parent.context).apply {
            // Attaches the shared pool once, at creation, not on every bind.
            findViewById<RecyclerView>(R.id.rvGroceryItemList).setRecycledViewPool(viewPool)
        }
    }

}
