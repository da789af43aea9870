/*
 * Renders one LastProductView for each LastProductViewModel. Each cell is sized to three quarters
 * of the screen width and gets the image URL provider, the currency and the click listener.
 * Dependencies come lazily from Koin. The currency is read once, when the renderer is constructed,
 * so this instance never sees a later country change.
 */
package com.renretix.shopdetail.cells.lastproducts

import android.util.DisplayMetrics
import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shopdetail.MenuItemClickedListener
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import org.koin.core.get

class LastProductRender @Inject constructor(
    val metrics: DisplayMetrics
) : ViewRenderer<LastProductViewModel, LastProductView>(LastProductViewModel::class),
    PeyaKoinComponent {
    private val imageUrlProvider: ImageUrlProvider by lazy(LazyThreadSafetyMode.NONE) { get() }

    /**
     * This is the fraction of DisplayMetrics.widthPixels that each cell takes. On a screen 1080 px
     * wide, a cell is 810 px wide.
     */
    private val screenPercentage = .75F

    private var menuItemClickedListener: MenuItemClickedListener? = null

    val fontsUtil: FontsUtil by lazy(LazyThreadSafetyMode.NONE) { get() }

    val session: Session by lazy(LazyThreadSafetyMode.NONE) { get() }

    private val locationDataRepository: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) { get() }

    /**
     * This forces the repository lookup during construction. It gives an empty string when no
     * country is selected or the country has no currency.
     */
    private val currency: String =
        locationDataRepository.getSelectedCountry()?.currency ?: String.empty()

    /**
     * bind passes whatever listener is set at that moment, and null is accepted.
     */
    fun setItemClickListener(menuItemClickedListener: MenuItemClickedListener?) {
        this.menuItemClickedListener = menuItemClickedListener
    }

    override fun bind(
        view: LastProductView,
        model: LastProductViewModel,
        position: Int
    ) {
        // The layout params are replaced with new ones that keep the view's existing height. toInt
        // truncates the width, so 1081 × 0.75 = 810.75 becomes 810.
        view.layoutParams = ViewGroup.LayoutParams(
            (metrics.widthPixels * screenPercentage).toInt(),
            view.layoutParams.height
        )
        view.bindView(
            viewModel = model,
            imageUrlProvider = imageUrlProvider,
            currency = currency,
            menuItemClickedListener = menuItemClickedListener
        )
    }

    override fun create(parent: ViewGroup): LastProductView {
        return LastProductView(context = parent.context)
    }
}
