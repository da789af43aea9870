/*
 * Holds one mutable, serializable bag of run-wide state: boxed Boolean feature flags, FwfResult
 * flag results, four nested flag groups (groceries, courier, wallet, restaurants launcher), the
 * last SearchInfo, a shop-detail counter, a wallet balance and a few strings. Most members are
 * plain getters and setters; the Boolean flags each have a get and an is accessor that return the
 * same field. hasLauncherFlags() and hasFwfValues() work only because certain fields start as null
 * and become non-null once a value is stored. clear() rebuilds every instance field from a freshly
 * constructed CurrentState, so the field initializers are the single source of the reset values.
 */
package com.renretix.models.models.shopping;

import com.renretix.models.fwf.FwfResult;
import com.renretix.models.models.shopping.shop.SearchInfo;
import com.renretix.models.models.utils.FwfUtil;

import java.io.Serializable;

/**
 * The state of this run of the app, shared by every screen: the feature flags resolved for the
 * user (a Boolean where only on/off matters, the FwfResult where the variation is read), the last
 * shop list search and a few choices the screens hand each other. clear() forgets the flags and
 * choices on logout, so they are resolved again.
 */
public class CurrentState implements Serializable {

    /** The groceries flags. */
    public static class GroceriesFlags implements Serializable {
        /**
         * These four Boolean flags start false, so they read as off until a setter stores the
         * resolved value. They are separate from the top-level fields with similar names
         * (fwfWebpay, fwfWebpayOneClick, fwfShopDetailSortingMenu), so writing one never changes
         * the other.
         */
        private Boolean fwfSpreedly = false;
        private Boolean fwfWebPay = false;
        private Boolean fwfWebPayOneClick = false;
        private Boolean fwfAndShopDetailSortingMenu = false;
        /**
         * The FwfUtil flags have no initializer and stay null until set, so callers must
         * null-check them. flagLauncherHideVerticalsBottomSheet is a different field, and a
         * different type, from the top-level Boolean fwfLauncherHideVerticalsBottomSheet.
         */
        private FwfUtil flagFPNewVertical;
        private FwfUtil flagPaymentMethodInfoCard;
        private FwfUtil flagLauncherHideVerticalsBottomSheet;
        private FwfUtil flagNewGroseriesLayout;

        /**
         * get and is return the same field; both return a boxed Boolean, so a null stored through
         * the setter comes back as null, and unboxing it in an if would throw
         * NullPointerException.
         */
        public Boolean getFwfSpreedly() {
            return fwfSpreedly;
        }

        public Boolean isFwfSpreedly() {
            return fwfSpreedly;
        }

        /**
         * Accepts null; a null here survives until the next set or until clear() replaces the
         * whole group with a new one holding false.
         */
        public void setFwfSpreedly(Boolean fwfSpreedly) {
            this.fwfSpreedly = fwfSpreedly;
        }

        public Boolean getFwfWebPay() {
            return fwfWebPay;
        }

        public Boolean isFwfWebPay() {
            return fwfWebPay;
        }

        public void setFwfWebPay(Boolean fwfWebPay) {
            this.fwfWebPay = fwfWebPay;
        }

        public Boolean getFwfWebPayOneClick() {
            return fwfWebPayOneClick;
        }

        public Boolean isFwfWebPayOneClick() {
            return fwfWebPayOneClick;
        }

        public void setFwfWebPayOneClick(Boolean fwfWebPayOneClick) {
            this.fwfWebPayOneClick = fwfWebPayOneClick;
        }

        /**
         * A Boolean on/off copy kept only in this group; the top-level fwfShopDetailSortingMenu is
         * an FwfResult and is what hasFwfValues() checks, not this one.
         */
        public Boolean getFwfAndShopDetailSortingMenu() {
            return fwfAndShopDetailSortingMenu;
        }

        public Boolean isFwfAndShopDetailSortingMenu() {
            return fwfAndShopDetailSortingMenu;
        }

        public void setFwfAndShopDetailSortingMenu(Boolean fwfAndShopDetailSortingMenu) {
            this.fwfAndShopDetailSortingMenu = fwfAndShopDetailSortingMenu;
        }

        /**
         * Returns null until setFlagFPNewVertical runs; after CurrentState.clear() the group
         * object itself is replaced, so this value is gone along with it.
         */
        public FwfUtil getFlagFPNewVertical() {
            return flagFPNewVertical;
        }

        public void setFlagFPNewVertical(FwfUtil flagFPNewVertical) {
            this.flagFPNewVertical = flagFPNewVertical;
        }

        public FwfUtil getFlagPaymentMethodInfoCard() {
            return flagPaymentMethodInfoCard;
        }

        public void setFlagPaymentMethodInfoCard(FwfUtil flagPaymentMethodInfoCard) {
            this.flagPaymentMethodInfoCard = flagPaymentMethodInfoCard;
        }

        public FwfUtil getFlagLauncherHideVerticalsBottomSheet() {
            return flagLauncherHideVerticalsBottomSheet;
        }

        public void setFlagLauncherHideVerticalsBottomSheet(FwfUtil flagLauncherHideVerticalsBottomSheet) {
            this.flagLauncherHideVerticalsBottomSheet = flagLauncherHideVerticalsBottomSheet;
        }

        public FwfUtil getFlagNewGroseriesLayout() {
            return flagNewGroseriesLayout;
        }

        public void setFlagNewGroseriesLayout(FwfUtil flagNewGroseriesLayout) {
            this.flagNewGroseriesLayout = flagNewGroseriesLayout;
        }
    }

    /** The courier (send anything) flags. */
    public static class CourierFlags implements Serializable {
        /**
         * These start false and live only in the courier group; the top-level
         * fwfCourierOrderStatus and fwfCourierRepeatOrder are distinct fields with their own
         * values.
         */
        private Boolean fwfCourierMain = false;
        private Boolean fwfCourierOrderStatus = false;
        private Boolean fwfCourierRepeatOrder = false;

        /**
         * Reads the group's field, not the top-level fwfCourierMain-like flags of CurrentState;
         * there is no top-level fwfCourierMain at all.
         */
        public Boolean getFwfCourierMain() {
            return fwfCourierMain;
        }

        public Boolean isFwfCourierMain() {
            return fwfCourierMain;
        }

        public void setFwfCourierMain(Boolean fwfCourierMain) {
            this.fwfCourierMain = fwfCourierMain;
        }

        public Boolean getFwfCourierOrderStatus() {
            return fwfCourierOrderStatus;
        }

        public Boolean isFwfCourierOrderStatus() {
            return fwfCourierOrderStatus;
        }

        public void setFwfCourierOrderStatus(Boolean fwfCourierOrderStatus) {
            this.fwfCourierOrderStatus = fwfCourierOrderStatus;
        }

