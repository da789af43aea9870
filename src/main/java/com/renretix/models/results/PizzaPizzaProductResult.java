package com.renretix.models.results;

import com.google.gson.annotations.SerializedName;
import com.renretix.models.models.shopping.product.MenuProductOption;

import java.util.ArrayList;

/**
 * A Pizza Pizza product's options (sizes, halves, ingredients), as its product service returns
 * them.
 */
public class PizzaPizzaProductResult extends WSResult {
    @SerializedName("options")
    private ArrayList<MenuProductOption> options = new ArrayList<>();

    public ArrayList<MenuProductOption> getOptions() {
        return options;
    }
}
