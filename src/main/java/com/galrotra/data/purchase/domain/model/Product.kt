/*
 * Describes a purchasable product with its store entries and selection state, and implements
 * Parcelable by hand so it can pass between Android components. writeToParcel writes the fields in
 * a fixed order, and CREATOR reads them back in exactly that order. Adding, removing or reordering
 * a field means changing both sides together; otherwise every later read gets the wrong value.
 */
package com.galrotra.data.purchase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Product(
    val name: String,
    val additionalInfo: List<String>,
    val storeInfos: List<ProductStoreInfo>,
    var isSelected: Boolean = false,
    var selectedProductIndex: Int = 0,
    val isAutosubscribe: Boolean = false,
    val membershipType: Subscription.Type.MEMBERSHIP,
    val selectedOfferTag: String? = null,
    val stripePurchaseURL: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeString(name)
            writeStringList(additionalInfo)
            // The count comes first so the reader knows how many ProductStoreInfo entries follow,
            // and each entry is written by its own writeToParcel.
            writeInt(storeInfos.size)
            storeInfos.forEach { storeInfo ->
                storeInfo.writeToParcel(dest, flags)
            }
            // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if (isSelected) 1 else 0)
            writeInt(selectedProductIndex)
            writeInt(if (isAutosubscribe) 1 else 0)
            membershipType.writeToParcel(dest, flags)
            writeString(selectedOfferTag)
            writeString(stripePurchaseURL)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> =
            object : Parcelable.Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    with(parcel) {
                        // The constructor requires a non-null name and additionalInfo, so a null
                        // read here throws a NullPointerException rather than building a Product.
                        val name = readString()!!
                        val additionalInfo = createStringArrayList()!!
                        val numProductStoreInfo = readInt()
                        val productStoreInfos = ArrayList<ProductStoreInfo>(numProductStoreInfo)
                        (0 until numProductStoreInfo).forEach { index ->
                            productStoreInfos.add(ProductStoreInfo.CREATOR.createFromParcel(parcel))
                        }
                        val isSelected = readInt() != 0
                        val selectedProductIndex = readInt()
                        val isAutosubscribe = readInt() != 0
                        // Read at the same position writeToParcel wrote it, after isAutosubscribe.
                        val membershipType = Subscription.Type.MEMBERSHIP.CREATOR.createFromParcel(this)
                        val selectedOfferTag = readString()
                        val stripePurchaseURL = readString()
                        return Product(
                            name = name,
                            additionalInfo = additionalInfo,
                            storeInfos = productStoreInfos,
                            isSelected = isSelected,
                            selectedProductIndex = selectedProductIndex,
                            isAutosubscribe = isAutosubscribe,
                            membershipType = membershipType,
                            selectedOfferTag = selectedOfferTag,
                            stripePurchaseURL = stripePurchaseURL
                        )
                    }
                }

                override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
            }
    }
}