        public Boolean getFwfCourierRepeatOrder() {
            return fwfCourierRepeatOrder;
        }

        public Boolean isFwfCourierRepeatOrder() {
            return fwfCourierRepeatOrder;
        }

        public void setFwfCourierRepeatOrder(Boolean fwfCourierRepeatOrder) {
            this.fwfCourierRepeatOrder = fwfCourierRepeatOrder;
        }
    }

    /** The wallet flags. */
    public static class WalletFwfFlags implements Serializable {
        /**
         * Both start false; the top-level fwfWallet of CurrentState is a separate field, so code
         * that sets one and reads the other sees the default.
         */
        private Boolean fwfWallet = false;
        private Boolean fwfWalletTopUp = false;

        /**
         * Null only if a caller stored null; the initializer gives false.
         */
        public Boolean getFwfWallet() {
            return fwfWallet;
        }

        public Boolean isFwfWallet() {
            return fwfWallet;
        }

        public void setFwfWallet(Boolean fwfWallet) {
            this.fwfWallet = fwfWallet;
        }

        public Boolean getFwfWalletTopUp() {
            return fwfWalletTopUp;
        }

        public Boolean isFwfWalletTopUp() {
            return fwfWalletTopUp;
        }

        public void setFwfWalletTopUp(Boolean fwfWalletTopUp) {
            this.fwfWalletTopUp = fwfWalletTopUp;
        }
    }

    /** The restaurants launcher flags. */
    public static class RestaurantsLauncherFlags implements Serializable {
        /**
         * Both start false and are reset to false when clear() installs a new group.
         */
        private Boolean fwfLauncherBandolierShops = false;
        private Boolean fwfLauncherPlaceOrdered = false;

        public Boolean getFwfLauncherBandolierShops() {
            return fwfLauncherBandolierShops;
        }

        public Boolean isFwfLauncherBandolierShops() {
            return fwfLauncherBandolierShops;
        }

        public void setFwfLauncherBandolierShops(Boolean fwfLauncherBandolierShops) {
            this.fwfLauncherBandolierShops = fwfLauncherBandolierShops;
        }

        public Boolean getFwfLauncherPlaceOrdered() {
            return fwfLauncherPlaceOrdered;
        }

        public Boolean isFwfLauncherPlaceOrdered() {
            return fwfLauncherPlaceOrdered;
        }

        public void setFwfLauncherPlaceOrdered(Boolean fwfLauncherPlaceOrdered) {
            this.fwfLauncherPlaceOrdered = fwfLauncherPlaceOrdered;
        }
    }

    /**
     * Top-level Boolean flags with an initializer start false, so a screen reading one before the
     * flags are resolved treats the feature as off rather than failing.
     */
    private Boolean changeFavorites = false;
    private Boolean flagLauncherFeatureProduct = false;
    private Boolean flagRegisterPartner = false;
    private Boolean flagRestaurantsFeatureProduct = false;
    /**
     * These two have no initializer, unlike the rest, so null means not yet resolved;
     * hasLauncherFlags() relies on that and would stop working if they were given a default.
     */
    private Boolean ftwFlagLauncherSearchBar;
    private Boolean ftwFlagLauncherTooltip;
    /**
     * From here on each flag starts false and keeps its last stored value until clear() restores
     * false.
     */
    private Boolean fwfAbAndNewNewsFeedIcon = false;
    private Boolean fwfAbAndOthersNewsFeedBannerService = false;
    private Boolean fwfAbBannerLauncherAnd = false;
    private Boolean fwfAbRestCuisineComponent = false;
    private Boolean fwfAndShopDetailsPricePs = false;
    private Boolean fwfAndroidLauncherCourierTooltip = false;
    private Boolean fwfAndroidLauncherJoker = false;
    private Boolean fwfAndroidRaf = false;
    private Boolean fwfBannerShopList = false;
    /**
     * Same name as a field in CourierFlags but a separate value; getFwfCourierOrderStatus() on
     * CurrentState reads only this one.
     */
    private Boolean fwfCourierOrderStatus = false;
    private Boolean fwfCourierRepeatOrder = false;
    private Boolean fwfCourierRollout = false;
    private Boolean fwfDeliverByTag = false;
    private Boolean fwfDisableSubscriptionPlus = false;
    private Boolean fwfEmailValidation = false;
    private Boolean fwfFeatureProductNewLayout = false;
    private Boolean fwfFilterCombination = false;
    private Boolean fwfJoker = false;
    private Boolean fwfLastAddressSearch = false;
    private Boolean fwfLauncherFeaturedProduct = false;
    /**
     * Boolean here, while GroceriesFlags keeps an FwfUtil under a similar name; they are set and
     * read independently.
     */
    private Boolean fwfLauncherHideVerticalsBottomSheet = false;
    /**
     * Starts false, so unlike ftwFlagLauncherSearchBar it can never signal "not resolved";
     * hasLauncherFlags() does not look at it.
     */
    private Boolean fwfLauncherSearchBar = false;
    /**
     * Same as the search bar flag: defaults to false and is not read by hasLauncherFlags(), which
     * uses ftwFlagLauncherTooltip instead.
     */
    private Boolean fwfLauncherTooltip = false;
    private Boolean fwfNewVerticalsReview = false;
    private Boolean fwfNewsFeed = false;
    private Boolean fwfNewsfeedBannerService = false;
    private Boolean fwfOnTimeOrFree = false;
    private Boolean fwfOrderStatus = false;
    private Boolean fwfOrderStatusDelayMessage = false;
    private Boolean fwfOrderStatusDeliveryBy = false;
    private Boolean fwfOrderStatusRiderReview = false;
    private Boolean fwfPlusSideMenu = false;
    private Boolean fwfPlusSubscriptionDisabled = false;
    /**
     * Spelled differently from fwfPriceSubsidizedProduct below; they are two separate fields, each
     * with its own accessors.
     */
    private Boolean fwfPriceSubsizedProduct = false;
    private Boolean fwfProductListEnable = false;
    private Boolean fwfProductListFlag = false;
    private Boolean fwfReBrandPlus = false;
    private Boolean fwfRegisterNewPartner = false;
    private Boolean fwfRemoveRegister = false;
    private Boolean fwfRestaurantFeaturedProduct = false;
    private Boolean fwfSearchedByLastAddressUsed = false;
    private Boolean fwfShopListBanner = false;
    private Boolean fwfShopListBottomSheet = false;
    private Boolean fwfShopListNewsFeed = false;
    private Boolean fwfShoplistOrderStatus = false;
    private Boolean fwfShowAppRatingPrompt = false;
    private Boolean fwfShowLauncherBanner = false;
    private Boolean fwfShowNewNewsFeedIcon = false;
    private Boolean fwfShowPickupFlag = false;
    private Boolean fwfShowWalkthrough = false;
    private Boolean fwfSideMenuPlus = false;
    private Boolean fwfVoucher = false;
    /**
     * Independent of walletFwfFlags.fwfWallet; both default false.
     */
    private Boolean fwfWallet = false;
    /**
     * Independent of groceriesFlags.fwfWebPay, which differs only in capitalisation.
     */
    private Boolean fwfWebpay = false;
    private Boolean fwfWebpayOneClick = false;
    private Boolean fwfCartVoucher = false;
    private Boolean fwfPhoneValidationCheckout = false;
    private Boolean fwfPhoneValidationMyAccount = false;
    /**
     * The second of the two subsidised-price fields; setting fwfPriceSubsizedProduct does not
     * touch this one.
     */
    private Boolean fwfPriceSubsidizedProduct = false;
    private Boolean newHomeExperiment = false;
    private Boolean orderStatusUserOrders = false;
    /**
     * FwfResult fields have no initializer and stay null until a result is stored, so any reader
     * must null-check before using a variation.
     */
    private FwfResult fwfAbTestFeedbackButton;
    private FwfResult fwfBestRatings;
    private FwfResult fwfFilterHelp;
    private FwfResult fwfLastShop;
    private FwfResult fwfLauncherButtonGotoRestaurant;
    private FwfResult fwfPersuasionMessage;
    private FwfResult fwfPersuasionMessageAbTest;
    /**
     * One of the three fields hasFwfValues() tests for non-null.
     */
    private FwfResult fwfPickupPoint;
    private FwfResult fwfRepeatProduct;
    /**
     * Another hasFwfValues() marker: storing any result here makes that method true.
     */
    private FwfResult fwfShippingfee;
    private FwfResult fwfShopDetailButtonOptions;
    /**
     * The third hasFwfValues() marker; it is an FwfResult, unlike the Boolean of the same idea
     * inside GroceriesFlags.
     */
    private FwfResult fwfShopDetailSortingMenu;
    private FwfResult fwfSuggestedSearchExcluded;
    private FwfResult fwfSwimlaneFavorite;
    /**
     * Each group is created with its owner, so its getter is non-null unless a caller stores null.
     * Java serialization of the whole state succeeds only if the FwfResult, FwfUtil and SearchInfo
     * values held are serializable or null.
     */
    private GroceriesFlags groceriesFlags = new GroceriesFlags();
    private CourierFlags courierFlags = new CourierFlags();
    private WalletFwfFlags walletFwfFlags = new WalletFwfFlags();
    private RestaurantsLauncherFlags restaurantsLauncherFlags = new RestaurantsLauncherFlags();
    /**
     * Null until a search is stored; clear() puts it back to null.
     */
    private SearchInfo searchInfo;
    /**
     * Starts as an empty string, not null, so callers can compare or append without a null check;
     * clear() restores the empty string.
     */
    private String requestOrigin = "";
    /**
     * Null until set, and null again after clear().
     */
    private String emailValidationResult;
    /**
     * An int, so it starts at 0 and clear() returns it to 0.
     */
    private int resolveFwfResponse;
    /**
     * Counts shop detail loads; starts at 0 and is only changed by the setter,
     * addQuantityShopDetailLoaded() and clear().
     */
    private int quantityShopDetailLoaded;
    /**
     * Null means no balance was stored, which hasWalletBalance() treats the same as zero.
     */
    private Double walletBalance;

