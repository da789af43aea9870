package com.renretix.models.results;

import com.renretix.models.models.shopping.product.MenuProductOption;

import java.util.ArrayList;

/**
 * The options of one product (each with its details), as the product options service returns
 * them.
 */
public class GetProductOptionsByProductIDResult extends WSResult {
    private ArrayList<MenuProductOption> productOptions = new ArrayList<>();

    public ArrayList<MenuProductOption> getProductOptions() {
        return productOptions;
    }
}
