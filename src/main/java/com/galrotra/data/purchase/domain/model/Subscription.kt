package com.galrotra.data.purchase.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * The viewer's subscription for this app's vertical. The access checks live in the subclass
 * (SubscriptionImpl); the companion's has*Access helpers only combine them, so they grant nothing
 * the subscription type does not.
 */
abstract class Subscription(
    val type: Type,
    val state: String? = null,
    val isReferralReward: Boolean? = false,
    val nextMembershipLevel: String? = null,
    val expiresAt: Date? = null,
    val productCode: String? = null,
    val originalProductCode: String? = null,
    val verticalName: String? = null,
    val issuerType: String? = null,
    val subscriptionLevel: Level? = null,
    val subscriptionTerm: ProductTerm? = null,
    val trialLevel: Level? = null,
    val trialTerm: ProductTerm? = null,
    val cancelledAt: Date? = null,
    private val isInIntroOfferPeriod: Boolean = false,
) {
    abstract fun isTrial(): Boolean
    abstract fun isPremiumTrial(): Boolean
    abstract fun isPremiumMultiStateTrial(): Boolean
    abstract fun isEliteTrial(): Boolean
    abstract fun isBasic(): Boolean
    abstract fun isPremium(): Boolean
    abstract fun isPremiumMultiState(): Boolean
    abstract fun isElite(): Boolean
    abstract fun isEmployee(): Boolean
    abstract fun isUserAccessUnrestricted(): Boolean
    abstract fun isEliteReferralRewardFromPremium(): Boolean
    abstract fun daysLeft(): Int

    fun isInIntroOfferPeriod(): Boolean = isInIntroOfferPeriod

    /** FREE for a basic member, TRIAL during a trial, PAID with a membership (or as an employee). */
    val tier: Tier
        get() = when {
            isBasic() -> Tier.FREE
            isTrial() -> Tier.TRIAL
            else -> Tier.PAID
        }

    enum class Tier { FREE, TRIAL, PAID }

    /** The level of a trial or membership; basic and employee have none and give UNKNOWN. */
    @JvmName("getLevelOfType")
    fun getSubscriptionLevel(): Level = when (val t = type) {
        is Type.TRIAL -> t.level
        is Type.MEMBERSHIP -> t.level
        Type.BASIC, Type.EMPLOYEE -> Level.UNKNOWN
    }

    override fun toString(): String = "Subscription(type=$type, state=$state, expiresAt=$expiresAt)"

    sealed class Type {
        data class TRIAL(val level: Level) : Type()

        data class MEMBERSHIP(val level: Level) : Type(), Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                level.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MEMBERSHIP> = object : Parcelable.Creator<MEMBERSHIP> {
                    override fun createFromParcel(parcel: Parcel) = MEMBERSHIP(Level.CREATOR.createFromParcel(parcel))
                    override fun newArray(size: Int): Array<MEMBERSHIP?> = arrayOfNulls(size)
                }
            }
        }

        object BASIC : Type() { override fun toString() = "BASIC" }
        object EMPLOYEE : Type() { override fun toString() = "EMPLOYEE" }

        /** The kind of subscription: "TRIAL", "MEMBERSHIP", "BASIC" or "EMPLOYEE". */
        val name: String get() = javaClass.simpleName

        /** E.g. "basic", "employee", "premium trial", "elite". */
        fun toReadableString(): String = when (this) {
            is TRIAL -> "${level.toTrackingParam()} trial"
            is MEMBERSHIP -> level.toTrackingParam()
            BASIC -> "basic"
            EMPLOYEE -> "employee"
        }
    }

    /**
     * Membership levels, highest first: comparing levels by order, a later level is a lower one
     * (SubscriptionRepository relies on this).
     */
    enum class Level : Parcelable {
        ELITE, PREMIUM_MULTI_STATE, PREMIUM, TRIAL, UNKNOWN;

        /** Only the paid levels can be offered as products. */
        fun isSupported(): Boolean = this == ELITE || this == PREMIUM_MULTI_STATE || this == PREMIUM

        fun toTrackingParam(): String = name.lowercase()

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Level> = object : Parcelable.Creator<Level> {
                override fun createFromParcel(parcel: Parcel): Level = valueOf(parcel.readString()!!)
                override fun newArray(size: Int): Array<Level?> = arrayOfNulls(size)
            }

            /** Matches the server's level name in any case; anything else, null included, is UNKNOWN. */
            fun fromResponse(value: String?): Level =
                entries.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) } ?: UNKNOWN

            /** Trial levels use the same names as membership levels. */
            fun fromTrialResponse(value: String?): Level = fromResponse(value)
        }
    }

    enum class Vertical { Hunt, Offroad, Backcountry, Fish, Unsupported }

    companion object {
        data class SubscriptionLocation(val countryCode: String?, val subdivision: String?)

        /** Employee, or elite as trial or membership. */
        fun hasEliteAccess(subscription: Subscription?): Boolean =
            subscription?.isUserAccessUnrestricted() == true

        /** Elite access, or premium multi-state as trial or membership. */
        fun hasPremiumMultiStateAccess(subscription: Subscription?): Boolean =
            hasEliteAccess(subscription) ||
                subscription?.isPremiumMultiState() == true || subscription?.isPremiumMultiStateTrial() == true

        /** Premium multi-state access, or single-state premium as trial or membership. */
        fun hasPremiumAccess(subscription: Subscription?): Boolean =
            hasPremiumMultiStateAccess(subscription) ||
                subscription?.isPremium() == true || subscription?.isPremiumTrial() == true

        /** False for no subscription and for basic. */
        fun isNotBasicUser(subscription: Subscription?): Boolean =
            subscription != null && !subscription.isBasic()

        @JvmName("hasEliteAccessExt")
        fun Subscription.hasEliteAccess(): Boolean = hasEliteAccess(this)

        @JvmName("hasPremiumMultiStateAccessExt")
        fun Subscription.hasPremiumMultiStateAccess(): Boolean = hasPremiumMultiStateAccess(this)

        @JvmName("hasPremiumAccessExt")
        fun Subscription.hasPremiumAccess(): Boolean = hasPremiumAccess(this)
    }
}
