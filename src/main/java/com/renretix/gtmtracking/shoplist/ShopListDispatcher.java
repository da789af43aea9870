/*
 * Turns shop-list tracking calls into queued work for GTMShopListService. Each method builds an
 * intent whose action is one of the service's Events strings, puts its arguments under the
 * service's Constants keys and enqueues it with the stored context. Each method and the matching
 * service handler must agree on every key and value type, because the service casts what it reads
 * back. No tracking happens here; the work runs later in the service.
 */
package com.renretix.gtmtracking.shoplist;

import android.content.Context;
import android.content.Intent;

import com.renretix.gtmtracking.base.BaseDispatcher;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListPageData;
import com.renretix.handlers.gtmtracking.gtmconstants.HeaderLocationActions;
import com.renretix.models.models.banner.FeaturedProduct;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.tracking.TrackingSwimlane;

/**
 * GTM dispatcher for shop list
 */
public class ShopListDispatcher extends BaseDispatcher {
    /**
     * Used for every enqueue, so it must stay valid for as long as the dispatcher is used.
     */
    private Context context;

    public ShopListDispatcher(final Context context) {
        this.context = context;
    }

    /**
     * Both models are read back with getSerializableExtra and cast, so they must be stored as
     * those exact types.
     */
    public void loadedService(final ShopListCollectionsData collectionsData, final ShopListEventData eventData) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.LOADED_EVENT);
        intent.putExtra(GTMShopListService.Constants.COLLECTIONS_DATA, collectionsData);
        intent.putExtra(GTMShopListService.Constants.EVENT_DATA, eventData);
        GTMShopListService.enqueueWork(context, intent);
    }

    /**
     * Carries the same extras as shopClicked; only the action tells the service which tracker call
     * to make.
     */
    public void updatedService(final ShopListCollectionsData collectionsData, final ShopListEventData eventData, final TrackingSwimlane trackingSwimlane) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.UPDATED_EVENT);
        intent.putExtra(GTMShopListService.Constants.COLLECTIONS_DATA, collectionsData);
        intent.putExtra(GTMShopListService.Constants.EVENT_DATA, eventData);
        intent.putExtra(GTMShopListService.Constants.SWIMLANES_DATA, trackingSwimlane);
        GTMShopListService.enqueueWork(context, intent);
    }

    public void shopClicked(final ShopListCollectionsData collectionsData, final ShopListEventData eventData, final TrackingSwimlane trackingSwimlane) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.SHOP_CLICKED_EVENT);
        intent.putExtra(GTMShopListService.Constants.COLLECTIONS_DATA, collectionsData);
        intent.putExtra(GTMShopListService.Constants.EVENT_DATA, eventData);
        intent.putExtra(GTMShopListService.Constants.SWIMLANES_DATA, trackingSwimlane);
        GTMShopListService.enqueueWork(context, intent);
    }

    public void shopPageInvoked(final ShopListPageData pageData) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.SHOP_PAGE_INVOKED_EVENT);
        intent.putExtra(GTMShopListService.Constants.PAGE_DATA, pageData);
        GTMShopListService.enqueueWork(context, intent);
    }

    /**
     * The keywords argument goes under ORIGIN, and the service passes it to the tracker as the
     * origin.
     */
    public void categoryClicked(final FoodCategoryViewModel category, final ShopListEventData eventData, final TrackingSwimlane trackingSwimlane, final String keywords) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.CATEGORY_CLICKED_EVENT);
        intent.putExtra(GTMShopListService.Constants.CATEGROY, category);
        intent.putExtra(GTMShopListService.Constants.EVENT_DATA, eventData);
        intent.putExtra(GTMShopListService.Constants.SWIMLANES_DATA, trackingSwimlane);
        intent.putExtra(GTMShopListService.Constants.ORIGIN, keywords);
        GTMShopListService.enqueueWork(context, intent);
    }

    /**
     * The option travels as a String under OPTION; headerLocationClosed reuses that key for an
     * enum.
     */
    public void sideMenuClicked(final String menuOption) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.SIDE_MENU_CLICKED_EVENT);
        intent.putExtra(GTMShopListService.Constants.OPTION, menuOption);
        GTMShopListService.enqueueWork(context, intent);
    }

    public void featuredProductClicked(final FeaturedProduct featuredProduct, final ShopListEventData eventData) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.FEATURE_PRODUCT_CLICKED_EVENT);
        intent.putExtra(GTMShopListService.Constants.FEATURE_PRODUCT, featuredProduct);
        intent.putExtra(GTMShopListService.Constants.EVENT_DATA, eventData);
        GTMShopListService.enqueueWork(context, intent);
    }

    /**
     * totalVenues goes under SEARCH_VALUE as an int and is read back with a default of 0.
     */
    public void searchExpandedLoaded(final Vertical vertical, final int totalVenues, final String deeplink, final String bannerName) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.SEARCH_EXPANDED_LOADED_EVENT);
        intent.putExtra(GTMShopListService.Constants.VERTICAL, vertical);
        intent.putExtra(GTMShopListService.Constants.SEARCH_VALUE, totalVenues);
        // A null deeplink throws NullPointerException here. When deeplink is empty, neither
        // CHANNEL nor DEEPLINK is set and the service passes null for both; otherwise deeplink is
        // stored under CHANNEL and bannerName under DEEPLINK.
        if (!deeplink.isEmpty()) {
            intent.putExtra(GTMShopListService.Constants.CHANNEL, deeplink);
            intent.putExtra(GTMShopListService.Constants.DEEPLINK, bannerName);
        }
        GTMShopListService.enqueueWork(context, intent);
    }

    public void searchExpandedDeleted(final Vertical vertical, final String typedSearch) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.SEARCH_EXPANDED_DELETED_EVENT);
        intent.putExtra(GTMShopListService.Constants.VERTICAL, vertical);
        // Stores a String under the key that the loaded event uses for an int.
        intent.putExtra(GTMShopListService.Constants.SEARCH_VALUE, typedSearch);
        GTMShopListService.enqueueWork(context, intent);
    }

    /**
     * The service reads this with a default of false, so a missing extra counts as GPS inactive.
     */
    public void headerLocationOpen(final boolean isGpsActive) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.HEADER_LOCATION_OPEN_EVENT);
        intent.putExtra(GTMShopListService.Constants.GPS_ACTIVE, isGpsActive);
        GTMShopListService.enqueueWork(context, intent);
    }

    public void headerLocationClosed(final HeaderLocationActions action, final String address) {
        final Intent intent = new Intent();
        intent.setAction(GTMShopListService.Events.HEADER_LOCATION_CLOSED_EVENT);
        // Enums are Serializable, and the service reads this back with getSerializableExtra and
        // casts it to HeaderLocationActions.
        intent.putExtra(GTMShopListService.Constants.OPTION, action);
        intent.putExtra(GTMShopListService.Constants.ADDRESS, address);
        GTMShopListService.enqueueWork(context, intent);
    }
}