    /**
     * get and is give the same boxed value; it is false unless a caller stored another value,
     * including null.
     */
    public Boolean getChangeFavorites() {
        return changeFavorites;
    }

    public Boolean isChangeFavorites() {
        return changeFavorites;
    }

    public void setChangeFavorites(Boolean changeFavorites) {
        this.changeFavorites = changeFavorites;
    }

    public Boolean getFlagLauncherFeatureProduct() {
        return flagLauncherFeatureProduct;
    }

    public Boolean isFlagLauncherFeatureProduct() {
        return flagLauncherFeatureProduct;
    }

    public void setFlagLauncherFeatureProduct(Boolean flagLauncherFeatureProduct) {
        this.flagLauncherFeatureProduct = flagLauncherFeatureProduct;
    }

    public Boolean getFlagRegisterPartner() {
        return flagRegisterPartner;
    }

    public Boolean isFlagRegisterPartner() {
        return flagRegisterPartner;
    }

    public void setFlagRegisterPartner(Boolean flagRegisterPartner) {
        this.flagRegisterPartner = flagRegisterPartner;
    }

    public Boolean getFlagRestaurantsFeatureProduct() {
        return flagRestaurantsFeatureProduct;
    }

    public Boolean isFlagRestaurantsFeatureProduct() {
        return flagRestaurantsFeatureProduct;
    }

    public void setFlagRestaurantsFeatureProduct(Boolean flagRestaurantsFeatureProduct) {
        this.flagRestaurantsFeatureProduct = flagRestaurantsFeatureProduct;
    }

    /**
     * Returns null until the launcher flags are resolved; check hasLauncherFlags() or null-check
     * before unboxing, or an if on this value throws NullPointerException.
     */
    public Boolean getFtwFlagLauncherSearchBar() {
        return ftwFlagLauncherSearchBar;
    }

    public Boolean isFtwFlagLauncherSearchBar() {
        return ftwFlagLauncherSearchBar;
    }

    /**
     * Storing null here turns hasLauncherFlags() back to false, even if the tooltip flag is set.
     */
    public void setFtwFlagLauncherSearchBar(Boolean ftwFlagLauncherSearchBar) {
        this.ftwFlagLauncherSearchBar = ftwFlagLauncherSearchBar;
    }

    /**
     * Like the search bar getter, null before resolution; both must be non-null for
     * hasLauncherFlags() to return true.
     */
    public Boolean getFtwFlagLauncherTooltip() {
        return ftwFlagLauncherTooltip;
    }

    public Boolean isFtwFlagLauncherTooltip() {
        return ftwFlagLauncherTooltip;
    }

    /**
     * Any non-null value, true or false, counts as resolved for hasLauncherFlags().
     */
    public void setFtwFlagLauncherTooltip(Boolean ftwFlagLauncherTooltip) {
        this.ftwFlagLauncherTooltip = ftwFlagLauncherTooltip;
    }

    public Boolean getFwfAbAndNewNewsFeedIcon() {
        return fwfAbAndNewNewsFeedIcon;
    }

    public Boolean isFwfAbAndNewNewsFeedIcon() {
        return fwfAbAndNewNewsFeedIcon;
    }

    public void setFwfAbAndNewNewsFeedIcon(Boolean fwfAbAndNewNewsFeedIcon) {
        this.fwfAbAndNewNewsFeedIcon = fwfAbAndNewNewsFeedIcon;
    }

    public Boolean getFwfAbAndOthersNewsFeedBannerService() {
        return fwfAbAndOthersNewsFeedBannerService;
    }

