/*
 * Declares the cart screen's contract as two interfaces that hold no code of their own. Presenter
 * lists calls that take no argument, a flag, an Intent or a cart product. View lists calls that
 * show, hide or set up parts of the screen, taking shops, product lists, amounts and preformatted
 * text. Presenter is generic over any BaseView, so the view it works with is fixed by whoever
 * implements it, not by the View declared here. Which side calls which, and in what order, is left
 * to the implementing classes.
 */
package com.renretix.presenters;

import android.content.Intent;

import androidx.annotation.ColorRes;

import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.cart.productlist.CartProductUiModel;
import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;

import java.util.List;

public interface CartContract {


    /**
     * T is bounded by BaseView and passed unchanged to PresenterContract, so both interfaces work
     * with the same view type.
     */
    interface Presenter<T extends BaseView>  extends PresenterContract<T> {

        /**
         * Updates the menu prices to the most recent values
         */
        void updatePrices();

        void trackAddMoreFood();

        void handleEmailValidationMessage(Intent intent);

        void onRestaurantDateRetrieved();

        void onBackPressed();

        void onCartProductSelected(CartProductUiModel cartProduct, boolean activate);

        /**
         * The presenter receives single CartProductUiModel items here and in
         * onCartProductSelected, the same type the View receives as a list in loadProductItems.
         */
        void onCartProductClicked(CartProductUiModel cartProduct);

        void onDeleteClicked();

        void onMenuProductModified();

        void onCheckoutButtonTapped(boolean b);

        void onItemDeleted();

        void onViewSetupComplete();

        void onCreate(boolean hasExtras);

        void userLogedInWithSuccess();

        void userLoginNoStamps();

        void onCartStampClick();

        void onAddressCanceled();

        void onScheduleCanceled(boolean userConfirmedAddress);

        void onActionButtonClick();

        void onResume();

        /**
         * Shares its name with a View method but takes no parameter, whereas the View version
         * takes a Shop.
         */
        void continueOCCV2Flow();

        void askForTermsAndConditions();
    }


    interface View extends BaseView {

        /**
         * This is the only method in the whole contract that returns a value; every other method
         * in Presenter and View returns void.
         */
        boolean validateCheckoutNotEmpty();

        void hideShopInfo();

        /**
         * Supplies the product list, two flags and the total as a double all in one call.
         */
        void disableEditMode(List<MenuProduct> shoppingCartMenuProductObtained, boolean shouldShowShopInfo, boolean newEditingWay, double total);

        void enableEditMode();

        void hideWarning();

        void deleteItem(int position);

        void hideEmptyCart();

        void showShopInfo();

        void requireAgeCheck(boolean isRestrictedContent);

        void requirePrescriptionCheck(boolean showDialogOauth);

        void goToLoginScreen();

        void showVoucherWalletActivity(String restaurantId);

        /**
         * Shop is written fully qualified here, but it is the same type as the imported Shop used
         * elsewhere in this interface.
         */
        void goToModifyProduct(com.renretix.models.models.shopping.Shop restaurantService, CartItemData cartItem);

        void deselectAllItems();

        void showToast(String message, @ColorRes int colorRes);

        void setAlreadySelected(boolean selected);

        void applyFreeDelivery(boolean equals);

        void showInfoCard(Shop currentShop);

        void hideDeleteLayout();

        void showDeleteLayout();

        void showTotalOrSubTotalHeader();

        void setTotal();

        void initCartVoucherAdapter();

        void completeViewSetUp();

        void setTvPrice(String format);

        void setUpPizzaPizzaPrice(Shop currentService, double total, boolean totalIsEntireFree);

        void setMinimumWarningWithDeliveryCost(String message);

        void setUpMyRequestHeader();

        void setTotalPrice(String s);

        void setUpMinimumWarningMessage(Shop service);

        void showSelectPaymentMethodFlow();

        /**
         * Both arguments are Strings, so any number formatting has to happen before the call.
         */
        void setUpCheckOutButtonWhenMinimumDidNotReach(String minimum, String minimumOrderString);

        void setUpCheckoutButtonEnabled(boolean enabled);

        void goBack(Shop shop);

        void setUpSubTotalHeader();

        void continueOCCV2Flow(Shop cartShopService);

        void setNewEditingWay(Shop ongoingOrderShop, boolean showDeliveryCost);

        void setPrescriptionValidationFlag(boolean requirePrescription);

        void hideDeliveryCostWarning();

        void onErrorRemoveItemFromCart();

        void loadProductItems(List<CartProductUiModel> products, boolean showShopInfo, String productsWarning, boolean validPrices, boolean newEditingWay);

        void showStampAddedMessage();

        void showEditButton();

        void hideCartStamps();

        /**
         * dialogType is a plain int, and this contract declares no set of allowed values for it.
         */
        void showDialog(int dialogType);

        void setUpStampTextAsFreeOrder(Shop shop, double minimumAmount);

        void showStampOnboard();

        void showStampFree();

        /**
         * Receives the products and their ids as a separate List<Long>, plus three strings and a
         * flag.
         */
        void showUpSellingSuggestion(List<MenuProduct> products, String cartFooterTitle, List<Long> productIds, String s, boolean shouldReplaceItems, String imageName);

        void onLoadCheckOutConfigureOptions(List<CheckOutActionableBaseCellViewModel> items, CheckOutHeaderModel header);

        void showEmailValidationSuccessMessage();

        void showEmailValidationErrorMessage();

        /**
         * Takes only the product list, unlike showUpSellingSuggestion, which takes six arguments.
         */
        void updateUpSellingSugesstion(List<MenuProduct> menuProductList);

        void showProductWarning(String message);
    }
}
