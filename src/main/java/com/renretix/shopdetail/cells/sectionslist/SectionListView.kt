/*
 * Shows one section row with its name, its product count and, for groceries shops with the image
 * flag on, a custom section image. bindView stores the listener, makes the whole inflated row
 * report a view-all click with the section id, fills the texts and then decides whether the image
 * is shown. The layout is inflated once in init, so every bind reuses the same child views.
 */
package com.renretix.shopdetail.cells.sectionslist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.entities.enums.SectionClickPlace
import com.renretix.extensions.getUiComponent
import com.renretix.extensions.setGone
import com.renretix.extensions.setVisible
import com.renretix.models.models.filter.shops.VerticalType
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import kotlinx.android.synthetic.main.item_menu_section_list.view.*

class SectionListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var menuItemClickedListener: ShelveMenuItemClickedListener? = null

    private var view: View? = null

    init {
        context.getUiComponent().inject(this)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Inflating with this as root attaches the layout's children to this FrameLayout, and the
        // synthetic view ids used below resolve against them.
        view = View.inflate(context, R.layout.item_menu_section_list, this)
    }

    // Joins the provider's base URL with the section image path after dropping one leading slash,
    // e.g. "/a/b.png" becomes base plus "a/b.png".
    private fun getImageUrlToLoad(viewModel: SectionListViewModel): String {
        var characterRemovedUrl = viewModel.customSectionImage?.imageUrl.toNotNullable()
        if (characterRemovedUrl.startsWith("/")) {
            characterRemovedUrl = characterRemovedUrl.substring(1)
        }
        return viewModel.imageUrlProvider.getDHImage() + characterRemovedUrl
    }

    private fun loadImageSectionForMarket(viewModel: SectionListViewModel) {
        // The image shows only when the flag is on and businessType equals the GROCERIES name;
        // otherwise it is hidden, so a reused row never keeps an earlier image.
        if (viewModel.flagABImagesOnSections && viewModel.businessType?.equals(VerticalType.GROCERIES.toString()).toNotNullable()) {
            sectionCustomImg.setVisible()
            sectionCustomImg.load(getImageUrlToLoad(viewModel)) {
                placeholder(R.drawable.ic_no_photo_placeholder)
                error(R.drawable.ic_no_photo_placeholder)
            }
        } else {
            sectionCustomImg.setGone()
        }
    }

    fun bindView(viewModel: SectionListViewModel, menuItemClickedListener: ShelveMenuItemClickedListener?) {
        this.menuItemClickedListener = menuItemClickedListener

        // The click uses the listener passed into this call and sends null as the second argument.
        view?.setOnClickListener {
            menuItemClickedListener?.onMenuViewAllClicked(
                viewModel.sectionId,
                null,
                SectionClickPlace.VIEW_ALL_SECTIONS_LIST.toString()
            )
        }

        sectionListName.text = viewModel.sectionName
        // Shows the number followed by the plural form chosen for it, e.g. 3 gives "3 " plus the
        // "products" plural for 3.
        sectionListQuantity.text = viewModel.totalProducts.toString() + " " + resources.getQuantityString(R.plurals.products, viewModel.totalProducts.toInt())
        loadImageSectionForMarket(viewModel)
    }
}
