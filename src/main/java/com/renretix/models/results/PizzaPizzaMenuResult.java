package com.renretix.models.results;

import com.google.gson.annotations.SerializedName;
import com.renretix.models.models.shopping.shop.MenuSection;

import java.util.ArrayList;

/**
 * A Pizza Pizza shop's menu, as its menu service returns it.
 */
public class PizzaPizzaMenuResult extends WSResult {
    @SerializedName("sections")
    private ArrayList<MenuSection> sections = new ArrayList<>();

    public ArrayList<MenuSection> getSections() {
        return sections;
    }
}
