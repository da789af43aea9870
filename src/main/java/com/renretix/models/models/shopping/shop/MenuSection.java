/*
 * Holds one menu section: its id, name, position, images, product list, tags, and voucher,
 * branding and age-check flags. Gson fills it through the @SerializedName keys, and it moves
 * between Android components either by Java serialization or as a Parcelable. Equality and hashing
 * rest only on id, so sections with the same id collapse into one in sets and maps. writeToParcel
 * and the protected Parcel constructor work as a pair: each writes or reads the fields in one
 * fixed order, and CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.renretix.models.models.shopping.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renretix.models.models.shopping.product.MenuProduct;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuSection implements Serializable, Parcelable {
    /**
     * Pinned so Java serialization does not derive a new id from the class shape; changing it
     * makes streams written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 4649258101194822411L;
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String sectionName;

    @SerializedName("index")
    private Integer order;

    @SerializedName("image")
    private String sectionImage;

    @SerializedName("bannerImage")
    private String bannerImage;

    @SerializedName("products")
    private ArrayList<MenuProduct> products;

    @SerializedName("customImage")
    private CustomSectionImage customImage;

    @SerializedName("totalProducts")
    private Long totalProducts;

    @SerializedName("tags")
    private String tags;

    @SerializedName("branded")
    private boolean branded;

    @SerializedName("voucherProducts")
    private boolean voucherProducts;

    @SerializedName("discountVoucher")
    private Double discountVoucher;

    @SerializedName("requiresAgeCheck")
    private boolean requiresAgeCheck;

    /**
     * Only the name is set here; products stays null, unlike with the no-arg constructor.
     */
    public MenuSection(String name) {
        this.sectionName = name;
    }

    public MenuSection(String sectionName, String tags, boolean requiresAgeCheck) {
        this.sectionName = sectionName;
        this.tags = tags;
        this.requiresAgeCheck = requiresAgeCheck;
    }

    /**
     * voucherProducts is a boxed Boolean unboxed into a primitive field, so passing null throws
     * NullPointerException; validateAge is stored as requiresAgeCheck.
     */
    public MenuSection(String name, String tags, Boolean voucherProducts, Double discountVoucher, boolean validateAge, boolean branded) {
        this.sectionName = name;
        this.branded = branded;
        this.tags = tags;
        this.voucherProducts = voucherProducts;
        this.discountVoucher = discountVoucher;
        this.requiresAgeCheck = validateAge;

    }

    /**
     * The only public constructor that creates an empty product list, which getTotalProducts
     * relies on when totalProducts is absent.
     */
    public MenuSection() {
        products = new ArrayList<MenuProduct>();
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public CustomSectionImage getCustomSectionImage() {
        return customImage;
    }

    public Double getDiscountVoucher() {
        return discountVoucher;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getOrder() {
        return this.order;
    }

    public ArrayList<MenuProduct> getProducts() {
        return this.products;
    }

    public boolean getRequiresAgeCheck() {
        return requiresAgeCheck;
    }

    public String getSectionImage() {
        return sectionImage;
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public String getTags() {
        return this.tags;
    }

    /**
     * Falls back to the list size when no count was received: with totalProducts null and 3
     * products, it returns 3L. A present count wins even if it disagrees with the list. If
     * products is also null, this throws NullPointerException.
     */
    public Long getTotalProducts() {
        return totalProducts == null ? (long) products.size() : totalProducts;
    }

    public boolean isBranded() {
        return branded;
    }

    public boolean isVoucherProducts() {
        return voucherProducts;
    }

    public void setBranded(boolean branded) {
        this.branded = branded;
    }

    public void setDiscountVoucher(Double discountVoucher) {
        this.discountVoucher = discountVoucher;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrder(Integer index) {
        this.order = index;
    }

    public void setProducts(ArrayList<MenuProduct> products) {
        this.products = products;
    }

    public void setRequiresAgeCheck(boolean requiresAgeCheck) {
        this.requiresAgeCheck = requiresAgeCheck;
    }

    public void setSectionImage(String sectionImage) {
        this.sectionImage = sectionImage;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setVoucherProducts(boolean voucherProducts) {
        this.voucherProducts = voucherProducts;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by id alone. A non-section object, or a section with a null id, is only
        // equal to itself.
        boolean ret = false;
        if (!(obj instanceof MenuSection)) {
            return ret;
        } else {
            MenuSection aux = (MenuSection) obj;
            if (this == aux || (this.getId() != null && this.getId().equals(aux.getId())))
                ret = true;
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Matches equals: sections with equal ids get the same hash, and every id-less section
        // hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "MenuSection [id=" + id + ", sectionName=" + sectionName
                + ", order=" + order + ", products=" + products
                + ", isVoucherProducts=" + voucherProducts + ", branded=" + branded + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor must read the
        // same types in the same sequence, so any added field goes into both at the same position.
        // writeValue carries the boxed Long, Integer and Double so that null survives the round
        // trip.
        dest.writeValue(this.id);
        dest.writeString(this.sectionName);
        dest.writeValue(this.order);
        dest.writeString(this.sectionImage);
        dest.writeList(this.products);
        dest.writeString(this.tags);
        // Booleans travel as one byte, 1 or 0, and are read back as != 0.
        dest.writeByte(this.branded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voucherProducts ? (byte) 1 : (byte) 0);
        dest.writeValue(this.discountVoucher);
        dest.writeByte(this.requiresAgeCheck ? (byte) 1 : (byte) 0);
    }

    protected MenuSection(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.sectionName = in.readString();
        this.order = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sectionImage = in.readString();
        // readList appends into an existing list, so a fresh one is created first.
        this.products = new ArrayList<>();
        in.readList(this.products, MenuProduct.class.getClassLoader());
        this.tags = in.readString();
        this.branded = in.readByte() != 0;
        this.voucherProducts = in.readByte() != 0;
        this.discountVoucher = (Double) in.readValue(Double.class.getClassLoader());
        this.requiresAgeCheck = in.readByte() != 0;
    }

    public static final Creator<MenuSection> CREATOR = new Creator<MenuSection>() {
        @Override
        public MenuSection createFromParcel(Parcel source) {
            return new MenuSection(source);
        }

        @Override
        public MenuSection[] newArray(int size) {
            return new MenuSection[size];
        }
    };
}
