/*
 * Turns a search deep link into a basic or filtered shop-list request. HelperMethods fills the
 * inherited deeplink from the query parameters of the URI in the extras. The type is chosen by
 * whether any filter was set. The deeplink is then stored in the session before the home state
 * handler or the shop list takes over.
 */
package com.renretix.deeplinks.activities;

import android.net.Uri;
import android.os.Bundle;

import com.renretix.deeplinks.helpers.HelperMethods;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.homerefactor.LegacyHomeStateHandler;
import com.renretix.models.models.deeplinks.DeepLinkType;

import java.util.Set;

public class RestaurantBasicSearchDeeplinkerActivity extends DeepLinkBaseActivity {

    HelperMethods helperMethods = new HelperMethods();
    private LegacyHomeStateHandler legacyHomeStateHandler = PeyaKoinJavaComponent.get(LegacyHomeStateHandler.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            final String fullUrl = bundle.getString("deep_link_uri");
            final Uri myUri = Uri.parse(fullUrl);
            final Set<String> params = myUri.getQueryParameterNames();

            helperMethods.setRefineFilterOptions(params, deeplink, bundle);

            // With no channels, no payment methods and no sorting option the link counts as basic
            // results; any single one of them, such as one payment method, makes it filter
            // results.
            if (deeplink.getChannels().length == 0 && deeplink.getPaymentMethods().length == 0 && deeplink.getSortingOption() == null) {
                deeplink.setType(DeepLinkType.DEEPLINK_BASIC_RESULTS);
            } else {
                deeplink.setType(DeepLinkType.DEEPLINK_FILTER_RESULTS);
            }
        }

        // This also runs when there are no extras, so the session then gets the injected deeplink
        // with its type unchanged.
        session.setDeepLink(deeplink);

        // The shop list opens and this activity finishes only when the home handler does not
        // resolve the link.
        if (!legacyHomeStateHandler.resolveDeeplink(this)) {
            navigationUtils.gotoShopListDeepLink(this);
            finish();
        }
    }
}
