/*
 * Collects the state the product detail screen needs. When a saved-state bundle exists it reads
 * from that bundle, and otherwise from the launching intent's extras. The constructor runs capture
 * and then initialized, so values such as the clicked section and the image flag are derived from
 * whatever capture loaded. After that, the screen reads and changes the state through the getters
 * and setters. onSaveInstanceState writes part of the state back into a bundle, which capture
 * reads in a later construction.
 */
package com.renretix.productdetail

import android.content.Intent
import android.os.Bundle
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.MenuProductOption
import java.util.Calendar

class ProductDetailArg(savedInstanceState: Bundle?, intent: Intent) {

    private var menuProduct: MenuProduct? = null
    /**
     * Starts at 0 and is passed as is to the product's getCurrentMenuProductOption to pick the
     * current option; on restore, getLong gives 0 when the key is missing.
     */
    private var currentOptionName: Long? = 0
    private var currentButtonPosition: Int = 0
    private var upSellingItem: Boolean = false
    private var viewAllCellTracking: String? = null
    private var calendarTimeout: Calendar? = null
    private var bannerId: String? = null
    var productClickedSection: ProductClickedSection? = null
    private var modifyingMenuProduct: Boolean = false
    private var cameFromRepeatDetail: Boolean = false
    private var filterText: String? = null
    private var featuredProduct: Boolean = false
    private var imageUploadSuccess: Boolean = false
    /**
     * When present at construction, its menuProduct replaces the one read from the extras; setting
     * it later through setCartItemData does not touch menuProduct.
     */
    private var cartItemData: CartItemData? = null

    init {
        // Order matters: initialized reads the fields that capture has just filled.
        capture(savedInstanceState, intent)
        initialized()
    }

    private fun capture(savedInstanceState: Bundle?, intent: Intent) {
        // A non-null bundle means the screen is being recreated, so saved values win over the
        // intent; keys that onSaveInstanceState does not write, such as banner_id, filter_string
        // or upselling_item, come back here as null or false.
        if (savedInstanceState != null) {
            this.menuProduct = savedInstanceState.getSerializable("extra_menu_product") as MenuProduct?
            this.currentOptionName = savedInstanceState.getLong("current_option_name")
            this.currentButtonPosition = savedInstanceState.getInt("currentButtonPosition")
            this.upSellingItem = savedInstanceState.getBoolean("upselling_item")
            this.bannerId = savedInstanceState.getString("banner_id", null)
            this.featuredProduct = savedInstanceState.getBoolean("featured_product", false)
            this.productClickedSection = savedInstanceState.getSerializable("menu_section_type") as ProductClickedSection?
            this.calendarTimeout = savedInstanceState.getSerializable("calendar_timeout") as Calendar?
            filterText = savedInstanceState.getString("filter_string", null)
            this.viewAllCellTracking = savedInstanceState.getString("viewAllCell")
            this.cartItemData = savedInstanceState.getParcelable("cart.item.data")
            this.modifyingMenuProduct = savedInstanceState.getBoolean("modifying_menu_product", false)
            this.cameFromRepeatDetail = savedInstanceState.getBoolean("modifying_product_repeat_detail", false)
        } else {
            this.menuProduct = intent.getSerializableExtra("extra_menu_product") as MenuProduct?
            this.featuredProduct = intent.getBooleanExtra("featured_product", false)
            // A first launch stamps the current time; on restore the saved calendar is used
            // instead, so the timeout carries over recreation.
            this.calendarTimeout = Calendar.getInstance()
            this.productClickedSection = intent.getSerializableExtra("menu_section_type") as ProductClickedSection?
            this.upSellingItem = intent.getBooleanExtra("upselling_item", false)
            this.bannerId = intent.getStringExtra("banner_id")
            this.modifyingMenuProduct = intent.getBooleanExtra("modifying_menu_product", false)
            this.cameFromRepeatDetail = intent.getBooleanExtra("modifying_product_repeat_detail", false)
            this.viewAllCellTracking = intent.getStringExtra("viewAllCell")
            filterText = intent.getStringExtra("filter_string")
            this.cartItemData = intent.getParcelableExtra("cart.item.data")
        }
    }

    private fun initialized() {
        // Cart item data takes priority: a product opened with cart data uses that item's product,
        // not the one from the extras or bundle.
        cartItemData?.let {
            this.menuProduct = it.menuProduct
        }
        // Checked before the widget fallback below, so tracking text containing the branded banner
        // value is reported as BRANDED_BANNER even for a featured product.
        if (viewAllCellTracking?.contains(ProductClickedSection.BRANDED_BANNER.value) == true) {
            this.productClickedSection = ProductClickedSection.BRANDED_BANNER
        }
        // Computed once at construction; later calls to setImageUploaded change the product's
        // flag, not this field.
        this.imageUploadSuccess = menuProduct?.isImageUploaded.toNotNullable()
        // Fallback only: a featured product that got no section from extras, saved state or
        // tracking text is counted as WIDGET.
        if (productClickedSection == null && featuredProduct) {
            productClickedSection = ProductClickedSection.WIDGET
        }
    }

