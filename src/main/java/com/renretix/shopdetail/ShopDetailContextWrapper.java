/*
 * Gives shop-detail code one object for the work that needs an Android Context or an analytics
 * handler: reading a string resource, resetting the locale and the feature-flag country when the
 * country changes, and sending tracking events. Most methods forward their arguments unchanged to
 * a singleton handler or to ShopDetailTrackingHelper. A few wrap the call in try/catch and only
 * print the stack trace, so a failing event there never reaches the caller. The context, tracking
 * helper and location repository are set at construction.
 */
package com.renretix.shopdetail;

import android.content.Context;

import com.renretix.R;
import com.renretix.checkout.tracking.CheckoutGtmHandler;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.fwf.businesslogic.config.FwfContextAttributes;
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface;
import com.renretix.gtmtracking.favorites.FavoritesDispatcher;
import com.renretix.handlers.GoogleAnalyticsHandler;
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler;
import com.renretix.handlers.gtmtracking.gtmhandlers.ProfileGTMHandler;
import com.renretix.listadapters.items.RestaurantMenuItem;
import com.renretix.models.enums.ProductClickedSection;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.Country;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.shopping.shop.MenuSection;
import com.renretix.models.utils.StringUtils;
import com.renretix.shopdetail.navigationsection.NavigationSection;
import com.renretix.shopdetail.tracking.ProductClickedEvent;
import com.renretix.tracking.TrackingManager;
import com.renretix.tracking.core.Events;
import com.renretix.utils.DoubleHelper;
import com.renretix.utils.LocaleUtil;

import java.util.List;

public class ShopDetailContextWrapper {
    private Context context;
    private ShopDetailTrackingHelper shopDetailTrackingHelper;
    private LocationDataRepository locationDataRepository;
    /**
     * Resolved through PeyaKoinJavaComponent when the wrapper is built, because field initializers
     * run before the constructor body, so that binding must be available by then; setCountryCode
     * writes to this one instance.
     */
    private FwfManagerInterface fwfManager = PeyaKoinJavaComponent.inject(FwfManagerInterface.class).getValue();


    public ShopDetailContextWrapper(Context context, ShopDetailTrackingHelper shopDetailTrackingHelper,
                                    LocationDataRepository locationDataRepository){
        this.context = context;
        this.shopDetailTrackingHelper = shopDetailTrackingHelper;
        this.locationDataRepository = locationDataRepository;
    }

