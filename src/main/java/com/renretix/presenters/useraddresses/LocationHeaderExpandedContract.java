/*
 * Declares the contract for the expanded location header. The presenter loads data and reacts to
 * address and option clicks. The view shows or hides the saved-address list, shows error and
 * not-found dialogs, and moves to other screens.
 */
package com.renretix.presenters.useraddresses;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.location.City;
import com.renretix.models.models.location.Country;

public interface LocationHeaderExpandedContract {

    interface View extends BaseView {

        void setListAdapter(Session session);

        void showDialogError();

        void hideAddressesList();

        void loadSearchNewAddressText(String headerText);

        void showAddressNotFoundDialog();

        /**
         * Receives the selected country and city together with the address that was clicked; the
         * presenter calls it only when both are set.
         */
        void gotoMapConfirm(Country selectedCountry, City selectedCity, Address address);

        void onGpsOptionClick();

        void onSearchByAddressClick();

        /**
         * The presenter passes the repository's selected country and city without checking them,
         * so either may be null.
         */
        void onSearchByAreaClick(Country country, City city);

        void returnToHome();

        void onCancelOptionClick();
    }

    interface Presenter<T extends BaseView> extends PresenterContract<T> {

        void init();

        void onNewAddress();

        /**
         * position is the clicked row's index, which the presenter passes to address-selection
         * tracking.
         */
        void onAddressClick(Address item, int position);

        void onGpsOptionClick();

        void onManualAddressOptionClick();

        void onCancelOptionClick();

    }
}