    public Boolean isFwfAbAndOthersNewsFeedBannerService() {
        return fwfAbAndOthersNewsFeedBannerService;
    }

    public void setFwfAbAndOthersNewsFeedBannerService(Boolean fwfAbAndOthersNewsFeedBannerService) {
        this.fwfAbAndOthersNewsFeedBannerService = fwfAbAndOthersNewsFeedBannerService;
    }

    public Boolean getFwfAbBannerLauncherAnd() {
        return fwfAbBannerLauncherAnd;
    }

    public Boolean isFwfAbBannerLauncherAnd() {
        return fwfAbBannerLauncherAnd;
    }

    public void setFwfAbBannerLauncherAnd(Boolean fwfAbBannerLauncherAnd) {
        this.fwfAbBannerLauncherAnd = fwfAbBannerLauncherAnd;
    }

    public Boolean getFwfAbRestCuisineComponent() {
        return fwfAbRestCuisineComponent;
    }

    public Boolean isFwfAbRestCuisineComponent() {
        return fwfAbRestCuisineComponent;
    }

    public void setFwfAbRestCuisineComponent(Boolean fwfAbRestCuisineComponent) {
        this.fwfAbRestCuisineComponent = fwfAbRestCuisineComponent;
    }

    public Boolean getFwfAndShopDetailsPricePs() {
        return fwfAndShopDetailsPricePs;
    }

    public Boolean isFwfAndShopDetailsPricePs() {
        return fwfAndShopDetailsPricePs;
    }

    public void setFwfAndShopDetailsPricePs(Boolean fwfAndShopDetailsPricePs) {
        this.fwfAndShopDetailsPricePs = fwfAndShopDetailsPricePs;
    }

    public Boolean getFwfAndroidLauncherCourierTooltip() {
        return fwfAndroidLauncherCourierTooltip;
    }

    public Boolean isFwfAndroidLauncherCourierTooltip() {
        return fwfAndroidLauncherCourierTooltip;
    }

    public void setFwfAndroidLauncherCourierTooltip(Boolean fwfAndroidLauncherCourierTooltip) {
        this.fwfAndroidLauncherCourierTooltip = fwfAndroidLauncherCourierTooltip;
    }

    public Boolean getFwfAndroidLauncherJoker() {
        return fwfAndroidLauncherJoker;
    }

    public Boolean isFwfAndroidLauncherJoker() {
        return fwfAndroidLauncherJoker;
    }

    public void setFwfAndroidLauncherJoker(Boolean fwfAndroidLauncherJoker) {
        this.fwfAndroidLauncherJoker = fwfAndroidLauncherJoker;
    }

    public Boolean getFwfAndroidRaf() {
        return fwfAndroidRaf;
    }

    public Boolean isFwfAndroidRaf() {
        return fwfAndroidRaf;
    }

    public void setFwfAndroidRaf(Boolean fwfAndroidRaf) {
        this.fwfAndroidRaf = fwfAndroidRaf;
    }

    public Boolean getFwfBannerShopList() {
        return fwfBannerShopList;
    }

    public Boolean isFwfBannerShopList() {
        return fwfBannerShopList;
    }

    public void setFwfBannerShopList(Boolean fwfBannerShopList) {
        this.fwfBannerShopList = fwfBannerShopList;
    }

    /**
     * Reads the top-level flag only; courierFlags.getFwfCourierOrderStatus() is a separate value.
     */
    public Boolean getFwfCourierOrderStatus() {
        return fwfCourierOrderStatus;
    }

    public Boolean isFwfCourierOrderStatus() {
        return fwfCourierOrderStatus;
    }

    public void setFwfCourierOrderStatus(Boolean fwfCourierOrderStatus) {
        this.fwfCourierOrderStatus = fwfCourierOrderStatus;
    }

    public Boolean getFwfCourierRepeatOrder() {
        return fwfCourierRepeatOrder;
    }

    public Boolean isFwfCourierRepeatOrder() {
        return fwfCourierRepeatOrder;
    }

    public void setFwfCourierRepeatOrder(Boolean fwfCourierRepeatOrder) {
        this.fwfCourierRepeatOrder = fwfCourierRepeatOrder;
    }

    public Boolean getFwfCourierRollout() {
        return fwfCourierRollout;
    }

    public Boolean isFwfCourierRollout() {
        return fwfCourierRollout;
    }

    public void setFwfCourierRollout(Boolean fwfCourierRollout) {
        this.fwfCourierRollout = fwfCourierRollout;
    }

    public Boolean getFwfDeliverByTag() {
        return fwfDeliverByTag;
    }

    public Boolean isFwfDeliverByTag() {
        return fwfDeliverByTag;
    }

    public void setFwfDeliverByTag(Boolean fwfDeliverByTag) {
        this.fwfDeliverByTag = fwfDeliverByTag;
    }

    public Boolean getFwfDisableSubscriptionPlus() {
        return fwfDisableSubscriptionPlus;
    }

    public Boolean isFwfDisableSubscriptionPlus() {
        return fwfDisableSubscriptionPlus;
    }

    public void setFwfDisableSubscriptionPlus(Boolean fwfDisableSubscriptionPlus) {
        this.fwfDisableSubscriptionPlus = fwfDisableSubscriptionPlus;
    }

    public Boolean getFwfEmailValidation() {
        return fwfEmailValidation;
    }

    public Boolean isFwfEmailValidation() {
        return fwfEmailValidation;
    }

    public void setFwfEmailValidation(Boolean fwfEmailValidation) {
        this.fwfEmailValidation = fwfEmailValidation;
    }

    public Boolean getFwfFeatureProductNewLayout() {
        return fwfFeatureProductNewLayout;
    }

    public Boolean isFwfFeatureProductNewLayout() {
        return fwfFeatureProductNewLayout;
    }

    public void setFwfFeatureProductNewLayout(Boolean fwfFeatureProductNewLayout) {
        this.fwfFeatureProductNewLayout = fwfFeatureProductNewLayout;
    }

    public Boolean getFwfFilterCombination() {
        return fwfFilterCombination;
    }

    public Boolean isFwfFilterCombination() {
        return fwfFilterCombination;
    }

    public void setFwfFilterCombination(Boolean fwfFilterCombination) {
        this.fwfFilterCombination = fwfFilterCombination;
    }

    public Boolean getFwfJoker() {
        return fwfJoker;
    }

    public Boolean isFwfJoker() {
        return fwfJoker;
    }

    public void setFwfJoker(Boolean fwfJoker) {
        this.fwfJoker = fwfJoker;
    }

    public Boolean getFwfLastAddressSearch() {
        return fwfLastAddressSearch;
    }

    public Boolean isFwfLastAddressSearch() {
        return fwfLastAddressSearch;
    }

