package com.renretix.models.models.shopping.product;

import com.google.gson.annotations.SerializedName;
import com.renretix.models.models.shopping.MeasurementUnit;
import com.renretix.models.models.ncr.CampaignItem;
import com.renretix.models.models.shopping.shop.MenuSection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product of a shop's menu: what it is, its base price, its option groups with the user's
 * choices, how many are ordered and the campaigns (discounts, before-price, free shipping) on it.
 * The price of one unit is the base price plus the selected details, less the shop's discount
 * when the product applies it.
 */
public class MenuProduct implements Serializable, Cloneable {

    /** Texts of the pizza-by-halves options, set by the product screen from its resources. */
    public String half_pizza;
    public String personal_pizza;
    public String personal_half_pizza;
    public String pps_s_ingred_f;
    public String pps_s_ingred_1;
    public String pps_s_ingred_2;
    public String no_ingredient;

    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("price")
    private double price;
    private int count = 1;
    @SerializedName("maxQuantity")
    private int maxQuantity;
    @SerializedName("rating")
    private Double rating;
    @SerializedName("optionGroups")
    private List<MenuProductOption> options = new ArrayList<>();
    private MenuSection section;
    @SerializedName("foodCategory")
    private FoodCategoryTag foodCategoryTag;
    @SerializedName("appliesDiscount")
    private boolean appliesDiscount;
    /** The price before the product's discount, shown crossed out next to the price. */
    @SerializedName("priceNoDiscount")
    private double priceNoDiscount;
    private boolean upsellingItem;
    private int discount;
    @SerializedName("hasCustomPhoto")
    private boolean customPhoto;
    @SerializedName("campaigns")
    private List<CampaignItem> campaigns = new ArrayList<>();
    @SerializedName("campaignTags")
    private List<CampaignTag> campaignTags = new ArrayList<>();
    /** The product's tags, as its menu's options name them (e.g. a Pizza Pizza product's). */
    @SerializedName("tags")
    private String tags;
    private String guid;

