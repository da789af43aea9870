/*
 * Receives shop list cell clicks from the RxBus as plain method calls. Item clicks pass the
 * clicked model, or a partner's id, with its cell position. The view-all clicks pass only where
 * the list was opened from, or the swimlane's title. It keeps no state and needs no order of
 * calls.
 */
package com.renretix.shoplist.ui.presenter.callbacks;

import androidx.annotation.Nullable;

import com.renretix.models.enums.OpenOrigin;
import com.renretix.models.models.banner.FeaturedProduct;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.models.models.orderstatus.OrderInProgress;
import com.renretix.models.models.shopping.RepeatOrderBasicInfo;
import com.renretix.models.tracking.TrackingSwimlane;

/**
 * Who hears the shop list's cell clicks that come over the RxBus (ShopListRxEventsManager):
 * cuisines, partners, featured and other products, orders in progress and repeat orders.
 */
public interface ShopListRxEventsCallback {

    void onCuisineViewAllClicked(OpenOrigin openOrigin);

    void onCuisineItemClicked(FoodCategoryViewModel category, int position, TrackingSwimlane trackingSwimlane);

    void onPartnerViewAllClicked(String swimlaneTitle, TrackingSwimlane trackingSwimlane);

    /**
     * Only here is the tracking swimlane marked nullable; the other swimlane parameters carry no
     * nullability annotation.
     */
    void onPartnerItemClicked(long partnerId, int position, @Nullable TrackingSwimlane trackingSwimlane);

    /**
     * The cell's position and the swimlane's own position come as two separate ints.
     */
    void onAnyProductClicked(FeaturedProduct featuredProduct, String origin, int position, int swimlanesPosition, String title, TrackingSwimlane swimlane);

    void onFeaturedProductClicked(FeaturedProduct featuredProduct, String section, int cellPosition, int swimlanePosition, String title, TrackingSwimlane swimlane);

    void onOrderInProgressClicked(OrderInProgress orderInProgress, int cellPosition);

    void onRepeatOrderClicked(RepeatOrderBasicInfo repeatOrderBasicInfo, int position);
}
