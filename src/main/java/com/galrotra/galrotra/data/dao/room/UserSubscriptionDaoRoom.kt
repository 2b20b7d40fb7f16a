/*
 * Specializes the generic subscription DAO to UserSubscriptionEntity, adding a single-row delete
 * and a read across all users. Bulk delete is implemented in the interface itself, so implementers
 * supply only the single-row delete.
 */
package com.galrotra.galrotra.data.dao.room

import com.galrotra.galrotra.data.dao.UserSubscriptionDao
import com.galrotra.galrotra.data.tables.room.UserSubscriptionEntity

interface UserSubscriptionDaoRoom : UserSubscriptionDao<UserSubscriptionEntity> {

    override suspend fun insertUserSubscription(subscription: UserSubscriptionEntity): Long

    suspend fun deleteUserSubscription(subscription: UserSubscriptionEntity)

    override suspend fun getAllUserSubscriptions(userUUID: String): List<UserSubscriptionEntity>

    suspend fun fetchAllUserSubscriptionsRegardlessOfUser(): List<UserSubscriptionEntity>

    override suspend fun insertUserSubscriptions(subscriptions: List<UserSubscriptionEntity>) : List<Long>

    override suspend fun deleteUserSubscriptions(subscriptions: List<UserSubscriptionEntity>) {
        // Deletes one row per call in list order; an empty list does nothing, and an exception
        // from one call skips the rest.
        subscriptions.forEach { deleteUserSubscription(it) }
    }
}
