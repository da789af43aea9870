/*
 * Declares the location queries and tracking calls that the home screen code makes. The
 * implementation below answers them from an Android Context and from analytics handlers.
 */
package com.renretix.shoplist.wrappers;

import com.renretix.baseui.utils.view.BottomSheetUserActions;
import com.renretix.models.enums.MenuOptionClicked;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.models.Session;
import com.renretix.models.models.banner.BannerPromo;
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerModel;

public interface HomeViewContextWrapper {

    void analyticsGpsLocation();

    /**
     * This asks whether the device has a location provider turned on, which is a separate question
     * from locationIsEnabled, which asks whether the permission is granted.
     */
    boolean hasLocationProvider();

    boolean locationIsEnabled();

    void trackBannerItemClicked(BannerPromo itemPromo, Integer index);

    void trackBottomSheetLoaded(LauncherBannerModel banner, Integer posicionBanner, BottomSheetUserActions acceptAction, BottomSheetUserActions cancelAction);

    void trackFwfResult(FwfResult fwfResult);

    void trackHeaderLocationOpen(boolean enabledLocation);

    void trackMenuOptionClicked(MenuOptionClicked menuOptionClicked);

    void trackOpenHelpOption(Session session);
}
