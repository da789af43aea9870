/*
 * Reads lastPath and the query parameters from the intent extras and picks one route. A segment
 * starting with envios- goes straight to the shop list, and one ending in -delivery becomes a
 * food-category or filtered list. One ending in -menu opens a shop-detail screen, and anything
 * else becomes a basic or filtered list. Every route writes the inherited deeplink into the
 * session before navigating, and all but the plain shop-detail route finish the activity.
 */
package com.renretix.deeplinks.activities;

import android.net.Uri;
import android.os.Bundle;

import com.renretix.commons.deeplinks.AppDeepLink;
import com.renretix.commons.deeplinks.NoHostDeepLink;
import com.renretix.commons.deeplinks.WebDeepLink;
import com.renretix.commons.flows.shopping.ShopDetailFlows;
import com.renretix.deeplinks.helpers.HelperMethods;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.deeplinks.DeepLinkType;

import java.util.Set;

/**
 * Handles restaurant deep links, going to the Shop Detail or the Shop List
 * depending on the last path segment and the query parameters of the URL.
 */
@AppDeepLink({"/restaurantes/{cityName}/{lastPath}", "/restaurantes/{cityName}/{areaName}/{lastPath}"})
@NoHostDeepLink({"//restaurantes/{cityName}/{lastPath}", "//restaurantes/{cityName}/{areaName}/{lastPath}"})
@WebDeepLink({"/restaurantes/{cityName}/{lastPath}", "/restaurantes/{cityName}/{areaName}/{lastPath}"})
public class RestaurantSearchResultsDeeplinkerActivity extends DeepLinkBaseActivity {

    HelperMethods helperMethods = new HelperMethods();
    private ShopDetailFlows shopDetailFlows = PeyaKoinJavaComponent.inject(ShopDetailFlows.class).getValue();

    // Used when there are no extras and as the end of the envios- and plain-list routes.
    private void finishAction() {
        session.setDeepLink(deeplink);
        navigationUtils.gotoShopListDeepLink(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // With no extras there is no URL or lastPath to read, so the injected deeplink goes to the
        // shop list with its type unchanged.
        if (bundle == null) {
            finishAction();
            return;
        }

        final String fullUrl = bundle.getString("deep_link_uri");
        final Uri myUri = Uri.parse(fullUrl);
        final Set<String> params = myUri.getQueryParameterNames();
        final String lastPath = bundle.getString("lastPath");

        // The order of checks matters: envios-pizza-delivery starts with envios-, so it goes to
        // the shop list and never reaches the delivery branch.
        if (lastPath.startsWith("envios-")) {
            finishAction();
        } else if (lastPath.endsWith("-delivery")) {
            processDeliveryLink(bundle, lastPath, params);
        } else if (lastPath.endsWith("-menu")) {
            processMenuLink(bundle, lastPath);
        } else {
            // If no channel, payment method or sorting option is parsed, the link is basic
            // results; any one of them makes it filter results.
            helperMethods.setRefineFilterOptions(params, deeplink, bundle);

            if (deeplink.getChannels().length == 0 && deeplink.getPaymentMethods().length == 0 && deeplink.getSortingOption() == null) {
                deeplink.setType(DeepLinkType.DEEPLINK_BASIC_RESULTS);
            } else {
                deeplink.setType(DeepLinkType.DEEPLINK_FILTER_RESULTS);
            }

            finishAction();
        }
    }

    private void processDeliveryLink(Bundle bundle, String lastPath, Set<String> params) {
        // replace drops every -delivery occurrence, not only the suffix: pizza-delivery gives
        // pizza, and a bare -delivery gives an empty string.
        String foodCategory = lastPath.replace("-delivery", "");

        deeplink.setFoodCategory(foodCategory);

        helperMethods.setRefineFilterOptions(params, deeplink, bundle);

        // An empty category falls to filter results even when no filter is set.
        if (deeplink.getChannels().length == 0 && deeplink.getPaymentMethods().length == 0 && deeplink.getSortingOption() == null && !foodCategory.isEmpty()) {
            deeplink.setType(DeepLinkType.DEEPLINK_CATEGORY_FOOD);
        } else {
            deeplink.setType(DeepLinkType.DEEPLINK_FILTER_RESULTS);
        }

        session.setDeepLink(deeplink);
        navigationUtils.gotoShopListDeepLink(this);
        finish();
    }

    private void processMenuLink(Bundle bundle, String lastPath) {
        // Cuts only the trailing five characters, so la-pasta-menu gives la-pasta.
        String restaurantName = lastPath.substring(0, lastPath.length() - "-menu".length());
        deeplink.setType(DeepLinkType.DEEPLINK_RESTAURANT_MENU);
        deeplink.setRestaurantName(restaurantName);
        session.setDeepLink(deeplink);

        // Only the presence of the s2 key matters, not its value.
        if (bundle != null && bundle.containsKey("s2")) {
            session.setDeepLinkS2criteria(true);
        }

        //If it contains the featured product id on the deeplink, we should go to the featured products instead of the shop detail.
        Long featuredProductId = bundle != null && bundle.containsKey("fp") ? parseFeaturedProductId(bundle.getString("fp")) : null;
        // A parseable fp value takes priority over the t key; a non-numeric one such as abc gives
        // null and falls through to the tab check.
        if (featuredProductId != null) {
            deeplink.setFeaturedProductId(featuredProductId);

            navigationUtils.gotoShopDetailFeaturedProduct(this, true);
            finish();
        } else if (bundle != null && bundle.containsKey("t")) { //Opens the shop info or reviews tab
            String tab = bundle.getString("t");
            // Tab names are matched exactly: info and comentarios open their tabs, and any other
            // value opens the plain shop detail.
            if (tab.equals("info")) {
                navigationUtils.gotoShopDetailInfo(this, true, restaurantName);
                finish();
            } else if (tab.equals("comentarios")) {
                navigationUtils.gotoShopDetailReviews(this, false, restaurantName);
                finish();
            } else {
                navigationUtils.gotoShopDetail(this, restaurantName);
                finish();
            }
        } else {
            // Only this route marks the deeplink internal and saves it again, and it does not
            // finish the activity.
            setupInternalDeepLink();

            navigationUtils.gotoShopDetail(this, restaurantName);
        }
    }

    private void setupInternalDeepLink() {
        deeplink.setInternalDeeplink(true);
        session.setDeepLink(deeplink);
    }

    // Long.parseLong throws NumberFormatException for null as well, so a missing value also
    // returns null.
    private Long parseFeaturedProductId(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
