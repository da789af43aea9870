/*
 * The activity is the view side of the product screen. It builds the presenter from Koin-resolved
 * dependencies, hands it the tasks, the selected shop and the argument state, and then reacts to
 * its callbacks. Adding runs as a chain of presenter round trips. A tap sets addRequested and asks
 * for the quantity check, then the mandatory-options check, then the cart check, and finally adds,
 * updates or returns the product. A failed step clears the flag. Option rows edit the
 * MenuProductOption details in place, and arg carries the product and current option across
 * recreation.
 */
package com.renretix.productdetail

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.renretix.R
import com.renretix.activities.BaseActivity
import com.renretix.baseui.utils.ActivityActions
import com.renretix.cart.CartTrackingWrapper
import com.renretix.cart.service.CartManager
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.commons.util.extensions.withHundredths
import com.renretix.databinding.ProductDetailVariationBinding
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.MenuProductOption
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.pizzapizzamanager.PizzaPizzaProductTask
import com.renretix.services.productmanager.GetProductOptionsByProductIDTask
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.presenter.ProductDataManager
import java.util.Calendar

/**
 * The product screen: the product of a shop's menu with its options, the notes and the quantity,
 * added to the cart (or, when editing, updated in it) once every mandatory option is chosen. The
 * presenter loads the options and keeps the rules; the screen shows them and asks for the choices.
 * RESULT_OK carries the product back under "extra_menu_product".
 */
class ProductDetailActivity : BaseActivity(), ProductDetailContract.View {

    private lateinit var binding: ProductDetailVariationBinding
    /**
     * Built from the saved bundle and the intent. The screen also writes the current product,
     * option, button position and modify flag into it, and it is written back in
     * onSaveInstanceState.
     */
    private lateinit var arg: ProductDetailArg
    private lateinit var presenter: ProductDetailPresenter

