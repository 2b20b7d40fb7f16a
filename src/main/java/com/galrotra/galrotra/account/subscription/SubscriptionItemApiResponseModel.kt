/*
 * Holds one subscription item from the API, filled by Gson through the @SerializedName keys on its
 * private fields. Code outside the class can only read these values through the getters. Equality,
 * hashing and toString all cover the same twelve fields.
 */
package com.galrotra.galrotra.account.subscription

import com.google.gson.annotations.SerializedName
import java.util.Date

class SubscriptionItemApiResponseModel {
    /**
     * Gson sets these private vars by reflection using the JSON keys; the class has a no-argument
     * constructor, so a missing "app" key leaves the empty-string default and a missing nullable
     * key leaves null.
     */
    @SerializedName("app")
    private var verticalName: String = ""

    @SerializedName("product_code")
    private var productCode: String? = null

    @SerializedName("original_product_code")
    private var originalProductCode: String? = null

    @SerializedName("type")
    private var type: String? = null

    /**
     * How the started_at, expires_at and canceled_at strings turn into Date depends on the date
     * settings of the Gson instance that parses this model.
     */
    @SerializedName("started_at")
    private var startedAt: Date? = null

    @SerializedName("expires_at")
    private var expiresAt: Date? = null

    @SerializedName("canceled_at")
    private var canceledAt: Date? = null

    @SerializedName("membership_level")
    private var membershipLevel: String? = null

    @SerializedName("subscription_level")
    private var subscriptionLevel: String? = null

    /**
     * Nested JSON objects become Term instances, and their value equality is what the equals below
     * relies on.
     */
    @SerializedName("subscription_term")
    private var subscriptionTerm: Term? = null

    @SerializedName("trial_level")
    private var trialLevel: String? = null

    @SerializedName("trial_term")
    private var trialTerm: Term? = null

    fun getVerticalName(): String {
        return verticalName
    }

    fun getProductCode(): String? = productCode

    fun getOriginalProductCode(): String? = originalProductCode

    fun getType(): String? = type

    fun getStartedAt(): Date? = startedAt

    fun getExpiresAt(): Date? = expiresAt

    fun getCanceledAt(): Date? = canceledAt

    fun getMembershipLevel(): String? = membershipLevel

    fun getSubscriptionLevel(): String? = subscriptionLevel

    fun getSubscriptionTerm(): Term? = subscriptionTerm

    fun getTrialLevel(): String? = trialLevel

    fun getTrialTerm(): Term? = trialTerm

    /**
     * Two models are equal only when all twelve fields match; Date fields compare by their
     * millisecond value and Term fields by amount and unit.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionItemApiResponseModel) return false
        val model = other
        if (verticalName != model.verticalName) return false
        if (productCode != model.productCode) return false
        if (originalProductCode != model.originalProductCode) return false
        if (type != model.type) return false
        if (startedAt != model.startedAt) return false
        if (expiresAt != model.expiresAt) return false
        if (canceledAt != model.canceledAt) return false
        if (membershipLevel != model.membershipLevel) return false
        if (subscriptionLevel != model.subscriptionLevel) return false
        if (subscriptionTerm != model.subscriptionTerm) return false
        if (trialLevel != model.trialLevel) return false
        return trialTerm == model.trialTerm
    }

    /**
     * Combines the same fields in the same order as equals, using 31 as the multiplier and 0 for
     * nulls, so equal models always hash alike. A field added to the class must be added to
     * equals, hashCode and toString together.
     */
    override fun hashCode(): Int {
        var result = verticalName.hashCode()
        result = 31 * result + (productCode?.hashCode() ?: 0)
        result = 31 * result + (originalProductCode?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (startedAt?.hashCode() ?: 0)
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        result = 31 * result + (canceledAt?.hashCode() ?: 0)
        result = 31 * result + (membershipLevel?.hashCode() ?: 0)
        result = 31 * result + (subscriptionLevel?.hashCode() ?: 0)
        result = 31 * result + (subscriptionTerm?.hashCode() ?: 0)
        result = 31 * result + (trialLevel?.hashCode() ?: 0)
        result = 31 * result + (trialTerm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubscriptionItemApiResponseModel(verticalName=$verticalName, productCode=$productCode, originalProductCode=$originalProductCode, type=$type, startedAt=$startedAt, expiresAt=$expiresAt, canceledAt=$canceledAt, membershipLevel=$membershipLevel, subscriptionLevel=$subscriptionLevel, subscriptionTerm=$subscriptionTerm, trialLevel=$trialLevel, trialTerm=$trialTerm)"
    }
}
