/*
 * Carries the collections a shop-list event reports, in one of three shapes picked by constructor.
 * The shapes are the four core lists; those four plus repeatable orders, orders in progress,
 * swimlanes and categories; or a single clicked shop with the channels shown. Fields a constructor
 * leaves out stay null, so readers must check for null. The lists are kept as the references
 * passed in, and every field is public and writable.
 */
package com.renretix.gtmtracking.shoplist.datamodels;

import com.renretix.models.models.banner.FeaturedProduct;
import com.renretix.models.models.filter.shops.BusinessCategory;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.orderstatus.OrderInProgress;
import com.renretix.models.models.shopping.Channel;
import com.renretix.models.models.shopping.RepeatOrderBasicInfo;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.tracking.TrackingSwimlane;

import java.io.Serializable;
import java.util.List;

/**
 * What a shop list shows when an event is tracked: its shops, featured products, channels,
 * verticals, repeatable orders, orders in progress, swimlanes and business categories; for a shop
 * click, the shop clicked and the channels shown.
 */
public class ShopListCollectionsData implements Serializable {
    /**
     * Java serialization writes every field, so each list's implementation and its elements, and
     * shopSelected, must be Serializable or writing this object throws.
     */
    public List<Shop> shopArrayList;
    public List<FeaturedProduct> featuredProducts;
    public List<Channel> channelsShown;
    public List<Vertical> verticalsShown;
    public List<RepeatOrderBasicInfo> repeatableOrders;
    public List<OrderInProgress> ordersInProgress;
    public List<TrackingSwimlane> swimlanes;
    public List<BusinessCategory> businessCategories;
    public Shop shopSelected;

    public ShopListCollectionsData(final List<Shop> shopArrayList, final List<FeaturedProduct> featuredProducts,
                                   final List<Channel> channelsShown, final List<Vertical> verticalsShown,
                                   final List<RepeatOrderBasicInfo> repeatableOrders, final List<OrderInProgress> ordersInProgress,
                                   final List<TrackingSwimlane> swimlanes, final List<BusinessCategory> businessCategories) {
        // The first four lists go through the four-list constructor, and the extras are added
        // afterwards. That constructor is the only place those four fields are set for both
        // shapes.
        this(shopArrayList, featuredProducts, channelsShown, verticalsShown);
        this.repeatableOrders = repeatableOrders;
        this.ordersInProgress = ordersInProgress;
        this.swimlanes = swimlanes;
        this.businessCategories = businessCategories;
    }

    public ShopListCollectionsData(final List<Shop> shopArrayList, final List<FeaturedProduct> featuredProducts,
                                   final List<Channel> channelsShown, final List<Vertical> verticalsShown) {
        this.shopArrayList = shopArrayList;
        this.featuredProducts = featuredProducts;
        this.channelsShown = channelsShown;
        this.verticalsShown = verticalsShown;
    }

    /**
     * Shop-click shape: only shopSelected and channelsShown are set, while shopArrayList and the
     * other lists stay null.
     */
    public ShopListCollectionsData(final Shop shopSelected, final List<Channel> channelsShown) {
        this.shopSelected = shopSelected;
        this.channelsShown = channelsShown;
    }
}
