package com.galrotra.galrotra.data.dao

/** The user's subscriptions as a store keeps them, rows of type [T]. */
interface UserSubscriptionDao<T> {
    suspend fun insertUserSubscription(subscription: T): Long

    suspend fun insertUserSubscriptions(subscriptions: List<T>): List<Long>

    suspend fun deleteUserSubscriptions(subscriptions: List<T>)

    suspend fun getAllUserSubscriptions(userUUID: String): List<T>
}
