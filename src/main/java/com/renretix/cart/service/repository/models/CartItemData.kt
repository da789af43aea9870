package com.renretix.cart.service.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * A product in the cart as the cart screens show it: the product, its amounts with and without
 * discount, how many, and the cart line ([productGuid]) it stands in. Parcelable, as the product
 * screen gets it in its intent and saved state.
 */
class CartItemData(
    val productId: Long,
    val name: String?,
    val description: String?,
    val image: String?,
    val prescription: String?,
    calculatedSubTotal: Double,
    calculatedSubTotalNoDiscount: Double,
    quantity: Int,
    val discount: Boolean,
    val prescriptionBehaviour: String,
    val isImageUploaded: Boolean,
    itemGuid: String,
    val menuProduct: MenuProduct?
) : Parcelable {
    val productAmount: Double = calculatedSubTotal
    val productAmountNoDiscount: Double = calculatedSubTotalNoDiscount
    val productQuantity: Int = quantity
    val productName: String? = name
    val productDescription: String? = description
    val productAppliesDiscount: Boolean = discount
    /** Replaced by the guid a one-click add gave the line, when the product screen updates it. */
    var productGuid: String = itemGuid

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(productId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeString(prescription)
        parcel.writeDouble(productAmount)
        parcel.writeDouble(productAmountNoDiscount)
        parcel.writeInt(productQuantity)
        parcel.writeInt(if (discount) 1 else 0)
        parcel.writeString(prescriptionBehaviour)
        parcel.writeInt(if (isImageUploaded) 1 else 0)
        parcel.writeString(productGuid)
        parcel.writeSerializable(menuProduct)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartItemData> {
        override fun createFromParcel(parcel: Parcel) = CartItemData(
            parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readDouble(), parcel.readDouble(), parcel.readInt(), parcel.readInt() == 1,
            parcel.readString().orEmpty(), parcel.readInt() == 1, parcel.readString().orEmpty(),
            parcel.readSerializable() as MenuProduct?
        )

        override fun newArray(size: Int): Array<CartItemData?> = arrayOfNulls(size)
    }
}
