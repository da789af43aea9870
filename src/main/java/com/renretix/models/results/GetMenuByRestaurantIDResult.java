package com.renretix.models.results;

import com.renretix.models.models.banner.BannerProduct;
import com.renretix.models.models.shopping.shop.MenuSection;

import java.util.ArrayList;

/**
 * A restaurant's menu: its sections with their products, and the menu banner (its image and the
 * product it opens, if any).
 */
public class GetMenuByRestaurantIDResult extends WSResult {
    private ArrayList<MenuSection> sections = new ArrayList<>();
    private String bannerUrl;
    private BannerProduct bannerProduct;

    public ArrayList<MenuSection> getSections() {
        return sections;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public BannerProduct getBannerProduct() {
        return bannerProduct;
    }
}