    /**
     * Stores the country code as the feature-flag country attribute; it is reached only through
     * setCountry.
     */
    private void setCountryCode(String country){
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_COUNTRY.getValue(), country);
    }

    /**
     * The note_free_delivery format must take two placeholders in this order: the shop address,
     * then the cost as formatted by DoubleHelper. String.format here uses the default locale.
     */
    public String getDescriptionForNoteDeliveryFree(String shopAddress, double deliveryCost){
       return String.format(context.getResources().getString(R.string.note_free_delivery), shopAddress, DoubleHelper.getDoubleWithTwoDecimalsString(deliveryCost));
    }

    public void initializeGaTracker(Session session) {
        GoogleAnalyticsHandler.getInstance().initializeGaTracker(context, session);
    }

    /**
     * isOvalsFilter is a boxed Boolean and is passed on as given, null included.
     */
    public void menuSectionClicked(NavigationSection section, Boolean isOvalsFilter) {
        shopDetailTrackingHelper.menuSectionClick(section, isOvalsFilter);
    }

    public void menuSectionSearch() {
        shopDetailTrackingHelper.menuSectionSearch();
    }

    /**
     * Calls the static method on ShopDetailTrackingHelper, so the helper passed to the constructor
     * is not used here; productSearchSuccess does the same.
     */
    public void productSearchFailed( final String searchTerm, final int productPosition, final ProductClickedSection productSection,
                                            final MenuSection section, final Shop shop, final boolean isOrganicResult,
                                            final boolean isSearchSuggestion, final List<RestaurantMenuItem> itemsList) {
        ShopDetailTrackingHelper.productSearchFailed(searchTerm, productPosition, productSection, section, shop, isOrganicResult, isSearchSuggestion, itemsList);

    }

    public void productSearchSuccess(String keyword, ProductClickedSection clicked, MenuSection section, Shop shop, boolean isOrganicResult,
                                             boolean isSearchSuggestion, int resultSize, String resultType){
        ShopDetailTrackingHelper.productSearchSuccess(keyword, clicked, section, shop, isOrganicResult, isSearchSuggestion, resultSize, resultType);
    }

    /**
     * The locale is invalidated first, then the country code goes to the feature-flag manager. A
     * null country throws at getCode after the locale has already been reset.
     */
    public void setCountry(Country country){
        LocaleUtil.getInstance().invalidateCurrentLocale(context);
        setCountryCode(country.getCode());
    }

    /**
     * Forwards to ProfileGTMHandler with no exception handling, as tackProductChoiceOpened does.
     */
    public void tackProductChoiceFailed(Session session, Shop shop, MenuProduct product, String section, String searchedTerm) {
        ProfileGTMHandler.getInstance().productChoiceFailed(session, shop, product, section, searchedTerm);
    }

    public void tackProductChoiceOpened(Session session, Shop shop, MenuProduct product, String section, ProductClickedSection type, String searchedTerm) {
        ProfileGTMHandler.getInstance().productChoiceOpen(session, shop, product, section, type, searchedTerm);
    }

    /**
     * Any exception from the handler is printed and swallowed, so the caller carries on. The same
     * guard is used by trackMenuOnStart and by the section-list, paging and tab methods; the other
     * tracking methods let exceptions through.
     */
    public void trackCartClicked(Session session, Shop shop, ProductClickedSection section){
        try {
            CheckoutGtmHandler.getInstance().cartClicked(session, shop, section);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackFwfResult(FwfResult fwfResult){
        // The second argument is always an empty string for events sent from here.
        GenericEventsGTMHandler.getInstance().fwfEvent(fwfResult,  "");
    }

    public void trackMenuOnStart(Session currentSession, boolean isShopsScreen){
        try {
            // Both screen events fire only when the repository has a non-empty country code and
            // the caller is on the shops screen, and each names the screen by MenuFragment's
            // simple class name. The page-load event goes first, so if it throws, the Google
            // Analytics screen event is skipped.
            if (!StringUtils.isNullOrEmptyString(locationDataRepository.getCountryCode()) && isShopsScreen) {
                GenericEventsGTMHandler.getInstance().pageLoadEvent(currentSession, MenuFragment.class.getSimpleName(), context);
                GoogleAnalyticsHandler.getInstance().trackScreenName(context, currentSession, MenuFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackProductClicked(ProductClickedEvent productClickedEvent) {
        // Events without a product are dropped silently. Otherwise the category index is added as
        // a property to the product-clicked event from TrackingManager before the detailed call to
        // ProfileGTMHandler.
        if (productClickedEvent.getMenuProduct() != null) {
            TrackingManager.getEvent(Events.PRODUCT_CLICKED.getValue()).addProperty("productCategoryIndex", productClickedEvent.getCategoryIndex());
            ProfileGTMHandler.getInstance().productClicked(productClickedEvent.getMenuProduct(),
                    productClickedEvent.getClickedPosition(), productClickedEvent.getTextSearched(), productClickedEvent.getProductClickedSection(),
                    productClickedEvent.getShop(), productClickedEvent.getUpsellingItem(), productClickedEvent.isOrganic(),
                    productClickedEvent.isSuggestion(), productClickedEvent.getSectionHasPhoto(), productClickedEvent.getShelves(), productClickedEvent.getClickedLocation());
        }
    }

    public void trackProductSearchClicked(Session session, Shop shop){
        CheckoutGtmHandler.getInstance().productSearchClicked(session, shop);
    }

    public void trackSectionsListExpanded(Long shopId, String vendorType, String vendorName, int sectionIndex,
                                          int totalAvailableSections, int totalVisibleSections) {
        try {
            ProfileGTMHandler.getInstance().trackSectionsListExpanded(shopId, vendorType, vendorName, sectionIndex,
                    totalAvailableSections, totalVisibleSections);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackSectionsListShown(Long shopId, String vendorType, String vendorName, int sectionIndex,
                                       int totalVisibleSections) {
        try {
            ProfileGTMHandler.getInstance().trackSectionsListShown(shopId, vendorType, vendorName, sectionIndex, totalVisibleSections);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackShelvesLoaded(Session session, Shop shop, List<Object> shelvesList) {
        ProfileGTMHandler.getInstance().shelvesLoaded(session, shop, shelvesList);
    }

    /**
     * The paging values index, pageSize, offset and totalAvailableSections go through unchanged;
     * nothing here checks their range.
     */
    public void trackShopDetailsExpandedPaging(Session session, Shop shop, ProductClickedSection clickedOption,
                                               String clickItemTitle, int index, int pageSize, int offset,
                                               int totalAvailableSections) {
        try {
            ProfileGTMHandler.getInstance().trackShopDetailsExpandedPaging(session, shop, clickedOption, clickItemTitle,
                    index, pageSize, offset, totalAvailableSections);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackShopDetailsTabClicked(Long shopId, String selectedTab, String vendorName) {
        try {
            ProfileGTMHandler.getInstance().trackShopDetailsTabClicked(shopId, selectedTab, vendorName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackUpdateFavorite(long shopId, boolean isFavorite) {
        // A new FavoritesDispatcher is built with the context on each call, and the origin is
        // always "shop_details".
        new FavoritesDispatcher(context).clicked(shopId, isFavorite, "shop_details");
    }
}