    public void setFwfLastAddressSearch(Boolean fwfLastAddressSearch) {
        this.fwfLastAddressSearch = fwfLastAddressSearch;
    }

    public Boolean getFwfLauncherFeaturedProduct() {
        return fwfLauncherFeaturedProduct;
    }

    public Boolean isFwfLauncherFeaturedProduct() {
        return fwfLauncherFeaturedProduct;
    }

    public void setFwfLauncherFeaturedProduct(Boolean fwfLauncherFeaturedProduct) {
        this.fwfLauncherFeaturedProduct = fwfLauncherFeaturedProduct;
    }

    /**
     * Top-level Boolean variant; the groceries group holds an FwfUtil for a similar purpose that
     * this getter does not read.
     */
    public Boolean getFwfLauncherHideVerticalsBottomSheet() {
        return fwfLauncherHideVerticalsBottomSheet;
    }

    public Boolean isFwfLauncherHideVerticalsBottomSheet() {
        return fwfLauncherHideVerticalsBottomSheet;
    }

    public void setFwfLauncherHideVerticalsBottomSheet(Boolean fwfLauncherHideVerticalsBottomSheet) {
        this.fwfLauncherHideVerticalsBottomSheet = fwfLauncherHideVerticalsBottomSheet;
    }

    /**
     * Starts false, so it gives no sign of whether resolution has happened; the ftw accessors do.
     */
    public Boolean getFwfLauncherSearchBar() {
        return fwfLauncherSearchBar;
    }

    public Boolean isFwfLauncherSearchBar() {
        return fwfLauncherSearchBar;
    }

    public void setFwfLauncherSearchBar(Boolean fwfLauncherSearchBar) {
        this.fwfLauncherSearchBar = fwfLauncherSearchBar;
    }

    /**
     * Defaults to false; hasLauncherFlags() reads ftwFlagLauncherTooltip, not this field.
     */
    public Boolean getFwfLauncherTooltip() {
        return fwfLauncherTooltip;
    }

    public Boolean isFwfLauncherTooltip() {
        return fwfLauncherTooltip;
    }

    public void setFwfLauncherTooltip(Boolean fwfLauncherTooltip) {
        this.fwfLauncherTooltip = fwfLauncherTooltip;
    }

    public Boolean getFwfNewVerticalsReview() {
        return fwfNewVerticalsReview;
    }

    public Boolean isFwfNewVerticalsReview() {
        return fwfNewVerticalsReview;
    }

    public void setFwfNewVerticalsReview(Boolean fwfNewVerticalsReview) {
        this.fwfNewVerticalsReview = fwfNewVerticalsReview;
    }

    public Boolean getFwfNewsFeed() {
        return fwfNewsFeed;
    }

    public Boolean isFwfNewsFeed() {
        return fwfNewsFeed;
    }

    public void setFwfNewsFeed(Boolean fwfNewsFeed) {
        this.fwfNewsFeed = fwfNewsFeed;
    }

    public Boolean getFwfNewsfeedBannerService() {
        return fwfNewsfeedBannerService;
    }

    public Boolean isFwfNewsfeedBannerService() {
        return fwfNewsfeedBannerService;
    }

    public void setFwfNewsfeedBannerService(Boolean fwfNewsfeedBannerService) {
        this.fwfNewsfeedBannerService = fwfNewsfeedBannerService;
    }

    public Boolean getFwfOnTimeOrFree() {
        return fwfOnTimeOrFree;
    }

    public Boolean isFwfOnTimeOrFree() {
        return fwfOnTimeOrFree;
    }

    public void setFwfOnTimeOrFree(Boolean fwfOnTimeOrFree) {
        this.fwfOnTimeOrFree = fwfOnTimeOrFree;
    }

    public Boolean getFwfOrderStatus() {
        return fwfOrderStatus;
    }

    public Boolean isFwfOrderStatus() {
        return fwfOrderStatus;
    }

    public void setFwfOrderStatus(Boolean fwfOrderStatus) {
        this.fwfOrderStatus = fwfOrderStatus;
    }

    public Boolean getFwfOrderStatusDelayMessage() {
        return fwfOrderStatusDelayMessage;
    }

    public Boolean isFwfOrderStatusDelayMessage() {
        return fwfOrderStatusDelayMessage;
    }

    public void setFwfOrderStatusDelayMessage(Boolean fwfOrderStatusDelayMessage) {
        this.fwfOrderStatusDelayMessage = fwfOrderStatusDelayMessage;
    }

    public Boolean getFwfOrderStatusDeliveryBy() {
        return fwfOrderStatusDeliveryBy;
    }

    public Boolean isFwfOrderStatusDeliveryBy() {
        return fwfOrderStatusDeliveryBy;
    }

    public void setFwfOrderStatusDeliveryBy(Boolean fwfOrderStatusDeliveryBy) {
        this.fwfOrderStatusDeliveryBy = fwfOrderStatusDeliveryBy;
    }

    public Boolean getFwfOrderStatusRiderReview() {
        return fwfOrderStatusRiderReview;
    }

    public Boolean isFwfOrderStatusRiderReview() {
        return fwfOrderStatusRiderReview;
    }

    public void setFwfOrderStatusRiderReview(Boolean fwfOrderStatusRiderReview) {
        this.fwfOrderStatusRiderReview = fwfOrderStatusRiderReview;
    }

    public Boolean getFwfPlusSideMenu() {
        return fwfPlusSideMenu;
    }

    public Boolean isFwfPlusSideMenu() {
        return fwfPlusSideMenu;
    }

    public void setFwfPlusSideMenu(Boolean fwfPlusSideMenu) {
        this.fwfPlusSideMenu = fwfPlusSideMenu;
    }

    public Boolean getFwfPlusSubscriptionDisabled() {
        return fwfPlusSubscriptionDisabled;
    }

    public Boolean isFwfPlusSubscriptionDisabled() {
        return fwfPlusSubscriptionDisabled;
    }

    public void setFwfPlusSubscriptionDisabled(Boolean fwfPlusSubscriptionDisabled) {
        this.fwfPlusSubscriptionDisabled = fwfPlusSubscriptionDisabled;
    }

    /**
     * Reads fwfPriceSubsizedProduct; getFwfPriceSubsidizedProduct() further down reads a different
     * field.
     */
    public Boolean getFwfPriceSubsizedProduct() {
        return fwfPriceSubsizedProduct;
    }

    public Boolean isFwfPriceSubsizedProduct() {
        return fwfPriceSubsizedProduct;
    }

    public void setFwfPriceSubsizedProduct(Boolean fwfPriceSubsizedProduct) {
        this.fwfPriceSubsizedProduct = fwfPriceSubsizedProduct;
    }

    public Boolean getFwfProductListEnable() {
        return fwfProductListEnable;
    }

