/*
 * Holds one subscription as a mutable DBFlow model whose fields map to the columns that
 * UserSubscriptionTable_Table writes and reads. fromDto fills a new instance field by field from a
 * UserSubscriptionDto.
 */
package com.galrotra.galrotra.data.tables.dbflow

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.account.subscription.Term
import com.galrotra.galrotra.account.subscription.UserSubscriptionDto
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import java.util.Date

/** The legacy (DBFlow) store of the user's subscriptions, one row per user and product code. */
@Table(database = MainDatabase::class)
class UserSubscriptionTable {
    /**
     * Together with productCode, forms the composite primary key that update, delete and exists
     * match on.
     */
    @PrimaryKey var userUUID: String = ""
    @PrimaryKey var productCode: String = ""
    @Column var type: String = ""
    /**
     * Non-null dates default to the epoch, the same value the adapter falls back to when the
     * stored column is NULL or absent.
     */
    @Column var startedAt: Date = Date(0)
    @Column var expiresAt: Date = Date(0)
    @Column var isReferred: Boolean = false
    @Column var canceledAt: Date? = null
    @Column var membershipLevel: String? = null
    @Column var nextSubscriptionAction: String? = null
    @Column var nextMembershipLevel: String? = null
    @Column var renewalProduct: String? = null
    @Column var state: String? = null
    @Column var originalProductCode: String? = null
    @Column var verticalName: String? = null
    @Column var subscriptionLevel: String? = null
    /**
     * Terms are stored as JSON text through the adapter's TermConverter and decoded back on load.
     */
    @Column var subscriptionTerm: Term? = null
    @Column var trialLevel: String? = null
    @Column var trialTerm: Term? = null
    @Column var isInIntroOfferPeriod: Boolean = false

    companion object {
        /**
         * Sets every column field from the DTO on a fresh instance; the Date and Term values are
         * assigned as they are, not rebuilt.
         */
        fun fromDto(dto: UserSubscriptionDto): UserSubscriptionTable = UserSubscriptionTable().apply {
            userUUID = dto.userUUID
            productCode = dto.productCode
            type = dto.type
            startedAt = dto.startedAt
            expiresAt = dto.expiresAt
            isReferred = dto.isReferred
            canceledAt = dto.canceledAt
            membershipLevel = dto.membershipLevel
            nextSubscriptionAction = dto.nextSubscriptionAction
            nextMembershipLevel = dto.nextMembershipLevel
            renewalProduct = dto.renewalProduct
            state = dto.state
            originalProductCode = dto.originalProductCode
            verticalName = dto.verticalName
            subscriptionLevel = dto.subscriptionLevel
            subscriptionTerm = dto.subscriptionTerm
            trialLevel = dto.trialLevel
            trialTerm = dto.trialTerm
            isInIntroOfferPeriod = dto.isInIntroOfferPeriod
        }
    }
}
