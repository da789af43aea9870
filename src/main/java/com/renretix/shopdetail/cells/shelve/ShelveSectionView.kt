/*
 * Renders one shop section as a header plus a horizontal product list, all driven by bindView.
 * bindView stores the view model and country code, draws the header (a banner image, a voucher
 * discount text, or nothing), and then either shows an age-restriction message with no adapter or
 * builds a new list adapter. View-all clicks from the header link and from the adapter's click
 * callback both reach the listener with the section id, the banner URL and a tracking label. The
 * SKU message handler is captured by each adapter when it is built, so it must be set before
 * bindView to take effect.
 */
package com.renretix.shopdetail.cells.shelve

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.R
import com.renretix.agevalidation.AgeValidationState
import com.renretix.baseui.extensions.load
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.baseui.views.PeyaToast
import com.renretix.detail.entities.enums.SectionClickPlace
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.extensions.ViewUtils
import com.renretix.models.extensions.empty
import com.renretix.models.models.utils.BusinessType
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ViewallShelveCallback
import com.renretix.shopdetail.shelvelist.ShelveItemListAdapter
import com.renretix.utils.DoubleHelper
import com.renretix.utils.imageloader.ImageLoader
import kotlinx.android.synthetic.main.item_menu_grocery.view.*
import org.koin.core.inject
import java.util.Locale

class ShelveSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewallShelveCallback, PeyaKoinComponent {

    private val fontsUtil: FontsUtil by inject()
    private val imageLoader: ImageLoader by inject()
    private val imageUrlProvider: ImageUrlProvider by inject()
    private val ageValidationState: AgeValidationState by inject()

    var menuItemClickedListener: ShelveMenuItemClickedListener? = null
    /**
     * Defaults to a no-op. Replacing it later does not reach an adapter that already exists, only
     * adapters built by later bindView calls.
     */
    private var onShowSkuMessage: (String, PeyaToast.ToastType) -> Unit = { _, _ -> }
    /**
     * Any method that reads viewModel before the first bindView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ShelveSectionViewModel
    /**
     * Only set from outside. It picks the placeholder and error drawables and is passed to the
     * adapter.
     */
    var type: BusinessType = BusinessType.GROCERIES
    var countryCode: String = String.empty()