    /**
     * Both are resolved when the activity is constructed, before onCreate runs.
     */
    private val checkoutStateRepository: CheckoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository::class.java)
    private val cartManager: CartManager = PeyaKoinJavaComponent.get(CartManager::class.java)

    /**
     * Null until the presenter calls initView; while null, addItemToCartAfterValidateCart stops
     * without adding anything.
     */
    private var menuProduct: MenuProduct? = null
    /**
     * Kept at 1 or more when set from the product or the modify mode. The number picker also
     * overwrites it, and it is copied into the product's count just before adding.
     */
    private var quantity: Int = 1
    /**
     * -1 means no limit is known. setMenuProductQuantity then gives the picker Int.MAX_VALUE as
     * its maximum.
     */
    private var maxQuantity: Int = -1
    private var modifyMode: Boolean = false

    /** Set by a tap on the add button, so only that tap's validation adds to the cart. */
    private var addRequested: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.product_detail_variation)
        arg = ProductDetailArg(savedInstanceState, intent)
        // calendarTimeout is replaced only when arg has one; otherwise the existing value is kept.
        arg.getCalendarTimeout()?.let { calendarTimeout = it }

        presenter = ProductDetailPresenter(
            this,
            session,
            PeyaKoinJavaComponent.get(TaskScheduler::class.java),
            PeyaKoinJavaComponent.get(ShopDetailContextWrapper::class.java),
            PeyaKoinJavaComponent.get(CartTrackingWrapper::class.java),
            PeyaKoinJavaComponent.get(ConnectionManagerProvider::class.java).prescriptionDataManager,
            PeyaKoinJavaComponent.get(ProductDataManager::class.java)
        )
        // load is called last, once the presenter has its context and both tasks.
        presenter.init(this)
        presenter.setTask(PizzaPizzaProductTask(), GetProductOptionsByProductIDTask())

        // The plain button and the units component both start the same validation chain.
        binding.footerContainer.buttonProductDetailAddToCart.setOnClickListener { onAddToCartClicked() }
        binding.footerContainer.addProductComponent.setButtonOnClickLister { onAddToCartClicked() }
        // A picker change runs the limit check without setting addRequested, so its callback
        // clears the flag and adds nothing.
        binding.footerContainer.addProductComponent.addOnNumberPickerChangeListener { value ->
            quantity = value
            presenter.validateMaxItemsQuantity(value)
        }
        presenter.load(checkoutStateRepository.getSelectedShop(), arg)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no timeout set, the current time is saved instead.
        arg.onSaveInstanceState(outState, calendarTimeout ?: Calendar.getInstance())
    }

    override fun onDestroy() {
        // The view is dropped before super.onDestroy, so the presenter stops calling into a
        // destroyed screen.
        presenter.dropView()
        super.onDestroy()
    }

    private fun onAddToCartClicked() {
        addRequested = true
        // The chain continues in setMaxItemsQuantityValidated once the presenter answers.
        presenter.validateMaxItemsQuantityBeforeAddingToCart(quantity)
    }

    /**
     * For example, moving the picker to 3 sends a check with addRequested false, so this clears
     * the flag and stops. A tap within the limits goes on to the mandatory options.
     */
    override fun setMaxItemsQuantityValidated(isMaxQuantityReached: Boolean) {
        // true: the quantity fits the product's and the order's limits.
        if (addRequested && isMaxQuantityReached) {
            presenter.validateMandatoryOptions()
        } else {
            addRequested = false
        }
    }

    override fun setAllItemsValidated(allItemsValidated: Boolean) {
        // The cart check runs only for a user tap whose options are all chosen. A false result
        // clears the flag, so the chain ends until the next tap.
        if (addRequested && allItemsValidated) presenter.validateCart()
        if (!allItemsValidated) addRequested = false
    }

    override fun addItemToCartAfterValidateCart() {
        // The flag is cleared first, so a later cart callback finds no pending tap even when the
        // product is still null.
        addRequested = false
        val product = menuProduct ?: return
        // The picker quantity is written into the product before any of the three paths, so each
        // path sees the chosen count.
        product.count = quantity
        when {
            // The repeated order applies the edited product to its cart itself.
            arg.getCameFromRepeatDetail() -> finishWithProduct(product)
            // In modify mode the product is first adapted to the cart manager's item form and then
            // updated in the cart.
            modifyMode -> presenter.updateItemInCart(cartManager.adapter.adaptMenuProduct(product))
            else -> presenter.addItemToCart(product)
        }
    }

    private fun finishWithProduct(product: MenuProduct?) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_MENU_PRODUCT, product))
        finish()
    }

    /**
     * Both successes return menuProduct, the same object whose count was just set.
     */
    override fun itemAddSuccess() = finishWithProduct(menuProduct)

    override fun itemUpdateSuccess() = finishWithProduct(menuProduct)

    override fun itemAddFailure() = showErrorDialog()

    override fun itemUpdateFailure() = showErrorDialog()

    override fun itemNotAvailable() {
        AlertDialog.Builder(this)
            .setMessage(R.string.product_detail_not_available)
            .setPositiveButton(R.string.dialog_accept, null)
            .setOnDismissListener { presenter.trackNotAvailableItemModalClosed() }
            .show()
        // The modal's display is tracked as soon as it is shown; its closing is tracked in the
        // dismiss listener.
        presenter.trackNotAvailableItemModal()
    }

    override fun initView(product: MenuProduct) {
        menuProduct = product
        arg.setMenuProduct(product)
        // A count of 0 or less starts the picker at 1; for example, a count of 0 gives a quantity
        // of 1.
        quantity = product.count.coerceAtLeast(1)
        val content = binding.contentProductDetailContainer
        content.textViewProductDetailName.text = product.name
        content.textViewProductDetailDescription.text = product.description
        content.textViewProductDetailPrice.text = formatPrice(product.price)
        content.textViewProductDetailPriceDiscount.text = formatPrice(product.priceNoDiscount)
        // The price before discount is shown only when a discount applies.
        content.textViewProductDetailPriceDiscount.visibility = if (product.isAppliesDiscount) View.VISIBLE else View.GONE
        // Old rows are removed so that onProductUpdated does not stack a second set of option
        // rows.
        content.restaurantOptionContainer.removeAllViews()
        // An empty unit with showUnit false makes the title just the product name.
        setupCollapsingToolbar(product.name.orEmpty(), "", false)
    }

    override fun onProductUpdated(product: MenuProduct) = initView(product)

    /**
     * The currency is empty when missing, followed by a space and the price formatted to
     * hundredths.
     */
    private fun formatPrice(price: Double) = "${locationDataRepository.currency.orEmpty()} ${price.withHundredths(excludeRoundNumber = false)}"

    override fun createMenuOption(option: MenuProductOption?, product: String, currentButtonPosition: Int, isNewSubstitution: Boolean) {
        val container = binding.contentProductDetailContainer.restaurantOptionContainer
        val row = LayoutInflater.from(this).inflate(R.layout.product_detail_option_item, container, false)
        val text = row.findViewById<TextView>(R.id.textViewMenuProductOption)
        // A null option builds the notes row, whose label shows saved notes that are not blank.
        if (option == null) {
            // The notes row: product is its label.
            text.text = menuProduct?.notes?.takeIf { it.isNotBlank() } ?: product
            row.setOnClickListener { showNotesDialog(text, product) }
        } else {
            text.text = optionSummary(option)
            // The position and option are recorded in arg before the picker opens, so arg's
            // current option is the one being edited.
            row.setOnClickListener {
                updateCurrentButtonPosition(currentButtonPosition)
                updateCurrentOptionName(option.id)
                showOptionPicker(option, text)
            }
        }
        // The option object is the tag, so refreshOption can find this row with findViewWithTag;
        // the notes row is tagged null.
        row.tag = option
        container.addView(row)
    }

    private fun optionSummary(option: MenuProductOption): String {
        // For example, option "Size" with "Large" chosen reads "Size: Large", and with nothing
        // chosen reads "Size".
        val chosen = option.selectedDetails.map { it.name }
        return if (chosen.isEmpty()) option.name.orEmpty() else "${option.name.orEmpty()}: ${chosen.joinToString(", ")}"
    }

    private fun showNotesDialog(label: TextView, hint: String) {
        val input = EditText(this).apply {
            setText(menuProduct?.notes)
            this.hint = hint
        }
        // Notes change only on accept. Cancel keeps the old notes, and blank input restores the
        // hint as the label.
        AlertDialog.Builder(this)
            .setTitle(hint)
            .setView(input)
            .setPositiveButton(R.string.dialog_accept) { _, _ ->
                menuProduct?.notes = input.text.toString()
                label.text = input.text.toString().takeIf { it.isNotBlank() } ?: hint
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    /**
     * A single-choice option picks one detail; the others pick several.
     */
    private fun showOptionPicker(option: MenuProductOption, label: TextView? = null) {
        val details = option.details
        val names = details.map { it.name.orEmpty() }.toTypedArray()
        val builder = AlertDialog.Builder(this).setTitle(option.name)
        if (option.selectionMode == MenuProductOption.SelectionMode.SINGLE) {
            // The first selected detail is preselected; with none, -1 leaves no item checked.
            builder.setSingleChoiceItems(names, details.indexOfFirst { it.isSelected }) { dialog, which ->
                details.forEachIndexed { index, detail -> detail.isSelected = index == which }
                dialog.dismiss()
                refreshOption(option, label)
            }
        } else {
            // The choices go into a copy, and the details change only on accept, so a dismissed
            // dialog leaves them untouched.
            val checked = BooleanArray(details.size) { index -> details[index].isSelected }
            builder.setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(R.string.dialog_accept) { _, _ ->
                    details.forEachIndexed { index, detail -> detail.isSelected = checked[index] }
                    refreshOption(option, label)
                }
        }
        builder.show()
    }

    private fun refreshOption(option: MenuProductOption, label: TextView?) {
        // Without a label, as when opened from askForOption, the row is found by its option tag.
        // If no row has that tag, nothing is updated.
        val row = label ?: binding.contentProductDetailContainer.restaurantOptionContainer.findViewWithTag<View>(option)
            ?.findViewById(R.id.textViewMenuProductOption)
        row?.text = optionSummary(option)
    }

    override fun showViewDialog(documentType: Int) {
        // Any id other than the two known dialogs shows the generic error dialog.
        when (documentType) {
            // Nothing opens when arg has no current option.
            DIALOG_MANDATORY_OPTION -> arg.getCurrentMenuProductOption()?.let { askForOption(it) }
            DIALOG_SHOP_CLOSED -> {
                warningMessage = getString(R.string.product_detail_shop_closed)
                @Suppress("DEPRECATION")
                showDialog(documentType)
            }
            else -> showErrorDialog()
        }
    }

    private fun askForOption(option: MenuProductOption) {
        // The required option is named in a snackbar, and its picker opens without a label, so the
        // row is found by tag when it closes.
        Snackbar.make(binding.root, getString(R.string.product_detail_option_required, option.name.orEmpty()), Snackbar.LENGTH_LONG).show()
        showOptionPicker(option)
    }

    override fun isBottomSheetEnabled(enabled: Boolean, hasOptionsMenuSelected: Boolean) {
        // Both flags are ignored; it always asks for arg's current option, if there is one.
        arg.getCurrentMenuProductOption()?.let { askForOption(it) }
    }

    override fun goToSecondaryActivity(option: MenuProductOption) = askForOption(option)

    override fun updateCurrentButtonPosition(currentButtonPosition: Int) {
        arg.setCurrentButtonPosition(currentButtonPosition)
    }

    override fun updateCurrentOptionName(optionId: Long?) {
        // The choice flag is read after setCurrentOptionName, so it follows the option just
        // picked. With no current option it gets the multiple-choice value.
        arg.setCurrentOptionName(optionId)
        // 36 a single choice, 35 a multiple one: what the picker offers.
        ActivityActions.CURRENT_CHOICE = if (arg.getCurrentMenuProductOption()?.selectionMode == MenuProductOption.SelectionMode.SINGLE) 36 else 35
    }

    override fun setModifyMode(modifyMode: Boolean, quantity: Int, comment: String) {
        this.modifyMode = modifyMode
        // A quantity below 1 is raised to 1, and the button label follows the mode.
        this.quantity = quantity.coerceAtLeast(1)
        arg.setModifyingMenuProduct(modifyMode)
        binding.footerContainer.buttonProductDetailAddToCart.setText(
            if (modifyMode) R.string.product_detail_update else R.string.product_detail_add_to_cart
        )
    }

    override fun setMenuProductQuantity(isMaxQuantityReached: Boolean) {
        // The flag chooses the units component over the plain add button.
        binding.footerContainer.setIsEnableNewUnitsComponent(isMaxQuantityReached)
        // For example, a limit of 5 caps the picker at 5, and -1 leaves it unbounded.
        // setProductShopLimit must run first for the limit to apply.
        binding.footerContainer.addProductComponent.setNumberPickerConfig(quantity, if (maxQuantity > 0) maxQuantity else Int.MAX_VALUE)
    }

    override fun setProductShopLimit(canAddToCart: Boolean, maxItemsForProduct: Int) {
        // When the shop can't add the product, no limit is kept.
        maxQuantity = if (canAddToCart) maxItemsForProduct else -1
    }

    override fun setClickeableButtonAddToCart(btnEnable: Boolean) {
        binding.footerContainer.buttonProductDetailAddToCart.isEnabled = btnEnable
    }

    override fun hideButtonAddToCart() {
        // The whole footer is hidden, both the plain button and the units component.
        binding.footerContainer.root.visibility = View.GONE
    }

    override fun showButtonAddToCart(enabled: Boolean) {
        binding.footerContainer.root.visibility = View.VISIBLE
        binding.footerContainer.setIsEnableNewUnitsComponent(enabled)
    }

    override fun setupCollapsingToolbar(productName: String, productUnit: String, showUnit: Boolean) {
        // For example, "Pizza" with unit "kg" and showUnit true gives the title "Pizza kg".
        title = if (showUnit) "$productName $productUnit" else productName
    }

    override fun showSnackBarAlert(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    override fun showSnackBarPhotoUploaderAlert(expressDeliveryPhotoSnackBar: Boolean) {
        // The progress dialog closes and the upload outcome is stored in arg before the message
        // shows.
        cancelProgressDialog()
        arg.setImageUploaded(expressDeliveryPhotoSnackBar)
        showSnackBarAlert(getString(if (expressDeliveryPhotoSnackBar) R.string.product_detail_photo_sent else R.string.product_detail_photo_not_sent))
    }

    // The screen has no prescription or substitution rows: these flags change nothing it shows.
    override fun setPharmacyPrescriptionVisible(pharmacyPrescriptionVisible: Boolean) = Unit

    override fun createSubstitutionOption(isFistButton: Boolean) = Unit

    override fun setSubstitutionVisibility(visible: Boolean) = Unit

    /**
     * Both cases send the user to the unavailable-service screen.
     */
    override fun invokeAppInitView() = goToUnavailableService()

    override fun processUnavailableError() = goToUnavailableService()

    companion object {
        private const val EXTRA_MENU_PRODUCT = "extra_menu_product"
        // Ids that showViewDialog compares against documentType.
        private const val DIALOG_SHOP_CLOSED = 60
        private const val DIALOG_MANDATORY_OPTION = 74

        // Opens the screen for a product outside a cart, with the featured flag and no cart item
        // data.
        @JvmStatic
        fun getIntent(context: Context, menuProduct: MenuProduct?, isFeaturedProduct: Boolean): Intent =
            Intent(context, ProductDetailActivity::class.java)
                .putExtra(EXTRA_MENU_PRODUCT, menuProduct)
                .putExtra("featured_product", isFeaturedProduct)

        /**
         * Editing a product of a cart (a repeated order's): the edited product comes back with
         * RESULT_OK.
         */
        @JvmStatic
        fun getIntent(context: Context, menuProduct: MenuProduct, cartItemData: CartItemData): Intent =
            Intent(context, ProductDetailActivity::class.java)
                .putExtra(EXTRA_MENU_PRODUCT, menuProduct)
                .putExtra("cart.item.data", cartItemData)
                .putExtra("modifying_menu_product", true)
                .putExtra("modifying_product_repeat_detail", true)
    }
}
