/*
 * Renders the shop list header as either a search-results title or an open-shops title with an
 * optional underlined view-all link. bind stores the model's vertical, or a fallback built from
 * the text manager, in a field for the two loaders to read. The filter-combination flag is set
 * from outside and must be set before bind to change the chosen branch.
 */
package com.renretix.shoplist.cells.shopsheader

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ViewUtils
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.cuisines.CuisineItemViewHolder
import com.renretix.models.enums.OpenOrigin
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.services.core.RxBus
import com.renretix.shoplist.ui.vo.VerticalUIModel
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Renders the shops header.
 * It adapts the header when shops are empty, when is search view or default
 * An instance of this class knows how to render a [View] in order to show the shops header.
 */
class ShopsHeaderRenderer @Inject constructor() : ViewRenderer<ShopsHeaderViewModel, View>(
    ShopsHeaderViewModel::class
), PeyaKoinComponent {
    /**
     * Lazy without locking; Koin is queried only when a model arrives without a vertical.
     */
    private val verticalTextManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<VerticalTextManager>()
    }
    private var fwfFilterCombination = false

    private var verticalUIModel: VerticalUIModel? = null

    override fun create(parent: ViewGroup): View {
        return inflate(R.layout.home_separator_open_shops, parent)
    }

    fun setFwfFilterCombination(fwfFilterCombination: Boolean) {
        this.fwfFilterCombination = fwfFilterCombination
    }

    override fun bind(view: View, model: ShopsHeaderViewModel, position: Int) {
        // Kept in a field because both loaders read it rather than taking it as a parameter.
        verticalUIModel = model.vertical ?: VerticalUIModel(null, verticalTextManager)

        if (model.isSearch) {
            loadSearchHeader(view, model)
        } else {
            loadOpenShopsHeader(view, model)
        }
    }

    private fun loadSearchHeader(view: View, model: ShopsHeaderViewModel) {
        with(view) {
            findViewById<TextView>(R.id.home_separator_title).setText(
                verticalUIModel?.getFoundShopsText(
                    model.quantity
                )
            )
            // The search branch leaves the view-all link untouched, so its visibility stays
            // whatever the layout or an earlier bind set.
            findViewById<TextView>(R.id.home_separator_title).visibility = View.VISIBLE
        }
    }
    private fun loadOpenShopsHeader(view: View, model: ShopsHeaderViewModel) {
        with(view) {
            // Branch order matters: with shouldShowButton true and the flag false, a quantity of 0
            // still shows the cuisine title with 0; with the flag true, the same model falls
            // through to the quantity test and is hidden.
            when {
                (model.shouldShowButton && !fwfFilterCombination) -> {
                    ViewUtils.setVisible(findViewById<TextView>(R.id.cuisines_view_all))
                    // OR keeps the existing paint flags and adds underline, so repeated binds
                    // leave it set once.
                    findViewById<TextView>(R.id.cuisines_view_all).paintFlags =
                        findViewById<TextView>(R.id.cuisines_view_all).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    findViewById<TextView>(R.id.cuisines_view_all).setOnClickListener {
                        // Each click posts a view-all event tagged with the category-change
                        // origin.
                        RxBus.getInstance().send(
                            CuisineItemViewHolder.CuisineViewAllClick(OpenOrigin.CATEGORY_CHANGE_LINK)
                        )
                    }
                    findViewById<TextView>(R.id.home_separator_title).text =
                        context.getString(
                            com.renretix.shoplist.R.string.results_cuisines_title,
                            model.categoryName,
                            model.quantity
                        )
                    findViewById<TextView>(R.id.home_separator_title).visibility =
                        View.VISIBLE
                }

                model.quantity > 0 -> {
                    ViewUtils.setGone(findViewById<TextView>(R.id.cuisines_view_all))
                    findViewById<TextView>(R.id.home_separator_title).text =
                        if (fwfFilterCombination) {
                            verticalUIModel?.getOpenShopsTextAbtest(
                                model.quantity
                            )
                        } else {
                            verticalUIModel?.getOpenShopsText(
                                model.quantity
                            )
                        }
                    findViewById<TextView>(R.id.home_separator_title).visibility =
                        View.VISIBLE
                }

                else -> {
                    // Reached when quantity is zero or negative and the button branch does not
                    // apply, so the link and the title are both hidden.
                    ViewUtils.setGone(findViewById<TextView>(R.id.cuisines_view_all))
                    ViewUtils.setGone(findViewById<TextView>(R.id.home_separator_title))
                }
            }
        }
    }
}
