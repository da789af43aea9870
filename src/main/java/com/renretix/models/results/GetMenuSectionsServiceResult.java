package com.renretix.models.results;

import com.renretix.models.models.shopping.shop.MenuSection;

import java.util.ArrayList;

/**
 * One page of a shop menu's sections, as the menu sections service returns them.
 */
public class GetMenuSectionsServiceResult extends WSResult {
    private ArrayList<MenuSection> menuSections = new ArrayList<>();

    public ArrayList<MenuSection> getMenuSections() {
        return menuSections;
    }
}
