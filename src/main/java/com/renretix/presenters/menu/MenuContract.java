/*
 * Defines the contract between the menu screen and its presenter. The view adds nothing of its own
 * beyond BaseView. The presenter covers loading the menu, moving between navigation sections,
 * paging, saving instance state and tracking banner and feedback actions.
 */
package com.renretix.presenters.menu;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner;
import com.renretix.shopdetail.navigationsection.NavigationSection;

public interface MenuContract {
    /**
     * View interface
     */
    interface View extends BaseView {

    }

    interface Presenter<T extends BaseView> extends PresenterContract<T> {
        void loadMenuForStandard();

        void blockChangeOfferJoker();

        /**
         * sendTracking is a boxed Boolean, so the type admits null as well as true and false.
         */
        void selectSection(NavigationSection section, int scrollTo, Boolean sendTracking);

        void navigationSectionSearchClick();

        void pagingInvoked();

        MenuSaveInstanceWrapper onSaveInstanceState(MenuSaveInstanceWrapper wrapper);

        void onClickBrandedBanner(BrandedBanner banner, int position);

        void onNotifyFeedbackButtonTracking();
    }
}
