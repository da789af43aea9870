/*
 * Wraps one CartItemData with a selection flag and an adult-only flag, and gives the row holder
 * ready-made strings. Prices are turned into two-decimal strings through DoubleHelper. Campaign
 * values (the before price and the discount) are read from the item's menu product through
 * MenuProductExtensionsKt and come back as null when the item has no menu product or no matching
 * campaign. The prescription checks read the item's upload state and prescription behaviour.
 */
package com.renretix.cart.productlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.models.models.ncr.CampaignItem;
import com.renretix.models.models.shopping.product.MenuProductExtensionsKt;
import com.renretix.utils.DoubleHelper;

public class CartProductUiModel {

    /**
     * Must be non-null; every getter reads through it.
     */
    private CartItemData productItemData;
    private boolean isSelected;
    private boolean onlyForAdultsProduct;

    public CartProductUiModel(@NonNull CartItemData productItemData, boolean isSelected) {
        this.productItemData = productItemData;
        this.isSelected = isSelected;
    }
    public CartProductUiModel(@NonNull CartItemData productItemData, boolean isSelected, boolean onlyForAdultsProduct) {
        this.productItemData = productItemData;
        this.isSelected = isSelected;
        this.onlyForAdultsProduct = onlyForAdultsProduct;
    }
    @NonNull
    public CartItemData getCartItemProduct() {
        return productItemData;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns the before-price campaign only when it carries a value, so callers can unbox
     * getValue() without another check.
     */
    @Nullable
    public CampaignItem getNcrBeforePrice() {
        if (getCartItemProduct().getMenuProduct() != null){
            CampaignItem beforePriceCampaign = MenuProductExtensionsKt.getBeforePriceCampaign(getCartItemProduct().getMenuProduct());
            return beforePriceCampaign != null && beforePriceCampaign.getValue() != null ? beforePriceCampaign : null;
        }

        return null;
    }

    /**
     * Multiplies the per-unit campaign price by the quantity, for example 2.5 × 3 = 7.5, and
     * returns it as a two-decimal string; returns null when there is no menu product or no
     * discount campaign.
     */
    @Nullable
    public String getNcrDiscount() {
        if (getCartItemProduct().getMenuProduct() != null){
            Double netCampaignPrice = MenuProductExtensionsKt.getDiscountCampaignPrice(getCartItemProduct().getMenuProduct());
            if(netCampaignPrice != null){
                return DoubleHelper.doubleToStringWithTwoDecimals( netCampaignPrice * getCartItemProduct().getProductQuantity());
            }
        }

        return null;
    }

    public String getProductAmount() {
        return DoubleHelper.doubleToStringWithTwoDecimals(productItemData.getProductAmount());
    }

    public String getProductAmountNoDiscount() {
        return DoubleHelper.doubleToStringWithTwoDecimals(productItemData.getProductAmountNoDiscount());
    }

    /**
     * Replaces the whole cart item, not just its menu product.
     */
    public void setMenuProduct(CartItemData productItemData) {
        this.productItemData = productItemData;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setOnlyForAdultsProduct(boolean onlyForAdultsProduct) {
        this.onlyForAdultsProduct = onlyForAdultsProduct;
    }

    public boolean isOnlyForAdultsProduct() {
        return onlyForAdultsProduct;
    }

    public boolean isImageUploaded(){
        return getCartItemProduct().isImageUploaded();
    }

    /**
     * Compares the behaviour string with the enum constant's name, MANDATORY.
     */
    public boolean isPhotoUploadTypeMandatory(){
        return getCartItemProduct().getPrescriptionBehaviour().equals(PHOTO_UPLOAD_TYPE.MANDATORY.toString());
    }

    /**
     * Only MANDATORY is checked in this class.
     */
    enum PHOTO_UPLOAD_TYPE{
        NO,
        OPTIONAL,
        MANDATORY
    }
}
