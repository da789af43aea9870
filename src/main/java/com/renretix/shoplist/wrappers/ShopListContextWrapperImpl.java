/*
 * Answers the shop list's query values from resources, the Google Analytics handler and two
 * repositories fetched from Koin at construction. Each call reads fresh values. The only write is
 * the selected country, and only when one is given.
 */
package com.renretix.shoplist.wrappers;

import android.content.Context;

import com.renretix.R;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.GoogleAnalyticsHandler;
import com.renretix.managers.SortingConfiguration;
import com.renretix.models.enums.SearchType;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.Country;
import com.renretix.models.payments.repositories.PaymentMethodsRepository;

/**
 * Reads the shop list's query values from the app's resources, analytics and repositories. The
 * sorting options come from R.array.home_filter_sort_options: the first is "recommended", the second
 * "closest", which the filters leave out while the user searches by area.
 */
public class ShopListContextWrapperImpl implements ShopListContextWrapper {

    private final Context context;
    private final LocationDataRepository locationDataRepository;
    private final PaymentMethodsRepository paymentMethodsRepository;

    public ShopListContextWrapperImpl(Context context) {
        this.context = context;
        // Both repositories are resolved once here, so the Koin graph must already be started when
        // this is built.
        this.locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
        this.paymentMethodsRepository = PeyaKoinJavaComponent.get(PaymentMethodsRepository.class);
    }

    @Override
    public String getGaClientId() {
        // The client id is read through the handler's singleton with this Context.
        return GoogleAnalyticsHandler.getInstance().getClientId(context);
    }

    @Override
    public String getGaDefaultTrackingId() {
        return GoogleAnalyticsHandler.getInstance().getGaDefaultTrackingId();
    }

    @Override
    public String getIncludePaymentMethods(Session session) {
        return paymentMethodsRepository.getIncludePaymentMethods();
    }

    @Override
    public SortingConfiguration getSortingConfiguration(Session session) {
        // The first two labels are passed on their own as well as within the full parallel arrays
        // of labels and keys, so the options array must hold at least two entries or indexing
        // throws.
        String[] options = context.getResources().getStringArray(R.array.home_filter_sort_options);
        String[] keys = context.getResources().getStringArray(R.array.home_filter_sort_options_keys);
        // searchByArea is true only when the last search type was AREA; any other type, including
        // null, gives false.
        boolean searchByArea = locationDataRepository.getLastSearchTpe() == SearchType.AREA;
        return new SortingConfiguration(options[0], options[1], searchByArea, options, keys);
    }

    @Override
    public String getAllCategoriesText() {
        return context.getString(R.string.all_categories);
    }

    @Override
    public void setPreferencesCountry(Country country) {
        // A null country is ignored, leaving the stored selection as it was.
        if (country != null) {
            locationDataRepository.setSelectedCountry(country);
        }
    }
}
