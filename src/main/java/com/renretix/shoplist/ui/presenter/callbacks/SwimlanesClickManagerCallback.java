package com.renretix.shoplist.ui.presenter.callbacks;

import androidx.annotation.Nullable;

import com.renretix.models.models.shopping.Shop;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.services.core.connection.ConnectionError;

/**
 * Who hears how a swimlane click ended (SwimlaneClickManager): the shop to open, with the product
 * or the position tapped, no shop, or an error.
 */
public interface SwimlanesClickManagerCallback {

    void proceedToRestaurantDetail(Shop restaurant, long userProductId);

    void proceedToRestaurantDetail(Shop shop, int position, @Nullable TrackingSwimlane swimlane);

    void onSwimlanesClickError(ErrorDialogConfiguration error, Retriable retriable);

    void onSwimlanesClickError(ConnectionError connectionError);

    void onSwimlanesClickEmptyResult();
}
