/*
 * Declares the receipt screen's view and presenter. The presenter is set up with the order's id,
 * status, shop name, business type and date, and then loads the receipt by order id. The view
 * receives the loading state, the item, ticket, tip and footer data it renders, and errors paired
 * with a command to retry.
 */
package com.renretix.presenters.orderstatus.receipt;

import androidx.annotation.StringRes;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.converters.orderstatus.receipt.ReceiptFooterInfo;
import com.renretix.listadapters.orderstatus.receipt.viewmodels.ReceiptTicketViewModel;
import com.renretix.models.models.orderstatus.ItemReceipt;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;

import java.util.List;

/**
 * Contract of an order's receipt screen: its products, totals lines, rider tip and footer, the
 * loyalty note of the miles the order earned, and the way back.
 */
public interface OrderStatusReceiptInterface {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onError(ErrorDialogConfiguration error, Retriable retriableCommand);

        void onClickBack();

        void showCustomViewNote(@StringRes int message, int benefit, String benefitName, String programName);

        void onLoadReceiptItems(List<ItemReceipt> items);

        void onLoadReceiptTickets(List<ReceiptTicketViewModel> tickets);

        void onLoadRiderTip(String riderTip);

        void onLoadFooterinfo(ReceiptFooterInfo footerInfo, boolean showPaymentBreakdown, boolean showCashBackDetail);
    }

    interface Presenter<T extends BaseView> extends PresenterContract<T> {
        void initPresenter(View view, long orderId, String orderStatus, String shopName, String businessType, String orderDate);

        /**
         * Takes the order id again, separately from the one given to initPresenter.
         */
        void getReceipt(long orderId);

        void onClickBack();
    }
}
