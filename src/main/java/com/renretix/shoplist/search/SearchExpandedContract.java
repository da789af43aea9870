/*
 * View holds what the presenter can ask of the screen, and Presenter holds what the screen passes
 * on from user input and its lifecycle. On the screen side these are a loader, two error forms (a
 * retriable one and an error cell), recent search lists, result lists with a shop count and a
 * next-page flag, and navigation to a shop or its dialogs. On the presenter side, searches,
 * paging, refine options, favourites and the channel and payment id strings come in, and saved
 * state goes out through a SaveInstanceWrapper.
 */
package com.renretix.shoplist.search;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.models.models.db.RecentlySearchText;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.shopping.RefineOptions;
import com.renretix.models.models.shopping.Shop;
import com.renretix.presenters.base.Retriable;
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager;
import com.renretix.shoplist.wrappers.SaveInstanceWrapper;
import com.renretix.suggester.services.dtos.Suggestion;
import com.renretix.suggester.services.dtos.TrackingFlag;

import java.util.List;

/**
 * Contract between the expanded search screen and its presenter: the presenter searches the text,
 * a recent search or a suggestion, pages the results and refines them, and tells the screen which
 * of recent searches, results, zero results or an error to show.
 */
public interface SearchExpandedContract {

    interface View extends BaseView {

        void showError(Retriable retriable);

        void showErrorCell();

        void loadRecentSearches(List<RecentlySearchText> searchTexts, boolean isFromBackFallback);

        void updateRecentSearches(List<RecentlySearchText> searchTexts, boolean isFromBackFallback);

        void addTextWatcher(boolean isFromBackFallback);

        void showPagingCell();

        /**
         * items is a List<Object>, so rows of different types can share it; the shop total comes
         * separately in shopsCount.
         */
        void showResults(List<Object> items, int shopsCount, boolean hasNextPage, boolean isBackFallback);

        void updateRestaurantsList(List<Object> items, boolean hasNextPage, boolean backFallback);

        void updateSearchText(String query);

        void showZeroResults();

        void showLoader();

        void hideLoader();

        void showPreOrderDialog(Shop shop);

        void showPickUpPointDialog(Shop shop);

        void onDeliveryCostABReady(boolean isDeliveryCostAB);

        void hideFilter();

        void gotoShopDetail(Shop shop, boolean isPickupPoint, Long categoryId, String searchValue);
    }

    /**
     * Generic over the screen type, so PresenterContract can be tied to any BaseView.
     */
    interface Presenter<T extends BaseView> extends PresenterContract<T> {

        void initView(Vertical vertical);

        ShopFiltersManager getFiltersConfig();

        void deleteRecently(RecentlySearchText recentlySearchText);

        void onRefineApply(RefineOptions refineOptions);

        void pagingInvoked();

        void gotoRestaurantDetail(Long restaurantId, int position, String title, String galleryId);

        void onFinishPreOrderDialog(Shop shop);

        void search(String input);

        void searchRecently(RecentlySearchText item);

        void searchSuggestion(String query, String suggestion, int pos, List<Suggestion> suggestions);

        SaveInstanceWrapper onSaveInstance(SaveInstanceWrapper wrapper);

        void setCurrentChannel(String channelName);

        /**
         * Takes the channel ids as one String, the same single-string form
         * BaseFilterPreference.setChannelsIds stores.
         */
        void setChannelsIds(String fwfFiltersChannels);

        /**
         * Likewise one String, the form BaseFilterPreference.setOnlinePaymentMethodIds keeps.
         */
        void setOnlinePaymentMethodIds(String paymentString);

        void updateFavoriteByUser(long restaurantId, boolean currentIsFavorite);

        void trackAutocompleteAB();

        void updateRecentSearches(String text);

        void clearSearchText();

        void loadSuggestions(String text, List<Suggestion> suggestions, List<TrackingFlag> flags);
    }
}
