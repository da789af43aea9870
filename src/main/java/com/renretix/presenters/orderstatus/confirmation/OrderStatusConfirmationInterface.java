/*
 * Defines the contract for the order confirmation screen. The presenter chooses which bottom
 * button to load and where a confirmation click leads, fetches and submits the exit poll, checks
 * for a promotion banner, and reports banner loads and clicks. The view provides loading,
 * error-dialog, poll, promotion and navigation callbacks. initPresenter hands the view and order
 * id to the presenter together.
 */
package com.renretix.presenters.orderstatus.confirmation;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.models.models.Poll;
import com.renretix.models.models.banner.BannerPromo;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;

import java.util.ArrayList;

public interface OrderStatusConfirmationInterface {
    interface View extends BaseView {
        void gotoHome();

        void loadGotoHomeButton();

        void showLoading();

        void hideLoading();

        /**
         * The Retriable lets the view offer a retry of the task that failed.
         */
        void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);

        void showExitPoll(ArrayList<Poll> pollOptions);

        void loadViewOrderButton();

        void gotoOrderStatus();

        void showPromotion(BannerPromo banner);
    }

    interface Presenter<T extends BaseView> extends PresenterContract<T> {
        void getExitPoll();
        void sendExitPoll(Long pollOptionId, int comment);
        void initPresenter(View view, long orderId);

        void onConfirmationClick();

        void existsPromo(Long shopId, String businessType);

        void bannerLoad(BannerPromo banner);

        void bannerClick(BannerPromo banner);

        void clearData();
    }
}
