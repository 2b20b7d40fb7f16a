/*
 * Converts between UserSubscriptionDto and the Room row form: dates become millisecond Longs, and
 * Term values become strings written and read by one shared Gson instance. toDto and fromDto pass
 * arguments by position, so their order has to track the constructors of UserSubscriptionDto and
 * of this class.
 */
package com.galrotra.galrotra.data.tables.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.galrotra.galrotra.account.subscription.Term
import com.galrotra.galrotra.account.subscription.UserSubscriptionDto
import com.google.gson.Gson
import java.util.Date

/** One of the user's subscriptions in RoomMainDatabase's user_subscription table; dates in epoch milliseconds, terms as JSON. */
@Entity(tableName = "user_subscription", primaryKeys = ["user_uuid", "product_code"])
data class UserSubscriptionEntity(
    @ColumnInfo(name = "user_uuid") val userUUID: String,
    @ColumnInfo(name = "product_code") val productCode: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "started_at") val startedAt: Long,
    @ColumnInfo(name = "expires_at") val expiresAt: Long,
    @ColumnInfo(name = "is_referred") val isReferred: Boolean,
    @ColumnInfo(name = "canceled_at") val canceledAt: Long?,
    @ColumnInfo(name = "membership_level") val membershipLevel: String?,
    @ColumnInfo(name = "next_subscription_action") val nextSubscriptionAction: String?,
    @ColumnInfo(name = "next_membership_level") val nextMembershipLevel: String?,
    @ColumnInfo(name = "renewal_product") val renewalProduct: String?,
    @ColumnInfo(name = "state") val state: String?,
    @ColumnInfo(name = "original_product_code") val originalProductCode: String?,
    @ColumnInfo(name = "vertical_name", defaultValue = "NULL") val verticalName: String?,
    @ColumnInfo(defaultValue = "NULL") val subscriptionLevel: String?,
    @ColumnInfo(defaultValue = "NULL") val subscriptionTerm: String?,
    @ColumnInfo(defaultValue = "NULL") val trialLevel: String?,
    @ColumnInfo(defaultValue = "NULL") val trialTerm: String?,
    @ColumnInfo(name = "is_in_intro_offer_period", defaultValue = "false") val isInIntroOfferPeriod: Boolean,
) {
    /**
     * Rebuilds Dates from the stored milliseconds; for example, startedAt 86400000 gives a Date
     * one day after the epoch. A null canceledAt or term string stays null instead of being
     * parsed.
     */
    fun toDto(): UserSubscriptionDto = UserSubscriptionDto(
        userUUID, productCode, type, Date(startedAt), Date(expiresAt), isReferred, canceledAt?.let(::Date), membershipLevel,
        nextSubscriptionAction, nextMembershipLevel, renewalProduct, state, originalProductCode, verticalName, subscriptionLevel,
        subscriptionTerm?.let { gson.fromJson(it, Term::class.java) }, trialLevel, trialTerm?.let { gson.fromJson(it, Term::class.java) },
        isInIntroOfferPeriod,
    )

    companion object {
        // Shared by toDto and fromDto, so a Term written as JSON is read back by the same
        // configuration.
        private val gson = Gson()

        // Takes each Date's millisecond time and serialises each non-null Term with Gson, the
        // reverse of toDto. A date therefore passes through fromDto and then toDto with its
        // millisecond time unchanged.
        fun fromDto(dto: UserSubscriptionDto): UserSubscriptionEntity = UserSubscriptionEntity(
            dto.userUUID, dto.productCode, dto.type, dto.startedAt.time, dto.expiresAt.time, dto.isReferred, dto.canceledAt?.time,
            dto.membershipLevel, dto.nextSubscriptionAction, dto.nextMembershipLevel, dto.renewalProduct, dto.state,
            dto.originalProductCode, dto.verticalName, dto.subscriptionLevel, dto.subscriptionTerm?.let(gson::toJson), dto.trialLevel,
            dto.trialTerm?.let(gson::toJson), dto.isInIntroOfferPeriod,
        )
    }
}
