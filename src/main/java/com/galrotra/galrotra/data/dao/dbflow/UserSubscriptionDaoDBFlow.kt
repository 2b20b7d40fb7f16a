/*
 * Stores and reads user subscription records in a local DBFlow database, converting between
 * UserSubscriptionDto and the UserSubscriptionTable model. Writes and deletes go through the
 * table's model adapter on its writable database, while reads build SQLite select queries and map
 * each row back into a DTO field by field. Every method catches any Throwable, passes it to
 * CoroutineUtils.rethrowIfCancelled, logs it, and then falls back to -1, an empty list, nothing,
 * or a failed Result. No method switches threads, so the database work runs on the caller's thread
 * or dispatcher.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.account.subscription.UserSubscriptionDto
import com.galrotra.galrotra.data.dao.UserSubscriptionDao
import com.galrotra.galrotra.data.tables.dbflow.UserSubscriptionTable
import com.galrotra.galrotra.data.tables.dbflow.UserSubscriptionTable_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import timber.log.Timber

class UserSubscriptionDaoDBFlow : UserSubscriptionDao<UserSubscriptionDto> {

    /**
     * Saves one subscription; save on the DBFlow model adapter updates the row if it already
     * exists and inserts it otherwise. The result is 1 on success and -1 on any caught error,
     * never a row id.
     */
    override suspend fun insertUserSubscription(subscription: UserSubscriptionDto): Long {
        return try {
            val userSubscriptionTable = UserSubscriptionTable.fromDto(subscription)
            val databaseWrapper = FlowManager.getWritableDatabaseForTable(UserSubscriptionTable::class.java)
            FlowManager.getModelAdapter(UserSubscriptionTable::class.java)
                .save(userSubscriptionTable, databaseWrapper)
            1L
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Timber.e(e)
            -1L
        }
    }

    /**
     * Saves each subscription in turn with the same adapter save as the single insert. Each save
     * is a separate call, so if the third of five fails, the first two stay saved while the caller
     * gets an empty list.
     */
    override suspend fun insertUserSubscriptions(subscriptions: List<UserSubscriptionDto>): List<Long> {
        return try {
            subscriptions.forEach { subscription ->
                val userSubscriptionTable = UserSubscriptionTable.fromDto(subscription)
                val databaseWrapper = FlowManager.getWritableDatabaseForTable(UserSubscriptionTable::class.java)
                FlowManager.getModelAdapter(UserSubscriptionTable::class.java)
                    .save(userSubscriptionTable, databaseWrapper)
            }
            // The list has one entry whatever the input size, so three saved items and an empty
            // input both give [1].
            listOf(1L) // Return success indicator
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * Converts each DTO to a table model so the adapter can delete the matching row. An error
     * stops the loop and leaves later items in place, and it is only logged because the method
     * returns nothing.
     */
    override suspend fun deleteUserSubscriptions(subscriptions: List<UserSubscriptionDto>) {
        try {
            subscriptions.forEach { subscription ->
                val userSubscriptionTable = UserSubscriptionTable.fromDto(subscription)
                val databaseWrapper = FlowManager.getWritableDatabaseForTable(UserSubscriptionTable::class.java)
                FlowManager.getModelAdapter(UserSubscriptionTable::class.java)
                    .delete(userSubscriptionTable, databaseWrapper)
            }
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Timber.e(e)
        }
    }

    /**
     * Failures collapse to an empty list here, so callers cannot tell a read error from a user
     * with no subscriptions; the Result variant keeps the error.
     */
    override suspend fun getAllUserSubscriptions(userUUID: String): List<UserSubscriptionDto> {
        return getAllUserSubscriptionsResult(userUUID).getOrDefault(emptyList())
    }

    /**
     * Selects rows whose userUUID equals the argument and maps each one with positional
     * constructor arguments, so their order must follow the DTO constructor. The DTO's user id
     * comes from the parameter, which matches the row's value because the where clause returns
     * only matching rows.
     */
    fun getAllUserSubscriptionsResult(userUUID: String): Result<List<UserSubscriptionDto>> {
        return try {
            Result.success(
                SQLite.select()
                    .from(UserSubscriptionTable::class.java)
                    .where(UserSubscriptionTable_Table.userUUID.eq(userUUID))
                    .queryList()
                    .map { table ->
                        UserSubscriptionDto(
                            userUUID,
                            table.productCode,
                            table.type,
                            table.startedAt,
                            table.expiresAt,
                            table.isReferred,
                            table.canceledAt,
                            table.membershipLevel,
                            table.nextSubscriptionAction,
                            table.nextMembershipLevel,
                            table.renewalProduct,
                            table.state,
                            table.originalProductCode,
                            table.verticalName,
                            table.subscriptionLevel,
                            table.subscriptionTerm,
                            table.trialLevel,
                            table.trialTerm,
                            table.isInIntroOfferPeriod
                        )
                    }
            )
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Timber.e(e)
            Result.failure(e)
        }
    }

    /**
     * Same mapping as getAllUserSubscriptionsResult but with no where clause, so rows of every
     * user come back and each DTO takes its userUUID from its own row.
     */
    fun fetchAllUserSubscriptionsResult(): Result<List<UserSubscriptionDto>> {
        return try {
            Result.success(
                SQLite.select()
                    .from(UserSubscriptionTable::class.java)
                    .queryList()
                    .map { table ->
                        UserSubscriptionDto(
                            table.userUUID,
                            table.productCode,
                            table.type,
                            table.startedAt,
                            table.expiresAt,
                            table.isReferred,
                            table.canceledAt,
                            table.membershipLevel,
                            table.nextSubscriptionAction,
                            table.nextMembershipLevel,
                            table.renewalProduct,
                            table.state,
                            table.originalProductCode,
                            table.verticalName,
                            table.subscriptionLevel,
                            table.subscriptionTerm,
                            table.trialLevel,
                            table.trialTerm,
                            table.isInIntroOfferPeriod
                        )
                    }
            )
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
    }

    suspend fun fetchAllUserSubscriptionsRegardlessOfUser(): List<UserSubscriptionDto> {
        return fetchAllUserSubscriptionsResult().getOrDefault(emptyList())
    }
}