    fun getFilterText() = filterText

    fun getCurrentButtonPosition() = currentButtonPosition

    fun getUpSellingItem() = upSellingItem

    fun getCalendarTimeout() = calendarTimeout

    fun getBannerId() = bannerId

    fun getModifyingMenuProduct() = modifyingMenuProduct

    fun getCameFromRepeatDetail() = cameFromRepeatDetail

    fun getFeaturedProduct() = featuredProduct

    fun getCartItemData() = cartItemData

    fun isModifyProduct() = modifyingMenuProduct

    /**
     * True only when modifyingMenuProduct is true and cameFromRepeatDetail is false; either other
     * combination gives false.
     */
    fun isModifyAndNotCameFromRepeatOrder(): Boolean {
        return modifyingMenuProduct && !cameFromRepeatDetail
    }

    /**
     * Returns null while no product is loaded; otherwise the product picks the option matching
     * currentOptionName.
     */
    fun getCurrentMenuProductOption(): MenuProductOption? {
        return menuProduct?.getCurrentMenuProductOption(currentOptionName)
    }

    fun getCurrentOptionName() = currentOptionName

    fun getMenuProduct() = menuProduct

    fun getViewAllCellTracking() = viewAllCellTracking

    fun setCurrentButtonPosition(currentButtonPosition: Int) {
        this.currentButtonPosition = currentButtonPosition
    }

    fun setUpSellingItem(upSellingItem: Boolean) {
        this.upSellingItem = upSellingItem
    }

    fun setViewAllCellTracking(viewAllCellTracking: String?) {
        this.viewAllCellTracking = viewAllCellTracking
    }

    /**
     * ORs the new value into the product's flag, so once true it stays true and passing false
     * never clears it; does nothing while menuProduct is null.
     */
    fun setImageUploaded(updated: Boolean) {
        menuProduct?.isImageUploaded = menuProduct?.isImageUploaded.toNotNullable() || updated
    }

    fun setMenuProduct(menuProduct: MenuProduct?) {
        this.menuProduct = menuProduct
    }

    /**
     * Both values are written onto the product itself; with no product loaded the call has no
     * effect.
     */
    fun setSubstitution(substitutionId: String?, substitutionNote: String?) {
        menuProduct?.setSubstituionId(substitutionId)
        menuProduct?.setSubstitutionNote(substitutionNote)
    }

    fun setModifyingMenuProduct(modifyingMenuProduct: Boolean) {
        this.modifyingMenuProduct = modifyingMenuProduct
    }

    fun setCurrentOptionName(currentOptionName: Long?) {
        this.currentOptionName = currentOptionName
    }

    /**
     * Replaces the entry in place in the product's options list, so index must be an existing
     * position there.
     */
    fun setOption(index: Int, menuProductOption: MenuProductOption?) {
        this.menuProduct?.options?.set(index, menuProductOption)
    }

    fun setCalendarTimeout(calendarTimeout: Calendar?) {
        this.calendarTimeout = calendarTimeout
    }

    fun setCartItemData(cartItemData: CartItemData?) {
        this.cartItemData = cartItemData
    }

    fun setCameFromRepeatDetail(cameFromRepeatDetail: Boolean) {
        this.cameFromRepeatDetail = cameFromRepeatDetail
    }

    fun setFeaturedProduct(featuredProduct: Boolean) {
        this.featuredProduct = featuredProduct
    }

    /**
     * The calendar argument, not the calendarTimeout field, is what gets saved, so the caller
     * decides which timeout the recreated screen sees; returns the same bundle it was given.
     */
    fun onSaveInstanceState(outState: Bundle, calendar: Calendar): Bundle {
        outState.putSerializable("calendar_timeout", calendar)
        outState.putSerializable("extra_menu_product", this.menuProduct)
        outState.putParcelable("cart.item.data", this.cartItemData)
        outState.putSerializable("current_option_name", this.currentOptionName)
        outState.putSerializable("currentButtonPosition", this.currentButtonPosition)
        outState.putBoolean("featured_product", this.featuredProduct)
        outState.putBoolean("modifying_menu_product", this.modifyingMenuProduct)
        outState.putBoolean("modifying_product_repeat_detail", this.cameFromRepeatDetail)
        return outState
    }

    /**
     * Copies the current upSellingItem flag onto the product; call it after setUpSellingItem for a
     * new value to reach the product.
     */
    fun applyUpsellingItem() {
        this.menuProduct?.setUpsellingItem(upSellingItem)
    }

    fun setBannerId(productDetailBannerId: String?) {
        bannerId = productDetailBannerId
    }

    fun setFilterText(productDetailFilterText: String?) {
        filterText = productDetailFilterText
    }
}
