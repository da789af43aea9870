package com.renretix.presenters.search.main;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.models.models.location.Area;
import com.renretix.models.models.location.City;
import com.renretix.models.models.location.Country;

import javax.annotation.Nullable;

/**
 * Contract between the address search screen (with its side menu) and its presenter: the presenter
 * keeps the location the user picks and tells the screen when to reload the menu or show how the
 * e-mail validation went.
 */
public interface SearchContract {

    interface View extends BaseView {

        void closeNavigationMenu();

        void loadMenu();

        void menuClickRegisterNewPartner(String title, String url);

        void removeToolbar();

        void showEmailValidationSuccessMessage();

        void showEmailValidationErrorMessage();
    }

    interface Presenter<T extends BaseView> extends PresenterContract<T> {

        /** Shows the stored e-mail validation result once, then clears it. */
        void handleEmailValidationWelcomeMessage();

        void saveInfoLocation(@Nullable Country country, @Nullable City city, @Nullable Area area);
    }
}
