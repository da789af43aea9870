/*
 * Plain Serializable holder whose getters and setters read and replace its fields directly, with
 * no checks.
 */
package com.renretix.models.models.shopping;

import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.shopping.product.MenuProductOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of a repeatable order: the product, how many, the options chosen and the notes.
 */
public class RepeatOrderDetail implements Serializable {
    private MenuProduct product;
    private int quantity;
    /**
     * Starts as an empty list, so getOptionGroups is non-null until setOptionGroups is given null.
     */
    private List<MenuProductOption> optionGroups = new ArrayList<>();
    private String notes;

    public MenuProduct getProduct() {
        return product;
    }

    public void setProduct(MenuProduct product) {
        this.product = product;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * No range is checked; zero or negative quantities are stored as given.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<MenuProductOption> getOptionGroups() {
        return optionGroups;
    }

    public void setOptionGroups(List<MenuProductOption> optionGroups) {
        // Keeps the caller's list itself, so later changes to it show here.
        this.optionGroups = optionGroups;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
