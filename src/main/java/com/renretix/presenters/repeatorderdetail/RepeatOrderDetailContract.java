/*
 * Pairs a passive View with a Presenter. The View's note, notification and button methods take the
 * same arguments as the view task's callback, while showTotal also takes a currency symbol. The
 * presenter receives its state through onCreate and hands it back through onSaveInstanceState,
 * both with the instance wrapper.
 */
package com.renretix.presenters.repeatorderdetail;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.models.models.Session;
import com.renretix.models.models.shopping.RepeatOrderDetail;
import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;

/**
 * Contract of the screen that repeats a past order: its products as they can be ordered now, the
 * shop's card, the total, and the way on to the cart or the shop's menu.
 */
public interface RepeatOrderDetailContract {

    interface View extends BaseView {
        void showProgressDialog();

        void cancelProgressDialog();

        void showErrorDialog();

        void loadOrderInfo(RepeatableOrder repeatableOrder, String infoPaymentType, boolean creditCardFeeEnabled);

        void updateAdapterData(RepeatableOrder repeatableOrder);

        void shouldShowNote(String note);

        void shouldShowNotification(boolean isNotRepeatable, boolean availableForAddress, boolean shopStatus);

        /**
         * Gets the count of products to configure, as the view task passes it to its own
         * showConfirmButton.
         */
        void showConfirmButton(int totalProducts);

        void showMenuButton();

        void showTotal(double total, String infoCurrencySymbol);

        void showNoDetailError(Shop shop);

        void verifyCapacity(Shop shop, String infoPaymentType);

        void goToProductDetails(Session session, Shop shop, MenuProduct menuProduct);

        /**
         * Receives the cart item together with the product, unlike goToProductDetails, which gets
         * the session and shop.
         */
        void onGoToProductDetailsReady(CartItemData cartItem, MenuProduct menuProduct);

        void goToCart(Shop shop);

        void goToRestaurantMenu(Shop shop);

        void goToShopList();
    }

    interface Presenter<T extends BaseView> extends PresenterContract<T> {
        void onCreate(RepeatOrderDetailsInstanceWrapper wrapper);

        RepeatOrderDetailsInstanceWrapper onSaveInstanceState(RepeatOrderDetailsInstanceWrapper wrapper);

        void goToCart();

        void goToRestaurantMenu();

        void goToShopList();

        void goToProductDetails(RepeatOrderDetail productDetail);

        void modifyCartProduct(MenuProduct menuProduct);

        void trackRepeatOrderDetailsCancel();
    }
}
