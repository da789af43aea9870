/*
 * Runs shop-list tracking calls on a background thread. Intents queued through enqueueWork arrive
 * in onHandleWork, which picks a handler by the intent's action string. Each handler reads the
 * extras stored under the Constants keys, casts them to the expected model types and passes them
 * to the injected ShopListTracker. The tracker is injected during onCreate, when the base class
 * calls initializeInjector, so it is set before any work is handled. Events and Constants hold the
 * action strings and extra keys that the sending side must use.
 */
package com.renretix.gtmtracking.shoplist;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.renretix.gtmtracking.base.BaseGTMService;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListPageData;
import com.renretix.handlers.gtmtracking.gtmconstants.HeaderLocationActions;
import com.renretix.models.models.banner.FeaturedProduct;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.tracking.TrackingSwimlane;

import javax.inject.Inject;

/**
 * Shop list asynchronous gtm service
 */
public class GTMShopListService extends BaseGTMService {

    /**
     * Stays null until onCreate runs the injector; every handler below uses it, so work must not
     * be handled before injection.
     */
    @Inject
    ShopListTracker shopListTracker;

    /**
     * Each call uses the same GTM_JOB_ID for this class, which JobIntentService requires for all
     * work sent to one service class; queued intents are handled one at a time in onHandleWork.
     */
    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, GTMShopListService.class, GTM_JOB_ID, work);
    }

    @Override
    public void initializeInjector() {
        // Relies on the UiComponent from the base class, which needs the application to be
        // RenreTix; the inject call fills shopListTracker.
        this.getUiComponent().inject(this);
    }

    @Override
    public void onCreate() {
        // The base onCreate calls initializeInjector, so leaving out this super call would leave
        // shopListTracker null.
        super.onCreate();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent != null) {
            // A switch on a String throws NullPointerException when the intent has no action; an
            // action matching no case falls to default and is dropped without any tracking.
            switch (intent.getAction()) {
                case Events.CATEGORY_CLICKED_EVENT:
                    categroyClickedEvent(intent);
                    break;
                case Events.LOADED_EVENT:
                    loadedEvent(intent);
                    break;
                case Events.UPDATED_EVENT:
                    updatedEvent(intent);
                    break;
                case Events.SHOP_CLICKED_EVENT:
                    shopClickedEvent(intent);
                    break;
                case Events.SHOP_PAGE_INVOKED_EVENT:
                    shopPageInvokedEvent(intent);
                    break;
                case Events.SIDE_MENU_CLICKED_EVENT:
                    sideMenuClicked(intent);
                    break;
                case Events.FEATURE_PRODUCT_CLICKED_EVENT:
                    featuredProductClickedEvent(intent);
                    break;
                case Events.SEARCH_EXPANDED_LOADED_EVENT:
                    searchExpandedLoadedEvent(intent);
                    break;
                case Events.SEARCH_EXPANDED_DELETED_EVENT:
                    searchExpandedDeletedEvent(intent);
                    break;
                case Events.HEADER_LOCATION_OPEN_EVENT:
                    headerLocationOpenEvent(intent);
                    break;
                case Events.HEADER_LOCATION_CLOSED_EVENT:
                    headerLocationClosedEvent(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private void headerLocationClosedEvent(@NonNull final Intent intent) {
        // The OPTION extra must be a HeaderLocationActions or the cast throws ClassCastException;
        // a missing extra passes null on.
        shopListTracker.headerLocationClosed((HeaderLocationActions) intent.getSerializableExtra(Constants.OPTION),
                intent.getStringExtra(Constants.ADDRESS));
    }

    private void headerLocationOpenEvent(@NonNull final Intent intent) {
        // A missing flag is read as false.
        shopListTracker.headerLocationOpen(intent.getBooleanExtra(Constants.GPS_ACTIVE, false));
    }

    private void searchExpandedDeletedEvent(@NonNull final Intent intent) {
        // Here SEARCH_VALUE holds the typed text as a String, while the loaded event stores an int
        // under the same key.
        shopListTracker.searchViewDeleted((Vertical) intent.getSerializableExtra(Constants.VERTICAL),
                intent.getStringExtra(Constants.SEARCH_VALUE));
    }

    private void searchExpandedLoadedEvent(@NonNull final Intent intent) {
        // SEARCH_VALUE is read as an int that defaults to 0; CHANNEL and DEEPLINK come back null
        // when the dispatcher did not set them.
        shopListTracker.searchViewLoaded((Vertical) intent.getSerializableExtra(Constants.VERTICAL),
                intent.getIntExtra(Constants.SEARCH_VALUE, 0),
                intent.getStringExtra(Constants.CHANNEL),
                intent.getStringExtra(Constants.DEEPLINK));
    }

    private void categroyClickedEvent(@NonNull final Intent intent) {
        // The origin was stored as a String, which is Serializable, so reading it with
        // getSerializableExtra and casting to String works.
        shopListTracker.categoryClickedEvent((FoodCategoryViewModel) intent.getSerializableExtra(Constants.CATEGROY),
                (ShopListEventData) intent.getSerializableExtra(Constants.EVENT_DATA),
                (TrackingSwimlane) intent.getSerializableExtra(Constants.SWIMLANES_DATA),
                (String) intent.getSerializableExtra(Constants.ORIGIN));

    }

    private void loadedEvent(@NonNull final Intent intent) {
        // getSerializableExtra returns null for a missing key, and casting null succeeds, so the
        // tracker may receive null for either argument.
        shopListTracker.shopListLoadedEvent((ShopListCollectionsData) intent.getSerializableExtra(Constants.COLLECTIONS_DATA),
                (ShopListEventData) intent.getSerializableExtra(Constants.EVENT_DATA));
    }

    private void updatedEvent(@NonNull final Intent intent) {
        shopListTracker.shopListUpdateEvent((ShopListCollectionsData) intent.getSerializableExtra(Constants.COLLECTIONS_DATA),
                (ShopListEventData) intent.getSerializableExtra(Constants.EVENT_DATA),
                (TrackingSwimlane) intent.getSerializableExtra(Constants.SWIMLANES_DATA));
    }

    private void shopClickedEvent(@NonNull final Intent intent) {
        ShopListCollectionsData collectionsData = (ShopListCollectionsData) intent.getSerializableExtra(Constants.COLLECTIONS_DATA);
        shopListTracker.shopClickedEvent(collectionsData,
                (ShopListEventData) intent.getSerializableExtra(Constants.EVENT_DATA),
                (TrackingSwimlane) intent.getSerializableExtra(Constants.SWIMLANES_DATA));
    }

    private void featuredProductClickedEvent(@NonNull final Intent intent) {
        shopListTracker.featureProductClickedEvent((FeaturedProduct) intent.getSerializableExtra(Constants.FEATURE_PRODUCT),
                (ShopListEventData) intent.getSerializableExtra(Constants.EVENT_DATA));
    }

    private void shopPageInvokedEvent(@NonNull final Intent intent) {
        shopListTracker.shopPageInvokedEvent((ShopListPageData) intent.getSerializableExtra(Constants.PAGE_DATA));
    }

    public void sideMenuClicked(@NonNull final Intent intent) {
        // Reads OPTION as a String; the header-location-closed event stores an enum under the same
        // key, so only the action tells the two readers apart.
        shopListTracker.sideMenuClicked(intent.getStringExtra(Constants.OPTION));
    }

    /**
     * Action strings shared with ShopListDispatcher; an intent is tracked only if its action
     * equals one of the case labels in onHandleWork.
     */
    public class Events {
        public static final String SHOP_CLICKED_EVENT = "shop_clicked_event";
        public static final String SIDE_MENU_CLICKED_EVENT = "side_menu_clicked_event";
        public static final String PREVIEW_FILTERS_SHOWN_EVENT = "filters_shown";
        public static final String SHOP_PAGE_INVOKED_EVENT = "shop_page_invoked_event";
        public static final String CATEGORY_CLICKED_EVENT = "category_click_event";
        public static final String UPDATED_EVENT = "updated_event";
        public static final String LOADED_EVENT = "loaded_event";
        public static final String FEATURE_PRODUCT_CLICKED_EVENT = "feature_product_click_event";
        public static final String SEARCH_EXPANDED_LOADED_EVENT = "search_expanded_loaded_event";
        public static final String SEARCH_EXPANDED_DELETED_EVENT = "search_expanded_deleted_event";
        public static final String HEADER_LOCATION_OPEN_EVENT = "header_location_open_event";
        public static final String HEADER_LOCATION_CLOSED_EVENT = "header_location_closed_event";
    }

    /**
     * Extra keys shared with ShopListDispatcher; the value type under a key can depend on the
     * event, as SEARCH_VALUE and OPTION show, so the writer and the reader must change together.
     */
    public class Constants {
        public static final String COLLECTIONS_DATA = "collections_data";
        public static final String EVENT_DATA = "event_data";
        public static final String SWIMLANES_DATA = "swimlanes_data";
        public static final String PAGE_DATA = "page_data";
        public static final String FEATURE_PRODUCT = "feature_product";
        public static final String CATEGROY = "category";
        public static final String OPTION = "option";
        public static final String VERTICAL = "vertical";
        public static final String SEARCH_VALUE = "search_value";
        public static final String DEEPLINK = "deeplink";
        public static final String CHANNEL = "channel";
        public static final String ADDRESS = "address";
        public static final String GPS_ACTIVE = "gps_active";
        public static final String ORIGIN = "origin";
        public static final String BUSINESS_TYPE = "business_type";
    }
}
