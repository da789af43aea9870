/*
 * Builds the cart screen and wires it to a CartPresenter created in onCreate. The presenter
 * decides what to show and calls back through the View methods, while taps on the rows and buttons
 * go back to it. The screen also reads CartManager directly for the total and for whether the cart
 * has products. Edit mode, the shop and the age and prescription checks are kept in fields so each
 * reload of the rows can apply them again. The presenter is attached with start before any other
 * presenter call and detached with dropView in onDestroy.
 */
package com.renretix.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.cart.CartCheckoutButtonClickManager;
import com.renretix.cart.CartStampsManager;
import com.renretix.cart.CartTrackingWrapper;
import com.renretix.cart.UpSellingManager;
import com.renretix.cart.productlist.CartProductClickListener;
import com.renretix.cart.productlist.CartProductListAdapter;
import com.renretix.cart.productlist.CartProductUiModel;
import com.renretix.cart.service.CartManager;
import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.presenters.CartContract;
import com.renretix.presenters.CartPresenter;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;
import com.renretix.productdetail.ProductDetailActivity;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.shopdetail.presenter.ProductDataManager;
import com.renretix.wrappers.CartContextWrapper;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * The legacy cart (NavigationUtils.gotoCartActivity / gotoCartActivityFromPayment, request code 38), the view of
 * CartPresenter: the cart's products with their quantities and amounts and the cart's total; in edit mode a product
 * is modified (product detail) or picked and deleted; continuing opens the checkout (NavigationUtils.gotoCheckOutFromCart,
 * the login first for a guest) and the cart closes with RESULT_OK once the checkout does. Upselling, stamps and the
 * voucher wallet have no place on this screen.
 */
public class CartActivity extends BaseInitializedActivity implements CartContract.View, CartProductClickListener {

    /**
     * A result comes back with the request code its screen was started with, so each constant must
     * equal the code used where the checkout, login or product-detail screen is opened. Of the
     * three, only 39 is started from this class.
     */
    private static final int REQUEST_CHECKOUT_FROM_CART = 6;
    private static final int REQUEST_LOGIN = 28;
    private static final int REQUEST_MODIFY_PRODUCT = 39;

    /**
     * The shared cart, read here directly rather than through the presenter, for the total and for
     * the empty check.
     */
    private final CartManager cartManager = PeyaKoinJavaComponent.get(CartManager.class, null, null);
    private final CartProductListAdapter adapter = new CartProductListAdapter();
    private CartPresenter presenter;
    private RecyclerView productList;
    private Button continueButton;
    private TextView warning;
    /**
     * Null until showInfoCard runs, and the continue button treats a null shop as one that takes
     * orders.
     */
    private Shop shop;
    /**
     * Mirrors the adapter's mode so loadProductItems can apply it again after filling new rows.
     */
    private boolean editing = false;
    /**
     * Set by the presenter through requireAgeCheck and read only when loadProductItems fills the
     * adapter, so a change shows from the next load on.
     */
    private boolean ageCheck = false;
    /**
     * Written by both requirePrescriptionCheck and setPrescriptionValidationFlag, so the later of
     * the two calls wins.
     */
    private boolean prescriptionCheck = false;

