/*
 * Holds one subscription record for a vertical and classifies it as basic, trial or membership,
 * and as cancelled or not. fromApiResponse builds it from an API item, converting the issuer, the
 * two levels and the two terms into domain types. Callers then query the predicates or getType.
 * equals and hashCode cover all ten constructor values, including the private ones, so two
 * instances match only when every field matches.
 */
package com.galrotra.galrotra.account.profile

import com.galrotra.data.purchase.domain.model.ProductTerm
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.domain.model.SubscriptionIssuer
import com.galrotra.galrotra.account.subscription.SubscriptionItemApiResponseModel
import java.util.Date

class MembershipInfo(
    val verticalName: String,
    private val productCode: String?,
    val originalProductCode: String?,
    val issuerType: SubscriptionIssuer,
    val expiresAt: Date?,
    private val canceledAt: Date?,
    val membershipLevel: Subscription.Level?,
    private val trialLevel: Subscription.Level?,
    private val subscriptionTerm: ProductTerm?,
    private val trialTerm: ProductTerm?
) {
    /**
     * True only when neither level is set, whatever the issuer. It can disagree with getType: a
     * non-trial issuer with only trialLevel set gives false here, yet getType returns BASIC
     * because its trial branch also needs isTrial().
     */
    fun isBasic(): Boolean = membershipLevel == null && trialLevel == null

    /**
     * A null date and the epoch date both mean not cancelled. Date equality compares milliseconds,
     * so any Date(0) instance matches.
     */
    fun isCancelled(): Boolean = canceledAt != null && canceledAt != EPOCH

    fun isTrial(): Boolean = issuerType == SubscriptionIssuer.TRIAL

    /**
     * A trial issuer never counts as a membership, even when membershipLevel is set.
     */
    fun isMembership(): Boolean = membershipLevel != null && !isTrial()

    /**
     * Branches are checked in order, so the trial branch wins over a set membershipLevel. With
     * issuer TRIAL and both levels set, the result is TRIAL(trialLevel). With issuer TRIAL,
     * trialLevel null and membershipLevel set, it falls through to MEMBERSHIP(membershipLevel).
     */
    fun getType(): Subscription.Type {
        return when {
            isTrial() && trialLevel != null -> Subscription.Type.TRIAL(trialLevel)
            membershipLevel != null -> Subscription.Type.MEMBERSHIP(membershipLevel)
            else -> Subscription.Type.BASIC
        }
    }

    override fun toString(): String {
        return "MembershipInfo(verticalName=$verticalName, productCode=$productCode, originalProductCode=$originalProductCode, issuerType=$issuerType, expiresAt=$expiresAt, canceledAt=$canceledAt, membershipLevel=$membershipLevel, trialLevel=$trialLevel, subscriptionTerm=$subscriptionTerm, trialTerm=$trialTerm)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipInfo) return false

        if (verticalName != other.verticalName) return false
        if (productCode != other.productCode) return false
        if (originalProductCode != other.originalProductCode) return false
        if (issuerType != other.issuerType) return false
        if (expiresAt != other.expiresAt) return false
        if (canceledAt != other.canceledAt) return false
        if (membershipLevel != other.membershipLevel) return false
        if (trialLevel != other.trialLevel) return false
        if (subscriptionTerm != other.subscriptionTerm) return false
        if (trialTerm != other.trialTerm) return false

        return true
    }

    /**
     * Nullable fields use Kotlin's Any?.hashCode(), which gives 0 for null, so absent values hash
     * without throwing. The fields folded in are the same set that equals compares, so equal
     * instances keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = verticalName.hashCode()
        result = 31 * result + productCode.hashCode()
        result = 31 * result + originalProductCode.hashCode()
        result = 31 * result + issuerType.hashCode()
        result = 31 * result + expiresAt.hashCode()
        result = 31 * result + canceledAt.hashCode()
        result = 31 * result + membershipLevel.hashCode()
        result = 31 * result + trialLevel.hashCode()
        result = 31 * result + subscriptionTerm.hashCode()
        result = 31 * result + trialTerm.hashCode()
        return result
    }

    companion object {
        // A cancellation date equal to the epoch counts as not canceled.
        private val EPOCH = Date(0)

        /**
         * Levels and terms are converted only when the item supplies them; a missing one stays
         * null. Membership and trial levels go through different Level factories.
         */
        fun fromApiResponse(item: SubscriptionItemApiResponseModel): MembershipInfo {
            val verticalName = item.getVerticalName()
            val productCode = item.getProductCode()
            val originalProductCode = item.getOriginalProductCode()
            val issuerType = SubscriptionIssuer.fromType(item.getType())
            val expiresAt = item.getExpiresAt()
            val canceledAt = item.getCanceledAt()
            val membershipLevel = item.getMembershipLevel()?.let { Subscription.Level.fromResponse(it) }
            val trialLevel = item.getTrialLevel()?.let { Subscription.Level.fromTrialResponse(it) }
            val subscriptionTerm: ProductTerm? = item.getSubscriptionTerm()?.toProductTerm()
            val trialTerm: ProductTerm? = item.getTrialTerm()?.toProductTerm()
            return MembershipInfo(
                verticalName = verticalName,
                productCode = productCode,
                originalProductCode = originalProductCode,
                issuerType = issuerType,
                expiresAt = expiresAt,
                canceledAt = canceledAt,
                membershipLevel = membershipLevel,
                trialLevel = trialLevel,
                subscriptionTerm = subscriptionTerm,
                trialTerm = trialTerm
            )
        }
    }
}