    init {
        ContextUtils.getUiComponent(context).inject(this)
        View.inflate(context, R.layout.item_menu_grocery, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The inner list scrolls horizontally, and nested scrolling is off so it does not take
        // part in the parent's nested scrolling.
        rvGroceryItemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvGroceryItemList.isNestedScrollingEnabled = false
    }

    /**
     * Any business type other than groceries or pharmacy falls back to the restaurant background.
     */
    internal fun getImageResourceToShow(type: BusinessType): Int {
        return when (type) {
            BusinessType.GROCERIES -> R.drawable.ic_header_background_market
            BusinessType.PHARMACY -> R.drawable.ic_header_background_pharma
            else -> R.drawable.ic_header_background_restaurant
        }
    }

    /**
     * Gives null when the banner is hidden, so the view-all listener then gets a null URL.
     */
    private fun getSectionBannerUrl(): String? = if (viewModel.showBanner) imageUrlProvider.getDHMenuSections(countryCode, viewModel.imageUrl) else null

    /**
     * Returns true only when the section needs an age check and the shared state is still
     * restricted. The else branch restores both views because an earlier bind may have hidden the
     * list.
     */
    private fun loadAgeValidation(onValidateAgeClick: () -> Unit): Boolean {
        if (viewModel.requiresAgeCheck && ageValidationState.isRestricted()) {
            ViewUtils.setVisible(ageRestrictedMessage)
            ViewUtils.setGone(rvGroceryItemList)
            validateAgeButton.setOnClickListener { onValidateAgeClick() }
            return true
        } else {
            ViewUtils.setGone(ageRestrictedMessage)
            ViewUtils.setVisible(rvGroceryItemList)
        }
        return false
    }

    private fun loadHeader() {
        if (viewModel.isVoucherProducts) {
            // A voucher section with no image URL shows the discount text instead of an image.
            if (viewModel.imageUrl.isEmpty()) {
                loadHeaderLayout()
            } else {
                loadHeaderImage()
            }
        } else {
            loadHeaderImage()
        }
        tvGroceryItemSectionName.text = viewModel.sectionName
        tvGroceryItemViewMore.apply {
            val hideShowAll = if (viewModel.isVoucherProducts) {
                true
            } else {
                // && binds tighter than ||. For example, a non-voucher section with 2 items hides
                // the link, and so does any restricted section that needs an age check, whatever
                // its item count.
                viewModel.menuItems.size < 3 || viewModel.requiresAgeCheck && ageValidationState.isRestricted()
            }
            ViewUtils.setVisible(this, !hideShowAll)
            setOnClickListener {
                viewAllClick(SectionClickPlace.VIEW_ALL_LINK.toString())
            }
        }
    }

    private fun loadHeaderDiscount() {
        ViewUtils.setGone(imageViewSection)
        ViewUtils.setVisible(sectionLayoutHeader)
        val descriptionWithDiscount = context.getString(R.string.voucher_product_description)
        val decimalFormat = DoubleHelper.getDecimalFormatString(viewModel.voucherDiscount)
        // Locale.US keeps a dot as the decimal separator in the formatted discount before it is
        // put into the localized description.
        val formattedDiscount = String.format(Locale.US, decimalFormat, viewModel.voucherDiscount)
        val valueDescription = String.format(descriptionWithDiscount, formattedDiscount)
        textVoucherProductDescription.text = valueDescription
    }

    private fun loadHeaderImage() {
        ViewUtils.setGone(sectionLayoutHeader)
        ViewUtils.setGone(imageViewSection)
        // With an empty URL, both header views stay hidden.
        if (viewModel.imageUrl.isNotEmpty()) {
            val image = when {
                viewModel.isVoucherProducts -> imageUrlProvider.getDHCoupon(viewModel.imageUrl)
                viewModel.showBanner -> imageUrlProvider.getDHMenuSections(countryCode, viewModel.imageUrl)
                else -> null
            }
            ViewUtils.setVisible(imageViewSection)
            imageViewSection.load(image) {
                placeholder(getImageResourceToShow(type))
                error(getImageResourceToShow(type))
                // If the load fails, the header falls back to the layout path: the discount text
                // for vouchers, and nothing otherwise.
                onError { loadHeaderLayout() }
            }
        }
    }

    internal fun loadHeaderLayout() {
        if (viewModel.isVoucherProducts) {
            loadHeaderDiscount()
        } else {
            ViewUtils.setGone(imageViewSection)
            ViewUtils.setGone(sectionLayoutHeader)
        }
    }

    private fun viewAllClick(viewAllCellTracking: String) {
        menuItemClickedListener?.onMenuViewAllClicked(
            viewModel.sectionId,
            getSectionBannerUrl(),
            viewAllCellTracking
        )
    }

    fun bindView(
        viewModel: ShelveSectionViewModel,
        loaded: Boolean,
        currency: String,
        countryCode: String,
        onValidateAgeClick: () -> Unit,
        shopId: Long
    ) {
        this.viewModel = viewModel
        this.countryCode = countryCode
        menuItemClickedListener = viewModel.menuItemClickedListener
        loadHeader()
        // Removing the adapter keeps items from a previous bind from showing under the restriction
        // message.
        if (loadAgeValidation(onValidateAgeClick)) {
            rvGroceryItemList.adapter = null
        } else {
            // A new adapter is built on every bind. Passing this lets the adapter call click() for
            // its view-all cell.
            val adapter = ShelveItemListAdapter(imageLoader, fontsUtil, viewModel, currency, menuItemClickedListener, type, context, this, viewModel.hidePrices, viewModel.isVoucherProducts, shopId, onShowSkuMessage)
            rvGroceryItemList.adapter = adapter
            adapter.setLoaded(loaded)
        }
    }

    override fun click() {
        // Uses a different tracking label from the header link, so the two entry points can be
        // told apart.
        viewAllClick(SectionClickPlace.VIEW_ALL_CELL.toString())
    }

    fun onShowSkuMessage(onShowSkuMessage: (String, PeyaToast.ToastType) -> Unit) {
        this.onShowSkuMessage = onShowSkuMessage
    }
}