    public Boolean isFwfProductListEnable() {
        return fwfProductListEnable;
    }

    public void setFwfProductListEnable(Boolean fwfProductListEnable) {
        this.fwfProductListEnable = fwfProductListEnable;
    }

    public Boolean getFwfProductListFlag() {
        return fwfProductListFlag;
    }

    public Boolean isFwfProductListFlag() {
        return fwfProductListFlag;
    }

    public void setFwfProductListFlag(Boolean fwfProductListFlag) {
        this.fwfProductListFlag = fwfProductListFlag;
    }

    public Boolean getFwfReBrandPlus() {
        return fwfReBrandPlus;
    }

    public Boolean isFwfReBrandPlus() {
        return fwfReBrandPlus;
    }

    public void setFwfReBrandPlus(Boolean fwfReBrandPlus) {
        this.fwfReBrandPlus = fwfReBrandPlus;
    }

    public Boolean getFwfRegisterNewPartner() {
        return fwfRegisterNewPartner;
    }

    public Boolean isFwfRegisterNewPartner() {
        return fwfRegisterNewPartner;
    }

    public void setFwfRegisterNewPartner(Boolean fwfRegisterNewPartner) {
        this.fwfRegisterNewPartner = fwfRegisterNewPartner;
    }

    public Boolean getFwfRemoveRegister() {
        return fwfRemoveRegister;
    }

    public Boolean isFwfRemoveRegister() {
        return fwfRemoveRegister;
    }

    public void setFwfRemoveRegister(Boolean fwfRemoveRegister) {
        this.fwfRemoveRegister = fwfRemoveRegister;
    }

    public Boolean getFwfRestaurantFeaturedProduct() {
        return fwfRestaurantFeaturedProduct;
    }

    public Boolean isFwfRestaurantFeaturedProduct() {
        return fwfRestaurantFeaturedProduct;
    }

    public void setFwfRestaurantFeaturedProduct(Boolean fwfRestaurantFeaturedProduct) {
        this.fwfRestaurantFeaturedProduct = fwfRestaurantFeaturedProduct;
    }

    public Boolean getFwfSearchedByLastAddressUsed() {
        return fwfSearchedByLastAddressUsed;
    }

    public Boolean isFwfSearchedByLastAddressUsed() {
        return fwfSearchedByLastAddressUsed;
    }

    public void setFwfSearchedByLastAddressUsed(Boolean fwfSearchedByLastAddressUsed) {
        this.fwfSearchedByLastAddressUsed = fwfSearchedByLastAddressUsed;
    }

    public Boolean getFwfShopListBanner() {
        return fwfShopListBanner;
    }

    public Boolean isFwfShopListBanner() {
        return fwfShopListBanner;
    }

    public void setFwfShopListBanner(Boolean fwfShopListBanner) {
        this.fwfShopListBanner = fwfShopListBanner;
    }

    public Boolean getFwfShopListBottomSheet() {
        return fwfShopListBottomSheet;
    }

    public Boolean isFwfShopListBottomSheet() {
        return fwfShopListBottomSheet;
    }

    public void setFwfShopListBottomSheet(Boolean fwfShopListBottomSheet) {
        this.fwfShopListBottomSheet = fwfShopListBottomSheet;
    }

    public Boolean getFwfShopListNewsFeed() {
        return fwfShopListNewsFeed;
    }

    public Boolean isFwfShopListNewsFeed() {
        return fwfShopListNewsFeed;
    }

    public void setFwfShopListNewsFeed(Boolean fwfShopListNewsFeed) {
        this.fwfShopListNewsFeed = fwfShopListNewsFeed;
    }

    public Boolean getFwfShoplistOrderStatus() {
        return fwfShoplistOrderStatus;
    }

    public Boolean isFwfShoplistOrderStatus() {
        return fwfShoplistOrderStatus;
    }

    public void setFwfShoplistOrderStatus(Boolean fwfShoplistOrderStatus) {
        this.fwfShoplistOrderStatus = fwfShoplistOrderStatus;
    }

    public Boolean getFwfShowAppRatingPrompt() {
        return fwfShowAppRatingPrompt;
    }

    public Boolean isFwfShowAppRatingPrompt() {
        return fwfShowAppRatingPrompt;
    }

    public void setFwfShowAppRatingPrompt(Boolean fwfShowAppRatingPrompt) {
        this.fwfShowAppRatingPrompt = fwfShowAppRatingPrompt;
    }

    public Boolean getFwfShowLauncherBanner() {
        return fwfShowLauncherBanner;
    }

    public Boolean isFwfShowLauncherBanner() {
        return fwfShowLauncherBanner;
    }

    public void setFwfShowLauncherBanner(Boolean fwfShowLauncherBanner) {
        this.fwfShowLauncherBanner = fwfShowLauncherBanner;
    }

    public Boolean getFwfShowNewNewsFeedIcon() {
        return fwfShowNewNewsFeedIcon;
    }

    public Boolean isFwfShowNewNewsFeedIcon() {
        return fwfShowNewNewsFeedIcon;
    }

    public void setFwfShowNewNewsFeedIcon(Boolean fwfShowNewNewsFeedIcon) {
        this.fwfShowNewNewsFeedIcon = fwfShowNewNewsFeedIcon;
    }

    public Boolean getFwfShowPickupFlag() {
        return fwfShowPickupFlag;
    }

    public Boolean isFwfShowPickupFlag() {
        return fwfShowPickupFlag;
    }

    public void setFwfShowPickupFlag(Boolean fwfShowPickupFlag) {
        this.fwfShowPickupFlag = fwfShowPickupFlag;
    }

    public Boolean getFwfShowWalkthrough() {
        return fwfShowWalkthrough;
    }

    public Boolean isFwfShowWalkthrough() {
        return fwfShowWalkthrough;
    }

    public void setFwfShowWalkthrough(Boolean fwfShowWalkthrough) {
        this.fwfShowWalkthrough = fwfShowWalkthrough;
    }

    public Boolean getFwfSideMenuPlus() {
        return fwfSideMenuPlus;
    }

    public Boolean isFwfSideMenuPlus() {
        return fwfSideMenuPlus;
    }

    public void setFwfSideMenuPlus(Boolean fwfSideMenuPlus) {
        this.fwfSideMenuPlus = fwfSideMenuPlus;
    }

    public Boolean getFwfVoucher() {
        return fwfVoucher;
    }

    public Boolean isFwfVoucher() {
        return fwfVoucher;
    }

    public void setFwfVoucher(Boolean fwfVoucher) {
        this.fwfVoucher = fwfVoucher;
    }

    /**
     * Top-level wallet flag; walletFwfFlags keeps its own copy that this does not read.
     */
    public Boolean getFwfWallet() {
        return fwfWallet;
    }