    /**
     * onCreate reads the reorder extra, which counts as false when absent.
     */
    public static Intent getIntent(Context context, boolean isReorder, boolean comeFromShopShelveDetail) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra("reorder", isReorder);
        intent.putExtra("comeFromShopShelveDetail", comeFromShopShelveDetail);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        productList = findViewById(R.id.list_cart_products);
        productList.setLayoutManager(new LinearLayoutManager(this));
        productList.setAdapter(adapter);
        // a deleted row slides out before the adapter reports it (CartProductListAdapter.deleteItem): the list's own
        // item animator would end that slide when the list lays out again meanwhile (the delete button hides)
        productList.setItemAnimator(null);
        continueButton = findViewById(R.id.button_cart_continue);
        warning = findViewById(R.id.text_cart_warning);
        Session session = PeyaKoinJavaComponent.get(Session.class, null, null);
        presenter = new CartPresenter(PeyaKoinJavaComponent.get(TaskScheduler.class, null, null),
                PeyaKoinJavaComponent.get(CartTrackingWrapper.class, null, null), new CartContextWrapper(getApplicationContext()),
                new CartCheckoutButtonClickManager(session, cartManager, PeyaKoinJavaComponent.get(LocationDataRepository.class, null, null)),
                new CartStampsManager(session), new UpSellingManager(), PeyaKoinJavaComponent.get(ProductDataManager.class, null, null));
        // The flag passed is true when no shop is known yet or when the shop accepts new orders.
        continueButton.setOnClickListener(v -> presenter.onCheckoutButtonTapped(shop == null || shop.acceptsNewOrders()));
        findViewById(R.id.button_cart_edit).setOnClickListener(v -> presenter.onActionButtonClick());
        findViewById(R.id.button_cart_delete).setOnClickListener(v -> {
            // The blocking dialog goes up before the presenter starts the delete and stays until a
            // callback cancels it, such as onErrorRemoveItemFromCart.
            showProgressDialog();
            presenter.onDeleteClicked();
        });
        // start hands this screen to the presenter, and it must come before onCreate, which may
        // call back into the view.
        presenter.start(this);
        presenter.onCreate(getIntent().getBooleanExtra("reorder", false));
        // this cart has no voucher row (initCartVoucherAdapter shows none): the vouchers are the checkout's, which
        // loads once the cart has decided so
        presenter.initCartVoucherAdapter(false);
        // This runs last, after the list, buttons and presenter are ready, because it tells the
        // presenter the view is complete.
        completeViewSetUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view before the activity is torn down, so presenter work that finishes
        // later does not touch destroyed views.
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter decides what back does, and the screen closes
        // through goBack.
        presenter.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. A finished checkout passes RESULT_OK on to whoever opened
        // the cart and closes it, so both screens leave together.
        if (requestCode == REQUEST_CHECKOUT_FROM_CART && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            // A successful login is reported to the presenter, which decides the next step.
            presenter.userLogedInWithSuccess();
        } else if (requestCode == REQUEST_MODIFY_PRODUCT && resultCode == RESULT_OK) {
            presenter.onMenuProductModified();
        }
    }

    @Override
    public void onCartProductClicked(CartProductUiModel cartProduct) {
        presenter.onCartProductClicked(cartProduct);
    }

    @Override
    public void onCartProductSelected(CartProductUiModel cartProduct, boolean isChecked) {
        presenter.onCartProductSelected(cartProduct, isChecked);
    }

    @Override
    public boolean validateCheckoutNotEmpty() {
        // An array holds the answer because the lambda can only change an element of an
        // effectively final local. The value returned is whatever the callback set before
        // getCartProductInfo returned; a callback that arrives later leaves it false and the
        // button disabled.
        boolean[] hasProducts = {false};
        cartManager.getCartProductInfo(cartInfo -> {
            // A null cart info counts as an empty cart.
            hasProducts[0] = cartInfo != null && cartInfo.cartHasProducts();
            return Unit.INSTANCE;
        });
        setUpCheckoutButtonEnabled(hasProducts[0]);
        return hasProducts[0];
    }

    @Override
    public void hideShopInfo() {
        findViewById(R.id.text_cart_shop).setVisibility(View.GONE);
    }

    @Override
    public void showShopInfo() {
        findViewById(R.id.text_cart_shop).setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfoCard(Shop currentShop) {
        // Keeps the shop for the continue button's accepts-new-orders check.
        shop = currentShop;
        ((TextView) findViewById(R.id.text_cart_shop)).setText(currentShop.getName());
    }

    @Override
    public void disableEditMode(List<MenuProduct> shoppingCartMenuProductObtained, boolean shouldShowShopInfo, boolean newEditingWay, double total) {
        editing = false;
        ((Button) findViewById(R.id.button_cart_edit)).setText(R.string.edit);
        adapter.disableEditMode();
    }

    @Override
    public void enableEditMode() {
        editing = true;
        ((Button) findViewById(R.id.button_cart_edit)).setText(android.R.string.cancel);
        adapter.enableEditMode();
    }

    @Override
    public void showEditButton() {
        findViewById(R.id.button_cart_edit).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWarning() {
        warning.setVisibility(View.GONE);
    }

    @Override
    public void showProductWarning(String message) {
        warning.setText(message);
        warning.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadProductItems(List<CartProductUiModel> products, boolean showShopInfo, String productsWarning, boolean validPrices, boolean newEditingWay) {
        // here: the shop's discount flag and the currency
        adapter.init(products, showShopInfo, productsWarning, this, ageCheck, prescriptionCheck);
        // The mode is applied again after each init so the reloaded rows match the edit button.
        if (editing) adapter.enableEditMode(); else adapter.disableEditMode();
    }

    @Override
    public void deleteItem(int position) {
        // The holder is null when the row is not laid out on screen. In that case the removal is
        // reported at once and the presenter is told immediately; a visible row is handed to the
        // adapter together with presenter::onItemDeleted for it to call.
        RecyclerView.ViewHolder holder = productList.findViewHolderForAdapterPosition(position);
        if (holder instanceof com.renretix.cart.productlist.CartProductViewHolder) {
            adapter.deleteItem(position, (com.renretix.cart.productlist.CartProductViewHolder) holder, presenter::onItemDeleted);
        } else {
            adapter.notifyItemRemoved(position);
            presenter.onItemDeleted();
        }
    }

    @Override
    public void deselectAllItems() {
        adapter.deselectAllItems();
    }

    @Override
    public void showDeleteLayout() {
        findViewById(R.id.button_cart_delete).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDeleteLayout() {
        findViewById(R.id.button_cart_delete).setVisibility(View.GONE);
    }

    @Override
    public void onErrorRemoveItemFromCart() {
        cancelProgressDialog();
        // Cancels the dialog shown by the delete button before telling the user about the error.
        Toast.makeText(this, R.string.generic_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideEmptyCart() {
        productList.setVisibility(View.GONE);
    }

    @Override
    public void goBack(Shop shop) {
        // No result is set, so the opener sees RESULT_CANCELED, and the shop argument is not used.
        finish();
    }

    @Override
    public void setTotal() {
        // The total is formatted with two decimals in the device locale: 123.456 becomes 123.46,
        // or 123,46 where the comma is the decimal mark. A null cost info shows an empty total.
        cartManager.getCartCostInfo(cartCostInfo -> {
            setTotalPrice(cartCostInfo == null ? "" : String.format(Locale.getDefault(), "%.2f", cartCostInfo.cartTotal()));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setTotalPrice(String s) {
        ((TextView) findViewById(R.id.text_cart_total)).setText(s);
    }

    @Override
    public void setTvPrice(String format) {
        // The label and the formatted price are joined by two spaces.
        continueButton.setText(getString(R.string.cart_continue) + "  " + format);
    }

    @Override
    public void setUpCheckOutButtonWhenMinimumDidNotReach(String minimum, String minimumOrderString) {
        // Both values go into the cart_minimum_missing string and show in the warning line.
        showProductWarning(getString(R.string.cart_minimum_missing, minimum, minimumOrderString));
    }

    @Override
    public void setUpCheckoutButtonEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    @Override
    public void goToLoginScreen() {
        getNavigationUtils().goLogin(this, true, "");
    }

    @Override
    public void continueOCCV2Flow(Shop cartShopService) {
        // The shop argument is dropped and the call goes straight back to the presenter.
        presenter.continueOCCV2Flow();
    }

    @Override
    public void showSelectPaymentMethodFlow() {
        cancelProgressDialog();
        // Any progress dialog still showing is dismissed before the checkout opens.
        getNavigationUtils().gotoCheckOutFromCart(this);
    }

    @Override
    public void goToModifyProduct(Shop restaurantService, CartItemData cartItem) {
        // The product is sent with the modifying flag. A RESULT_OK under code 39 then makes
        // onActivityResult call presenter.onMenuProductModified.
        startActivityForResult(new Intent(this, ProductDetailActivity.class).putExtra("cart.item.data", cartItem)
                .putExtra("modifying_menu_product", true), REQUEST_MODIFY_PRODUCT);
    }

    @Override
    public void completeViewSetUp() {
        presenter.onViewSetupComplete();
    }

    /**
     * The presenter's showDialog (Activity's managed dialogs): 54, no shop chosen; 59, the shop or the server's date
     * could not be had.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The id is ignored and super is not called, so every managed dialog here is the same
        // generic error, including BaseActivity's warning dialog 60. Any progress dialog is
        // dismissed first.
        cancelProgressDialog();
        return new AlertDialog.Builder(this).setMessage(R.string.generic_error).setPositiveButton(android.R.string.ok, null).create();
    }

    @Override
    public void showToast(String message, int colorRes) {
        // colorRes is not used, and the message shows as a plain long toast.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmailValidationSuccessMessage() {
        Toast.makeText(this, R.string.email_validation_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmailValidationErrorMessage() {
        Toast.makeText(this, R.string.email_validation_error_generic, Toast.LENGTH_LONG).show();
    }

    @Override
    public void requireAgeCheck(boolean isRestrictedContent) {
        ageCheck = isRestrictedContent;
    }

    @Override
    public void requirePrescriptionCheck(boolean showDialogOauth) {
        prescriptionCheck = showDialogOauth;
    }

    @Override
    public void setPrescriptionValidationFlag(boolean requirePrescription) {
        prescriptionCheck = requirePrescription;
    }

    // What follows has no place on this screen (upselling, stamps, voucher wallet, delivery headers).

    @Override
    public void setNewEditingWay(Shop ongoingOrderShop, boolean showDeliveryCost) {
    }

    @Override
    public void showVoucherWalletActivity(String restaurantId) {
    }

    @Override
    public void setAlreadySelected(boolean selected) {
    }

    @Override
    public void applyFreeDelivery(boolean equals) {
    }

    @Override
    public void showTotalOrSubTotalHeader() {
    }

    @Override
    public void initCartVoucherAdapter() {
    }

    @Override
    public void setUpPizzaPizzaPrice(Shop currentService, double total, boolean totalIsEntireFree) {
    }

    @Override
    public void setMinimumWarningWithDeliveryCost(String message) {
        // Unlike the surrounding no-ops, this one shows the message in the warning line.
        showProductWarning(message);
    }

    @Override
    public void setUpMyRequestHeader() {
    }

    @Override
    public void setUpMinimumWarningMessage(Shop service) {
    }

    @Override
    public void setUpSubTotalHeader() {
    }

    @Override
    public void hideDeliveryCostWarning() {
    }

    @Override
    public void showStampAddedMessage() {
    }

    @Override
    public void hideCartStamps() {
    }

    @Override
    public void setUpStampTextAsFreeOrder(Shop shop, double minimumAmount) {
    }

    @Override
    public void showStampOnboard() {
    }

    @Override
    public void showStampFree() {
    }

    @Override
    public void showUpSellingSuggestion(List<MenuProduct> products, String cartFooterTitle, List<Long> productIds, String s, boolean shouldReplaceItems, String imageName) {
    }

    @Override
    public void onLoadCheckOutConfigureOptions(List<CheckOutActionableBaseCellViewModel> items, CheckOutHeaderModel header) {
    }

    @Override
    public void updateUpSellingSugesstion(List<MenuProduct> menuProductList) {
    }
}
