/*
 * Pairs the product detail screen's presenter with its view. The presenter receives the View in
 * init, loads a Shop with a ProductDetailArg, fetches product options and validates the cart. The
 * View exposes calls for building option and substitution buttons, reporting add, update or
 * availability results, and controlling the add-to-cart button, quantity limits, snack bars and
 * the bottom sheet.
 */
package com.renretix.productdetail;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.shopping.product.MenuProductOption;
import com.renretix.services.pizzapizzamanager.PizzaPizzaProductTask;
import com.renretix.services.productmanager.GetProductOptionsByProductIDTask;

public interface ProductDetailContract {

    /**
     * The type parameter only constrains PresenterContract; init still takes the nested View, not
     * T.
     */
    interface Presenter<T extends BaseView> extends PresenterContract<T> {

        void init(View view);

        void load(Shop shop, ProductDetailArg arg);

        void invokeGetProductOptions();

        void isBottomSheetEnabled(boolean enabled);

        void validateCart();

        /**
         * Both tasks are supplied by the caller rather than created inside the presenter.
         */
        void setTask(PizzaPizzaProductTask task, GetProductOptionsByProductIDTask getProductOptions);

    }

    interface View extends BaseView {

        void createMenuOption(MenuProductOption option, String product, int currentButtonPosition, boolean isNewSubstitution);

        void initView(MenuProduct product);

        void showViewDialog(int documentType);

        void updateCurrentButtonPosition(int currentButtonPosition);

        void updateCurrentOptionName(Long optionId);

        void setModifyMode(boolean modifyMode, int quantity, String comment);

        void setAllItemsValidated(boolean allItemsValidated);

        void addItemToCartAfterValidateCart();

        void itemAddSuccess();

        void itemUpdateSuccess();

        void itemAddFailure();

        void itemUpdateFailure();

        void itemNotAvailable();

        void invokeAppInitView();

        /**
         * Unlike the presenter method of the same name, this one also takes whether an options
         * menu is selected.
         */
        void isBottomSheetEnabled(boolean enabled, boolean hasOptionsMenuSelected);

        void showSnackBarPhotoUploaderAlert(boolean expressDeliveryPhotoSnackBar);

        void showSnackBarAlert(String message);

        /**
         * Takes the same flag as setMaxItemsQuantityValidated below.
         */
        void setMenuProductQuantity(boolean isMaxQuantityReached);

        /**
         * set if the max quantity has been validated.
         */
        void setMaxItemsQuantityValidated(boolean isMaxQuantityReached);

        void onProductUpdated(MenuProduct product);

        /**
         * Carries both whether the item can be added and the per-product limit in a single call.
         */
        void setProductShopLimit(boolean canAddToCart, int maxItemsForProduct);

        void setPharmacyPrescriptionVisible(boolean pharmacyPrescriptionVisible);

        void setClickeableButtonAddToCart(boolean btnEnable);

        void createSubstitutionOption(boolean isFistButton);

        void setSubstitutionVisibility(boolean visible);

        void goToSecondaryActivity(MenuProductOption option);

        void setupCollapsingToolbar(String productName, String productUnit, boolean showUnit);

        void hideButtonAddToCart();

        void showButtonAddToCart(boolean enabled);
    }

}