    public Boolean isFwfWallet() {
        return fwfWallet;
    }

    public void setFwfWallet(Boolean fwfWallet) {
        this.fwfWallet = fwfWallet;
    }

    /**
     * Lower-case "pay" variant at the top level; GroceriesFlags has getFwfWebPay() for its own
     * field.
     */
    public Boolean getFwfWebpay() {
        return fwfWebpay;
    }

    public Boolean isFwfWebpay() {
        return fwfWebpay;
    }

    public void setFwfWebpay(Boolean fwfWebpay) {
        this.fwfWebpay = fwfWebpay;
    }

    public Boolean getFwfWebpayOneClick() {
        return fwfWebpayOneClick;
    }

    public Boolean isFwfWebpayOneClick() {
        return fwfWebpayOneClick;
    }

    public void setFwfWebpayOneClick(Boolean fwfWebpayOneClick) {
        this.fwfWebpayOneClick = fwfWebpayOneClick;
    }

    public Boolean getFwfCartVoucher() {
        return fwfCartVoucher;
    }

    public Boolean isFwfCartVoucher() {
        return fwfCartVoucher;
    }

    public void setFwfCartVoucher(Boolean fwfCartVoucher) {
        this.fwfCartVoucher = fwfCartVoucher;
    }

    public Boolean getFwfPhoneValidationCheckout() {
        return fwfPhoneValidationCheckout;
    }

    public Boolean isFwfPhoneValidationCheckout() {
        return fwfPhoneValidationCheckout;
    }

    public void setFwfPhoneValidationCheckout(Boolean fwfPhoneValidationCheckout) {
        this.fwfPhoneValidationCheckout = fwfPhoneValidationCheckout;
    }

    public Boolean getFwfPhoneValidationMyAccount() {
        return fwfPhoneValidationMyAccount;
    }

    public Boolean isFwfPhoneValidationMyAccount() {
        return fwfPhoneValidationMyAccount;
    }

    public void setFwfPhoneValidationMyAccount(Boolean fwfPhoneValidationMyAccount) {
        this.fwfPhoneValidationMyAccount = fwfPhoneValidationMyAccount;
    }

    /**
     * Reads fwfPriceSubsidizedProduct, which is separate from the fwfPriceSubsizedProduct field
     * above.
     */
    public Boolean getFwfPriceSubsidizedProduct() {
        return fwfPriceSubsidizedProduct;
    }

    public Boolean isFwfPriceSubsidizedProduct() {
        return fwfPriceSubsidizedProduct;
    }

    public void setFwfPriceSubsidizedProduct(Boolean fwfPriceSubsidizedProduct) {
        this.fwfPriceSubsidizedProduct = fwfPriceSubsidizedProduct;
    }

    public Boolean getNewHomeExperiment() {
        return newHomeExperiment;
    }

    public Boolean isNewHomeExperiment() {
        return newHomeExperiment;
    }

    public void setNewHomeExperiment(Boolean newHomeExperiment) {
        this.newHomeExperiment = newHomeExperiment;
    }

    public Boolean getOrderStatusUserOrders() {
        return orderStatusUserOrders;
    }

    public Boolean isOrderStatusUserOrders() {
        return orderStatusUserOrders;
    }

    public void setOrderStatusUserOrders(Boolean orderStatusUserOrders) {
        this.orderStatusUserOrders = orderStatusUserOrders;
    }

    /**
     * FwfResult getters return null until a result is stored, and again after clear().
     */
    public FwfResult getFwfAbTestFeedbackButton() {
        return fwfAbTestFeedbackButton;
    }

    public void setFwfAbTestFeedbackButton(FwfResult fwfAbTestFeedbackButton) {
        this.fwfAbTestFeedbackButton = fwfAbTestFeedbackButton;
    }

    public FwfResult getFwfBestRatings() {
        return fwfBestRatings;
    }

    public void setFwfBestRatings(FwfResult fwfBestRatings) {
        this.fwfBestRatings = fwfBestRatings;
    }

    public FwfResult getFwfFilterHelp() {
        return fwfFilterHelp;
    }

    public void setFwfFilterHelp(FwfResult fwfFilterHelp) {
        this.fwfFilterHelp = fwfFilterHelp;
    }

    public FwfResult getFwfLastShop() {
        return fwfLastShop;
    }

    public void setFwfLastShop(FwfResult fwfLastShop) {
        this.fwfLastShop = fwfLastShop;
    }

    public FwfResult getFwfLauncherButtonGotoRestaurant() {
        return fwfLauncherButtonGotoRestaurant;
    }

    public void setFwfLauncherButtonGotoRestaurant(FwfResult fwfLauncherButtonGotoRestaurant) {
        this.fwfLauncherButtonGotoRestaurant = fwfLauncherButtonGotoRestaurant;
    }

    public FwfResult getFwfPersuasionMessage() {
        return fwfPersuasionMessage;
    }

    public void setFwfPersuasionMessage(FwfResult fwfPersuasionMessage) {
        this.fwfPersuasionMessage = fwfPersuasionMessage;
    }

    public FwfResult getFwfPersuasionMessageAbTest() {
        return fwfPersuasionMessageAbTest;
    }

    public void setFwfPersuasionMessageAbTest(FwfResult fwfPersuasionMessageAbTest) {
        this.fwfPersuasionMessageAbTest = fwfPersuasionMessageAbTest;
    }

    /**
     * Non-null here is enough for hasFwfValues() to return true.
     */
    public FwfResult getFwfPickupPoint() {
        return fwfPickupPoint;
    }

    /**
     * Storing null here can turn hasFwfValues() false again if the other two marker fields are
     * also null.
     */
    public void setFwfPickupPoint(FwfResult fwfPickupPoint) {
        this.fwfPickupPoint = fwfPickupPoint;
    }

    public FwfResult getFwfRepeatProduct() {
        return fwfRepeatProduct;
    }

    public void setFwfRepeatProduct(FwfResult fwfRepeatProduct) {
        this.fwfRepeatProduct = fwfRepeatProduct;
    }

    /**
     * Second hasFwfValues() marker field.
     */
    public FwfResult getFwfShippingfee() {
        return fwfShippingfee;
    }

    public void setFwfShippingfee(FwfResult fwfShippingfee) {
        this.fwfShippingfee = fwfShippingfee;
    }

    public FwfResult getFwfShopDetailButtonOptions() {
        return fwfShopDetailButtonOptions;
    }

    public void setFwfShopDetailButtonOptions(FwfResult fwfShopDetailButtonOptions) {
        this.fwfShopDetailButtonOptions = fwfShopDetailButtonOptions;
    }

    /**
     * Third hasFwfValues() marker; distinct from GroceriesFlags' Boolean sorting-menu flag.
     */
    public FwfResult getFwfShopDetailSortingMenu() {
        return fwfShopDetailSortingMenu;
    }

