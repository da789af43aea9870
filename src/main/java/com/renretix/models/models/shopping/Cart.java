package com.renretix.models.models.shopping;

import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.shopping.product.PizzaPizzaPromotion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The session's cart: the products added, under the cart's client guid.
 */
public class Cart implements Serializable {
    private String clientGuid;
    private List<MenuProduct> products = new ArrayList<>();
    /** The promotions of a Pizza Pizza shop the cart is filled from, and when it was started (HHmm, Calendar's day). */
    private List<PizzaPizzaPromotion> promotions = new ArrayList<>();
    private int hour;
    private int dayOfWeek;

    public List<PizzaPizzaPromotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PizzaPizzaPromotion> promotions) {
        this.promotions = promotions;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getClientGuid() {
        return clientGuid;
    }

    public void setClientGuid(String clientGuid) {
        this.clientGuid = clientGuid;
    }

    public List<MenuProduct> getProducts() {
        return products;
    }

    public void setProducts(List<MenuProduct> products) {
        this.products = products;
    }

    /** Whether a featured product (one shown in a premium placement) was added. */
    public boolean hasFeaturedProducts() {
        for (MenuProduct product : products) {
            if (product.isPremiumPlacement()) {
                return true;
            }
        }
        return false;
    }

    /** Empties the cart and forgets its guid. */
    public void clear() {
        products.clear();
        clientGuid = null;
    }

    @Override
    public String toString() {
        return "Cart [clientGuid=" + clientGuid + ", products=" + products.size() + "]";
    }
}
