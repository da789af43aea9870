package com.renretix.shoplist.wrappers;

import com.renretix.managers.SortingConfiguration;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.Country;

/**
 * What the shop list and the screens that query shops read from the app without a Context: the
 * analytics ids and payment methods sent with each query, the sorting options the filters offer and
 * the "all categories" label; and where the selected country is kept.
 */
public interface ShopListContextWrapper {

    String getGaClientId();

    String getGaDefaultTrackingId();

    String getIncludePaymentMethods(Session session);

    SortingConfiguration getSortingConfiguration(Session session);

    String getAllCategoriesText();

    void setPreferencesCountry(Country country);
}