    public void setFwfShopDetailSortingMenu(FwfResult fwfShopDetailSortingMenu) {
        this.fwfShopDetailSortingMenu = fwfShopDetailSortingMenu;
    }

    public FwfResult getFwfSuggestedSearchExcluded() {
        return fwfSuggestedSearchExcluded;
    }

    public void setFwfSuggestedSearchExcluded(FwfResult fwfSuggestedSearchExcluded) {
        this.fwfSuggestedSearchExcluded = fwfSuggestedSearchExcluded;
    }

    public FwfResult getFwfSwimlaneFavorite() {
        return fwfSwimlaneFavorite;
    }

    public void setFwfSwimlaneFavorite(FwfResult fwfSwimlaneFavorite) {
        this.fwfSwimlaneFavorite = fwfSwimlaneFavorite;
    }

    /**
     * Returns the live group, so setters called on it change this state directly. After clear()
     * the field points to a new group, and a reference kept from before keeps the old values.
     */
    public GroceriesFlags getGroceriesFlags() {
        return groceriesFlags;
    }

    /**
     * A null stored here makes getGroceriesFlags() return null until clear() installs a new group.
     */
    public void setGroceriesFlags(GroceriesFlags groceriesFlags) {
        this.groceriesFlags = groceriesFlags;
    }

    /**
     * Live object, same as the groceries group: changes through it are visible to every reader of
     * this state.
     */
    public CourierFlags getCourierFlags() {
        return courierFlags;
    }

    public void setCourierFlags(CourierFlags courierFlags) {
        this.courierFlags = courierFlags;
    }

    /**
     * Live wallet group; clear() replaces it with a new instance whose flags are false.
     */
    public WalletFwfFlags getWalletFwfFlags() {
        return walletFwfFlags;
    }

    public void setWalletFwfFlags(WalletFwfFlags walletFwfFlags) {
        this.walletFwfFlags = walletFwfFlags;
    }

    /**
     * Live restaurants launcher group; a reference held across clear() goes stale.
     */
    public RestaurantsLauncherFlags getRestaurantsLauncherFlags() {
        return restaurantsLauncherFlags;
    }

    public void setRestaurantsLauncherFlags(RestaurantsLauncherFlags restaurantsLauncherFlags) {
        this.restaurantsLauncherFlags = restaurantsLauncherFlags;
    }

    /**
     * Null before any search is stored and after clear().
     */
    public SearchInfo getSearchInfo() {
        return searchInfo;
    }

    /**
     * Stores the reference as given; later changes to that SearchInfo object are seen through
     * getSearchInfo().
     */
    public void setSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    /**
     * Empty string by default, so this does not return null unless a caller stored null.
     */
    public String getRequestOrigin() {
        return requestOrigin;
    }

    /**
     * A null stored here replaces the empty-string default; clear() brings back the empty string.
     */
    public void setRequestOrigin(String requestOrigin) {
        this.requestOrigin = requestOrigin;
    }

    /**
     * Null until set.
     */
    public String getEmailValidationResult() {
        return emailValidationResult;
    }

    public void setEmailValidationResult(String emailValidationResult) {
        this.emailValidationResult = emailValidationResult;
    }

    /**
     * 0 by default and after clear().
     */
    public int getResolveFwfResponse() {
        return resolveFwfResponse;
    }

    /**
     * Any int is stored as given, with no range check.
     */
    public void setResolveFwfResponse(int resolveFwfResponse) {
        this.resolveFwfResponse = resolveFwfResponse;
    }

    /**
     * Reads the counter; e.g. after three calls to addQuantityShopDetailLoaded() from a fresh
     * state it returns 3.
     */
    public int getQuantityShopDetailLoaded() {
        return quantityShopDetailLoaded;
    }

    /**
     * Overwrites the counter, so a later add continues from this value: set 5, add once, read 6.
     */
    public void setQuantityShopDetailLoaded(int quantityShopDetailLoaded) {
        this.quantityShopDetailLoaded = quantityShopDetailLoaded;
    }

    /** Counts one more shop detail opened in this run. */
    public void addQuantityShopDetailLoaded() {
        // Plain int increment with no bound: at Integer.MAX_VALUE the next call wraps to
        // Integer.MIN_VALUE, as Java int arithmetic does.
        quantityShopDetailLoaded++;
    }

    public Double getWalletBalance() {
        return walletBalance;
    }

    /**
     * Stores null or any Double; hasWalletBalance() interprets the value.
     */
    public void setWalletBalance(Double walletBalance) {
        this.walletBalance = walletBalance;
    }

    /** Whether the user has money in the wallet. */
    public boolean hasWalletBalance() {
        // The null test runs first and && short-circuits, so a null balance returns false instead
        // of failing on unboxing. Examples: null gives false, 0.0 gives false, -3.0 gives false,
        // 12.5 gives true; NaN also gives false since NaN > 0 is false.
        return walletBalance != null && walletBalance > 0;
    }

    /** Whether the launcher's flags were resolved in this run (the tooltip and search bar ones). */
    public boolean hasLauncherFlags() {
        // Both markers must be set: tooltip false with search bar null gives false; tooltip false
        // with search bar true gives true, since only non-null matters, not the value.
        return ftwFlagLauncherTooltip != null && ftwFlagLauncherSearchBar != null;
    }

    /** Whether the country's flags were resolved in this run. */
    public boolean hasFwfValues() {
        // Any single marker is enough: fwfPickupPoint set with the other two null gives true; all
        // three null, as after clear(), gives false.
        return fwfShippingfee != null || fwfPickupPoint != null || fwfShopDetailSortingMenu != null;
    }

    /** Forgets the flags and choices, e.g. on logout. */
    public void clear() {
        // A new instance runs every field initializer, so its fields hold exactly the defaults:
        // false, null, the empty string, 0 and four new flag groups.
        CurrentState fresh = new CurrentState();
        // getDeclaredFields() lists only fields declared in CurrentState itself, so fields a
        // subclass adds are not reset; the nested groups' own fields are not visited, but each
        // group object is replaced whole.
        for (java.lang.reflect.Field field : CurrentState.class.getDeclaredFields()) {
            // Static fields belong to the class, not to this instance, so they are skipped and
            // keep their values.
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // Every instance field here is private, so access must be enabled before get and
                // set can read the fresh value and write it into this object.
                field.setAccessible(true);
                // Copies the reference, not a deep copy; that is enough because fresh is dropped
                // after the loop, so the new group objects end up owned by this instance alone.
                field.set(this, field.get(fresh));
            } catch (IllegalAccessException e) {
                // Wraps the checked exception so clear() needs no throws clause; a failure stops
                // the loop, leaving fields already copied reset and the rest unchanged.
                throw new IllegalStateException(e);
            }
        }
    }
}
