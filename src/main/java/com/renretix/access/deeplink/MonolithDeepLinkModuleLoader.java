/*
 * Turns a deep-link URI into the handler class that should receive it, for the patterns of the
 * app's own screens. MonolithDeeplinkHelpers adds one instance to the router's shared handler list
 * under RoutingDI.DEEPLINK_HANDLERS. Each URI is then looked up through parseUri, which scans the
 * static REGISTRY in order and returns the first matching DeepLinkEntry. An instance holds no
 * state of its own, so any number of instances share the one table.
 */
package com.renretix.access.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Parser over the fixed table of URI patterns of the app's own deep-link handlers and activities
 * (com.renretix.deeplinks.activities), one entry per app host and path its AppDeepLink
 * annotations name, and one per no-host path its NoHostDeepLink annotations name. The table is built once and never changes.
 */
public final class MonolithDeepLinkModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("deliveryapp://deliveryapp.example/comidas", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.FoodDeeplinkerHandler.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/comidas", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.FoodDeeplinkerHandler.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example/comidas/{categoria}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.FoodDeeplinkerHandler.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/comidas/{categoria}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.FoodDeeplinkerHandler.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example/newsfeed", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.NewsfeedDeeplinkHandler.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/newsfeed", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.NewsfeedDeeplinkHandler.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example/orderStatus", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.OrderStatusDeepLinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/orderStatus", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.OrderStatusDeepLinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example/restaurantes", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/restaurantes", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example/restaurantes/{cityName}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/restaurantes/{cityName}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example/verticals", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/verticals", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example/subscriptions", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.SubscriptionDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/subscriptions", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.SubscriptionDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example/restaurantes/{cityName}/{lastPath}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantSearchResultsDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/restaurantes/{cityName}/{lastPath}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantSearchResultsDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://deliveryapp.example/restaurantes/{cityName}/{areaName}/{lastPath}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantSearchResultsDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/restaurantes/{cityName}/{areaName}/{lastPath}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantSearchResultsDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://shoplist/search", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.SearchDeepLinkerHandler.class, null),
            new DeepLinkEntry("deliveryapp://comidas", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.FoodDeeplinkerHandler.class, null),
            new DeepLinkEntry("deliveryapp://comidas/{categoria}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.FoodDeeplinkerHandler.class, null),
            new DeepLinkEntry("deliveryapp://newsfeed", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.NewsfeedDeeplinkHandler.class, null),
            new DeepLinkEntry("deliveryapp://orderStatus", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.OrderStatusDeepLinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://restaurantes", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://restaurantes/{cityName}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://verticals", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://subscriptions", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.SubscriptionDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://restaurantes/{cityName}/{lastPath}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantSearchResultsDeeplinkerActivity.class, null),
            new DeepLinkEntry("deliveryapp://restaurantes/{cityName}/{areaName}/{lastPath}", DeepLinkEntry.Type.CLASS, com.renretix.deeplinks.activities.RestaurantSearchResultsDeeplinkerActivity.class, null)
    ));

    /**
     * Returns the first entry, in REGISTRY order, whose pattern matches uri, or null when none of
     * the 33 patterns does.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // The scan is linear over the 33 entries, so each new pattern adds one more matches call
        // to every lookup. A new entry placed above an existing one that matches the same URIs
        // takes those URIs over.
        for (DeepLinkEntry entry : REGISTRY) {
            // matches compares the URI with the entry's scheme, host and path pattern. The first
            // hit ends the search, and later entries are not tried even if they would also match.
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
