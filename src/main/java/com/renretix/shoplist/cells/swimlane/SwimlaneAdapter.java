/*
 * Supplies swimlane cards to a RecyclerView, using a single SwimlaneViewModelType, fixed at
 * construction, to choose the view holder class for the whole adapter. The constructor captures
 * the items, image helpers, display metrics, tracking data and flags. onCreateViewHolder reads
 * them to inflate and build the holder for that type, and onBindViewHolder passes each item, its
 * position and the tracking data to the holder's bindView. For CATEGORIES, holder creation also
 * reads currentPosition, which only onBindViewHolder updates, to decide when to create the
 * view-all card instead.
 */
package com.renretix.shoplist.cells.swimlane;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneExtraData;
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneViewHolder;
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.cuisines.CuisineItemViewHolder;
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.cuisines.CuisineViewAllItemViewHolder;
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproduct.FeatureProductItemViewHolder;
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproductshelves.FeatureProductShelvesItemViewHolder;
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.orderstatus.ProviderOrderInProgressViewHolder;
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.partners.LastPartnersViewHolder;
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.partners.PartnersViewHolder;
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.repeatorder.RepeatOrderPageViewHolder;
import com.renretix.models.enums.SwimlaneViewModelType;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.utils.ShopUtils;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class SwimlaneAdapter extends RecyclerView.Adapter<SwimlaneViewHolder> {

    private SwimlaneViewModelType type;
    private List items;
    private ImageUrlProvider imageUrlProvider;
    private ImageLoader imageLoader;
    private SwimlaneExtraData extraData;
    private DisplayMetrics displayMetrics;
    private ShopUtils shopUtils;
    private TrackingSwimlane trackingSwimlane;
    private ProviderOrderInProgressViewHolder providerOrderInProgressViewHolder;
    private boolean abTestRiderReview;
    private boolean newVerticalsReview;
    private String categorySelected;
    private boolean fwfFilterCombination;
    private boolean fwfShowAllCardInCategories = false;
    /**
     * Starts at -3, so canShowViewAllCard's check of currentPosition + 2 gives -1 before any bind
     * and cannot equal a list size; after a bind at position p, it matches a list of p + 2 items.
     */
    private int currentPosition = -3; // Loads the current position of the adapter
    private boolean courierOrderStatus;
    @Nullable
    private Function0<Unit> viewAllCategoriesClickCallback;

    public SwimlaneAdapter(List items,
                           ImageLoader imageLoader,
                           ImageUrlProvider imageUrlProvider,
                           DisplayMetrics displayMetrics,
                           ShopUtils shopUtils,
                           SwimlaneViewModelType type,
                           SwimlaneExtraData extraData,
                           TrackingSwimlane trackingSwimlane,
                           ProviderOrderInProgressViewHolder providerOrderInProgressViewHolder,
                           String categorySelected,
                           boolean fwfFilterCombination, boolean abTestRiderReview,
                           boolean newVerticalsReview, boolean courierOrderStatus,
                           boolean fwfShowAllCardInCategories,
                           @Nullable Function0<Unit> viewAllCategoriesClickCallback) {
        this.items = items;
        this.imageLoader = imageLoader;
        this.imageUrlProvider = imageUrlProvider;
        this.displayMetrics = displayMetrics;
        this.shopUtils = shopUtils;
        this.extraData = extraData;
        this.type = type;
        this.trackingSwimlane = trackingSwimlane;
        this.providerOrderInProgressViewHolder = providerOrderInProgressViewHolder;
        this.categorySelected = categorySelected;
        this.fwfFilterCombination = fwfFilterCombination;
        this.fwfShowAllCardInCategories = fwfShowAllCardInCategories;
        this.viewAllCategoriesClickCallback = viewAllCategoriesClickCallback;
        this.abTestRiderReview = abTestRiderReview;
        this.newVerticalsReview = newVerticalsReview;
        this.courierOrderStatus = courierOrderStatus;

    }

    @Override
    public int getItemCount() {
        // No null check: items must be set before the RecyclerView asks for the count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final SwimlaneViewHolder holder, int position) {
        // Recorded before binding so that the next CATEGORIES holder creation can compare it with
        // the list size.
        currentPosition = position;
        // The list has no element type, so the holder receives each item as a plain Object.
        holder.bindView(items.get(position), position, trackingSwimlane);
    }

    @NonNull
    @Override
    public SwimlaneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SwimlaneViewHolder swimlaneViewHolder = null;
        // Types without a case leave swimlaneViewHolder null, and that null is what gets returned.
        switch (type) {
            case PRODUCTS_SHELVES:
                final View shelvesItemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_product_shelves_item, parent, false);
                // The shelves and product holders receive items.size() once, at creation; a later
                // change to the list size reaches only holders created afterwards.
                swimlaneViewHolder = new FeatureProductShelvesItemViewHolder(shelvesItemview,
                        imageUrlProvider,
                        items.size(),
                        extraData.getCurrencySymbol(),
                        extraData.getCurrentVertical(),
                        extraData.getFeatureProductNewLayout());
                break;
            case PRODUCTS:
            // ANY_PRODUCT falls through into the PRODUCTS branch and gets the same layout and
            // holder.
            case ANY_PRODUCT:
                final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_product_item_v3, parent, false);
                swimlaneViewHolder = new FeatureProductItemViewHolder(itemView,
                        imageLoader,
                        imageUrlProvider,
                        displayMetrics,
                        items.size(),
                        extraData.getCurrencySymbol(),
                        extraData.getChannel());
                break;
            case PARTNERS:
                swimlaneViewHolder = PartnersViewHolder.from(parent, displayMetrics, items.size());
                break;
            case LAST_PARTNERS:
                final View itemSmallView = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_partner_swimlane_item, parent, false);
                swimlaneViewHolder = new LastPartnersViewHolder(itemSmallView, imageLoader, shopUtils);
                break;
            case CATEGORIES:
                // When the check passes, the view-all card takes the place of the cuisine card for
                // this view type; the early return skips the break and the shared return below.
                if (canShowViewAllCard()) {
                    return getCuisineAllCardViewHolder(parent);
                }
                final View categoryItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_cuisine_item, parent, false);
                swimlaneViewHolder = new CuisineItemViewHolder(categoryItemView, imageLoader, imageUrlProvider, displayMetrics,categorySelected,fwfFilterCombination);
                break;
            case REPEAT_ORDER:
                swimlaneViewHolder = new RepeatOrderPageViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.repeat_order_item
                                , parent, false), imageLoader, displayMetrics, shopUtils, items.size());
                break;
            case ORDER_STATUS:
                // Creation is delegated to the providerOrderInProgressViewHolder passed in, which
                // receives the whole items list and the three flags.
                swimlaneViewHolder = providerOrderInProgressViewHolder.getViewHolder(parent, displayMetrics, items, abTestRiderReview,newVerticalsReview, courierOrderStatus);
                break;
            default:
                break;
        }
        return swimlaneViewHolder;
    }

    @NotNull
    private SwimlaneViewHolder getCuisineAllCardViewHolder(@NonNull final ViewGroup parent) {
        return new CuisineViewAllItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_all_card_cuisine, parent, false), viewAllCategoriesClickCallback);
    }

    private boolean canShowViewAllCard() {
        // Example: with 5 items, once position 3 has been bound, 3 + 2 equals 5, so the next
        // CATEGORIES holder created is the view-all card. The result depends on the last position
        // bound, not on the position being created, and is false whenever the flag is off.
        return fwfShowAllCardInCategories && (currentPosition + 2) == items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item that moves to another position gets a
        // different id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type, so a holder is reused
        // only at the position it was created for; onCreateViewHolder ignores viewType, which is
        // why the view-all check relies on currentPosition instead.
        return position;
    }
}