    @SerializedName("tax")
    private ProductTax tax;
    private String notes = "";
    private boolean loaded;
    @SerializedName("priceFrom")
    private boolean priceFrom;
    @SerializedName("requiresAgeCheck")
    private boolean requiresAgeCheck;
    @SerializedName("mostRequested")
    private boolean mostRequested;
    @SerializedName("hidesPrice")
    private boolean hidesPrice;
    @SerializedName("premiumPlacement")
    private boolean premiumPlacement;
    @SerializedName("imageUploaded")
    private boolean imageUploaded;
    @SerializedName("prescriptionBehaviour")
    private String prescriptionBehaviour;
    private String substitutionId;
    private String substitutionNote;
    @SerializedName("enabled")
    private boolean enabled = true;
    @SerializedName("index")
    private int order;
    @SerializedName("measurementUnit")
    private MeasurementUnit measurementUnit;
    @SerializedName("pricePerMeasurementUnit")
    private Double pricePerMeasurementUnit;
    /** Set when the product is sold below its price (the shop pays the difference); null otherwise. */
    @SerializedName("subsidizedProduct")
    private SubsidizedProduct subsidizedProduct;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public FoodCategoryTag getFoodCategoryTag() {
        return foodCategoryTag;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public List<MenuProductOption> getOptions() {
        return options;
    }

    public void setOptions(List<MenuProductOption> options) {
        this.options = options;
    }

    public MenuSection getSection() {
        return section;
    }

    public void setSection(MenuSection section) {
        this.section = section;
    }

    public double getPriceNoDiscount() {
        return priceNoDiscount;
    }

    public void setPriceNoDiscount(double priceNoDiscount) {
        this.priceNoDiscount = priceNoDiscount;
    }

    public boolean isAppliesDiscount() {
        return appliesDiscount;
    }

    public void setAppliesDiscount(boolean appliesDiscount) {
        this.appliesDiscount = appliesDiscount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public boolean hasCustomPhoto() {
        return customPhoto;
    }

    public void setCustomPhoto(boolean customPhoto) {
        this.customPhoto = customPhoto;
    }

    public List<CampaignItem> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<CampaignItem> campaigns) {
        this.campaigns = campaigns;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public List<CampaignTag> getCampaignTags() {
        return campaignTags;
    }

    public void setCampaignTags(List<CampaignTag> campaignTags) {
        this.campaignTags = campaignTags;
    }

    public String getGuid() {
        return guid;
    }

    public ProductTax getTax() {
        return tax;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(boolean priceFrom) {
        this.priceFrom = priceFrom;
    }

    public boolean isRequiresAgeCheck() {
        return requiresAgeCheck;
    }

    public void setRequiresAgeCheck(boolean requiresAgeCheck) {
        this.requiresAgeCheck = requiresAgeCheck;
    }

    public boolean isMostRequested() {
        return mostRequested;
    }

    public void setMostRequested(boolean mostRequested) {
        this.mostRequested = mostRequested;
    }

    public boolean isHidesPrice() {
        return hidesPrice;
    }

    public void setHidesPrice(boolean hidesPrice) {
        this.hidesPrice = hidesPrice;
    }

    public boolean isPremiumPlacement() {
        return premiumPlacement;
    }

    public void setPremiumPlacement(boolean premiumPlacement) {
        this.premiumPlacement = premiumPlacement;
    }

    public boolean isImageUploaded() {
        return imageUploaded;
    }

    public void setImageUploaded(boolean imageUploaded) {
        this.imageUploaded = imageUploaded;
    }

    /** How the product asks for a prescription photo (mandatory, optional...), or null. */
    public String getPrescriptionBehaviour() {
        return prescriptionBehaviour;
    }

    public String getSubstitutionId() {
        return substitutionId;
    }

    public void setSubstituionId(String substitutionId) {
        this.substitutionId = substitutionId;
    }

    public String getSubstitutionNote() {
        return substitutionNote;
    }

    public void setSubstitutionNote(String substitutionNote) {
        this.substitutionNote = substitutionNote;
    }

    /**
     * The price of one unit: the base price plus the price of every selected detail, less the
     * shop's discount (a percentage) when withDiscount is true and the product applies it.
     */
    public Double calculateMenuProductPrice(boolean withDiscount) {
        double total = price;
        if (options != null) {
            for (MenuProductOption option : options) {
                total += option.getSelectedPrice();
            }
        }
        if (withDiscount && appliesDiscount && discount > 0) {
            total -= total * discount / 100.0;
        }
        return total;
    }

    /** The price of all the units ordered, with the selected options, without the shop's discount. */
    public double calculateMenuProductTotal() {
        return calculateMenuProductTotal(true);
    }

    /**
     * The price of all the units ordered with the selected options; noDiscount leaves the shop's
     * discount out.
     */
    public double calculateMenuProductTotal(boolean noDiscount) {
        return calculateMenuProductPrice(!noDiscount) * count;
    }

    /** The option group of the given id (the product screen's current option), or null. */
    public MenuProductOption getCurrentMenuProductOption(Long optionId) {
        if (options == null || optionId == null) {
            return null;
        }
        for (MenuProductOption option : options) {
            if (optionId.equals(option.getId())) {
                return option;
            }
        }
        return null;
    }

    /** Whether the product was added from an upselling suggestion. */
    public void setUpsellingItem(boolean upsellingItem) {
        this.upsellingItem = upsellingItem;
    }

    /** A copy whose option groups (and their details) can be changed without touching this one. */
    @Override
    public Object clone() {
        try {
            MenuProduct copy = (MenuProduct) super.clone();
            List<MenuProductOption> copies = new ArrayList<>();
            if (options != null) {
                for (MenuProductOption option : options) {
                    copies.add((MenuProductOption) option.clone());
                }
            }
            copy.options = copies;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MenuProduct && id != null && id.equals(((MenuProduct) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public MeasurementUnit getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(MeasurementUnit measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public Double getPricePerMeasurementUnit() {
        return pricePerMeasurementUnit;
    }

    public void setPricePerMeasurementUnit(Double pricePerMeasurementUnit) {
        this.pricePerMeasurementUnit = pricePerMeasurementUnit;
    }

    /**
     * The price per unit shows when the product has a named measurement unit and a positive price per that unit.
     */
    public boolean canShowPricePerUnit() {
        return measurementUnit != null && measurementUnit.getSingular() != null
                && !measurementUnit.getSingular().trim().isEmpty()
                && pricePerMeasurementUnit != null && pricePerMeasurementUnit > 0;
    }

    public SubsidizedProduct getSubsidizedProduct() {
        return subsidizedProduct;
    }

    public void setSubsidizedProduct(SubsidizedProduct subsidizedProduct) {
        this.subsidizedProduct = subsidizedProduct;
    }

    public boolean isUpsellingItem() {
        return upsellingItem;
    }
}
