package com.renretix.models.models.shopping.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of choices of a product (e.g. "Size", "Extras"): how many may be picked and which.
 */
public class MenuProductOption implements Serializable, Cloneable {

    /** OPTIONAL groups may stay empty; SINGLE takes one choice, EXTENDED several. */
    public enum SelectionMode {
        OPTIONAL, SINGLE, EXTENDED
    }

    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("selectionMode")
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    @SerializedName("quantity")
    private int quantity;
    /** How few and how many details may be picked; null when the option sets no bound. */
    @SerializedName("minQuantity")
    private Integer minQuantity;
    @SerializedName("maxQuantity")
    private Integer maxQuantity;
    @SerializedName("repeatable")
    private boolean repeatable;
    @SerializedName("details")
    private List<MenuProductOptionDetail> details = new ArrayList<>();
    @SerializedName("tags")
    private String tags;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /** The details the user picked. */
    public List<MenuProductOptionDetail> getSelectedDetails() {
        List<MenuProductOptionDetail> selected = new ArrayList<>();
        if (details != null) {
            for (MenuProductOptionDetail detail : details) {
                if (detail.isSelected()) {
                    selected.add(detail);
                }
            }
        }
        return selected;
    }

    /** The selection mode from how many details may be picked: none required, one, or several. */
    public void calculateSelectionMode() {
        selectionMode = quantity <= 0 ? SelectionMode.OPTIONAL : quantity == 1 ? SelectionMode.SINGLE : SelectionMode.EXTENDED;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    /** Boxed, as the product screen falls back to the minimum when no quantity is set. */
    public Integer getQuantity() {
        return quantity;
    }

    public Integer getMinQuantity() {
        return minQuantity;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public void setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
    }

    public List<MenuProductOptionDetail> getDetails() {
        return details;
    }

    public void setDetails(List<MenuProductOptionDetail> details) {
        this.details = details;
    }

    /** Marks the given details (the ones already chosen, e.g. in a repeated order) as selected. */
    public void setSelectedDetails(List<MenuProductOptionDetail> selectedDetails) {
        if (selectedDetails == null) {
            return;
        }
        for (MenuProductOptionDetail detail : selectedDetails) {
            detail.setSelected(true);
        }
    }

    /** The price the selected details add. */
    /**
     * Marks every option of the group as chosen (a past order's group lists only what was chosen).
     */
    public void setSelectedAllOptions() {
        for (MenuProductOptionDetail detail : details) {
            detail.setSelected(true);
        }
    }

    public double getSelectedPrice() {
        double total = 0.0;
        if (details != null) {
            for (MenuProductOptionDetail detail : details) {
                if (detail.isSelected()) {
                    total += detail.getPrice();
                }
            }
        }
        return total;
    }

    @Override
    public Object clone() {
        try {
            MenuProductOption copy = (MenuProductOption) super.clone();
            List<MenuProductOptionDetail> copies = new ArrayList<>();
            if (details != null) {
                for (MenuProductOptionDetail detail : details) {
                    copies.add((MenuProductOptionDetail) detail.clone());
                }
            }
            copy.details = copies;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
