/*
 * Implements the home screen hooks by passing each call on to an analytics handler or to an
 * Android location or permission check. The Context given at construction is kept and used only by
 * the two location queries. The shop list dispatcher is fetched once, in the constructor, and
 * reused by the header-location and side-menu events. The other events go to singleton handlers
 * that are fetched again on each call, and both banner events are reported with the restaurant
 * vertical and the bottom-sheet origin.
 */
package com.renretix.shoplist.wrappers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.renretix.baseui.utils.view.BottomSheetUserActions;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.gtmtracking.shoplist.ShopListDispatcher;
import com.renretix.handlers.GoogleAnalyticsHandler;
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoGTMHandler;
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoTrackingEnum;
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler;
import com.renretix.location.LocationUtils;
import com.renretix.models.enums.MenuOptionClicked;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.models.Session;
import com.renretix.models.models.banner.BannerPromo;
import com.renretix.models.models.filter.shops.VerticalType;
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerModel;

import javax.inject.Inject;

public class HomeViewContextWrapperImpl implements HomeViewContextWrapper {

    /**
     * The origin label that both banner events send.
     */
    private static final String BOTTOM_SHEET = "bottom_sheet";
    /**
     * The screen name reported by the screen view that trackOpenHelpOption sends before its help
     * event.
     */
    private static final String ACTIVITY_NAME = "ChatActivity";

    private final ShopListDispatcher shopListDispatcher;

    private Context context;

    @Inject
    public HomeViewContextWrapperImpl(Context context) {
        // This is looked up through PeyaKoinJavaComponent instead of being a constructor argument,
        // so the factory only has to supply the Context.
        shopListDispatcher = PeyaKoinJavaComponent.get(ShopListDispatcher.class);
        this.context = context;
    }

    @Override
    public void analyticsGpsLocation() {
        GoogleAnalyticsHandler.getInstance().gpsLocation();
    }

    @Override
    public boolean hasLocationProvider() {
        // The utility reports "disabled", so the result is negated: true means a provider is
        // available.
        return !LocationUtils.hasLocationProviderDisabled(context);
    }

    @Override
    public boolean locationIsEnabled() {
        // Only fine-location permission is checked, so an app granted only coarse location gets
        // false here.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void trackBannerItemClicked(BannerPromo itemPromo, Integer index) {
        BannerPromoGTMHandler.getInstance().sendBannerItemClicked(itemPromo, BOTTOM_SHEET, index, VerticalType.RESTAURANT.name());
    }

    @Override
    public void trackBottomSheetLoaded(LauncherBannerModel banner,
                                       Integer posicionBanner,
                                       BottomSheetUserActions acceptAction,
                                       BottomSheetUserActions cancelAction) {
        // The first argument is passed as null, and the restaurant tracking value from
        // BannerPromoTrackingEnum goes alongside both user actions.
        BannerPromoGTMHandler.getInstance().sendEventBannersLoaded(null,
                banner, posicionBanner, BannerPromoTrackingEnum.VAR_RESTAURANT.getValue(), acceptAction, cancelAction, VerticalType.RESTAURANT.name(), BOTTOM_SHEET);
    }

    @Override
    public void trackFwfResult(FwfResult fwfResult) {
        GenericEventsGTMHandler.getInstance().fwfEvent(fwfResult, "");
    }

    @Override
    public void trackHeaderLocationOpen(boolean enabledLocation) {
        shopListDispatcher.headerLocationOpen(enabledLocation);
    }

    @Override
    public void trackMenuOptionClicked(MenuOptionClicked menuOptionClicked) {
        // The dispatcher receives the enum's getValue() result, not the enum itself.
        shopListDispatcher.sideMenuClicked(menuOptionClicked.getValue());
    }

    @Override
    public void trackOpenHelpOption(Session session) {
        // Two separate events are sent in this order: the screen view is logged first, then the
        // online-help open.
        GenericEventsGTMHandler.getInstance().screenView(session, ACTIVITY_NAME);
        GenericEventsGTMHandler.getInstance().openOnlineHelpFromNavigation();
    }
}
