/*
 * Holds one store product's price, term, trial and display details, filled by Gson from the JSON
 * keys in the annotations and passed between Android components as a Parcelable.
 * getDiscountPercentage compares the intro price with the base price to give a whole-number
 * percent off. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. Each nullable Int or Boolean is written as a 0/1 presence flag, followed by the value
 * only when the flag is 1.
 */
package com.galrotra.data.purchase.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class ProductStoreInfo(
    @SerializedName("price") var price: String = "$0.00",
    @SerializedName("product_id") val sku: String,
    @SerializedName("intro_price") var introPrice: String? = null,
    @SerializedName("term") val term: ProductTerm = ProductTerm.YEARLY,
    @SerializedName("term_amount") private val termAmount: Int? = null,
    @SerializedName("trial_term") private val trialTerm: ProductTerm = ProductTerm.YEARLY,
    @SerializedName("trial_term_amount") val trialTermAmount: Int? = null,
    @SerializedName("annual_savings") private val annualSavings: String? = null,
    @SerializedName("badge") val badge: String? = null,
    @SerializedName("deferred_payment") val isDeferredPayment: Boolean,
    @SerializedName("monthly_breakdown") private val monthlyBreakdown: Boolean? = false,
    @SerializedName("free_trial_period") var freeTrialPeriod: String? = null,
    @SerializedName("label_text") val labelText: Int? = null,
    @SerializedName("benefits_strings") private val benefitStrings: Int? = null,
    @SerializedName("benefit_icons") private val benefitIcons: Int? = null,
    var selectedOfferTag: String? = null,
    var level: Subscription.Level,
    var stripePurchaseURL: String? = null
): Parcelable {

    /**
     * A product counts as a promo whenever an intro price string is present, whatever that string
     * holds.
     */
    fun isPromoProduct() = introPrice != null

    /**
     * It returns the percentage discount between the price and introduction price
     * if introPrice is null, this will return null
     */
    fun getDiscountPercentage(): String? {
        // Only "$" is stripped before toFloat, so a price string with other symbols or separators
        // throws NumberFormatException and the method returns null. For example, price "$10.00"
        // and intro "$7.50" give 1 - 7.5/10 = 0.25, times 100, which is "25".
        return try{
            introPrice?.let {
                val introPriceNumber = it.replace("$", "").toFloat()
                val basePriceNumber = price.replace("$", "").toFloat()
                ((1 - (introPriceNumber / basePriceNumber)) * 100)
                    .roundToInt()
                    .toString()
            }
        } catch (nfe: NumberFormatException) {
            null
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductStoreInfo> =
            object : Parcelable.Creator<ProductStoreInfo> {
                // Arguments are positional and evaluated left to right, so each read here must
                // match the write order in writeToParcel. For a nullable Int, the first readInt is
                // the presence flag and the second is the value. The !! calls require price, sku,
                // both terms and the level to be present in the parcel.
                override fun createFromParcel(parcel: Parcel): ProductStoreInfo =
                    ProductStoreInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        ProductTerm.CREATOR.createFromParcel(parcel)!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        ProductTerm.CREATOR.createFromParcel(parcel)!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        Subscription.Level.CREATOR.createFromParcel(parcel)!!,
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<ProductStoreInfo?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable field written here produces either one int (0 for null) or two ints (1, then
     * the value), and createFromParcel relies on exactly that layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(price)
            writeString(sku)
            writeString(introPrice)
            term.writeToParcel(this, flags)
            if (termAmount == null) writeInt(0) else {
                writeInt(1)
                writeInt(termAmount)
            }
            trialTerm.writeToParcel(this, flags)
            if (trialTermAmount == null) writeInt(0) else {
                writeInt(1)
                writeInt(trialTermAmount)
            }
            writeString(annualSavings)
            writeString(badge)
            writeInt(if (isDeferredPayment) 1 else 0)
            // The nullable Boolean has three encodings: null is 0, false is 1 then 0, and true is
            // 1 then 1.
            if (monthlyBreakdown == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (monthlyBreakdown == true) 1 else 0)
            }
            writeString(freeTrialPeriod)
            if (labelText == null) writeInt(0) else {
                writeInt(1)
                writeInt(labelText)
            }
            if (benefitStrings == null) writeInt(0) else {
                writeInt(1)
                writeInt(benefitStrings)
            }
            if (benefitIcons == null) writeInt(0) else {
                writeInt(1)
                writeInt(benefitIcons)
            }
            writeString(selectedOfferTag)
            level.writeToParcel(this, flags)
            writeString(stripePurchaseURL)
        }
    }
}
