/*
 * Serves user subscriptions from one of two stores, writes changes to both, and checks whether the
 * Room store holds as many rows as the DBFlow store. A coroutine launched from init decides once
 * which store reads come from. Until it finishes, reads use DBFlow. Inserts and deletes run both
 * store calls concurrently on the IO dispatcher and log whether the two results match. Apart from
 * insertToRoom, each method catches failures, logs them and returns a fallback value instead of
 * throwing.
 */
package com.galrotra.galrotra.data.dao

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.galrotra.common.migration.MigrateableDao
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.account.subscription.UserSubscriptionDto
import com.galrotra.galrotra.data.RoomMainDatabase
import com.galrotra.galrotra.data.dao.dbflow.UserSubscriptionDaoDBFlow
import com.galrotra.galrotra.data.dao.room.UserSubscriptionDaoRoom
import com.galrotra.galrotra.data.tables.room.UserSubscriptionEntity
import com.galrotra.galrotra.settings.beta.BetaFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import timber.log.Timber

/**
 * DAO for accessing User Subscription data
 */
class UserSubscriptionDaoImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val roomDb: RoomMainDatabase,
    private val fetchOnOffTreatmentUseCase: FetchOnOffTreatmentUseCase,
    coroutineScope: CoroutineScope,
) : UserSubscriptionDao<UserSubscriptionDto>, MigrateableDao<UserSubscriptionDto> {
    private val roomDao: UserSubscriptionDaoRoom = roomDb.userSubscriptionDao()
    private val dbFlowDao = UserSubscriptionDaoDBFlow()
    /**
     * Starts false, so any read made before the init coroutine assigns it goes to the DBFlow
     * store.
     */
    var isUseRoom = false

    /**
     * Key passed to the migration tracker to ask whether this table has been migrated.
     */
    override val migratedTableName: String = "user_subscription"

    init {
        // Launched rather than awaited, so construction does not wait for the migration lookup or
        // the feature flag.
        coroutineScope.launch {
            // Room is used only once the table is migrated and the feature flag is on
            isUseRoom = roomDb.migrationTrackerDao().getIsTableMigrated(migratedTableName) && fetchOnOffTreatmentUseCase.invoke(BetaFeature.CORE_USER_SUBSCRIPTION_MIGRATION.code)
            // Records the chosen store in crash reports, so a crash can be tied to the Room or
            // DBFlow path.
            Firebase.crashlytics.setCustomKey("userSubscriptionUsingRoom", isUseRoom)
        }
    }

    /**
     * Reads from one store only, as chosen by isUseRoom. Room rows are mapped back to DTOs. On
     * failure the error is logged and an empty list comes back, so callers cannot tell an error
     * from a user with no subscriptions.
     */
    override suspend fun getAllUserSubscriptions(userUUID: String): List<UserSubscriptionDto> {
        return try {
            Result.success(
                if (isUseRoom) {
                    roomDao.getAllUserSubscriptions(userUUID).map { it.toDto() }
                } else {
                    dbFlowDao.getAllUserSubscriptions(userUUID)
                },
            )
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }.getOrElse {
            Timber.e(it)
            emptyList()
        }
    }

    /**
     * Writes to both stores whatever isUseRoom says, which keeps Room in step while reads may
     * still use DBFlow.
     */
    override suspend fun insertUserSubscription(subscription: UserSubscriptionDto): Long {
        return try {
            Result.success(
                withContext(ioDispatcher) {
                    // awaitAll returns results in argument order, so index 0 is DBFlow's and index
                    // 1 is Room's. If either insert throws, awaitAll throws and the catch below
                    // returns -1.
                    val deferredResults = awaitAll(
                        async { dbFlowDao.insertUserSubscription(subscription) },
                        async { roomDao.insertUserSubscription(UserSubscriptionEntity.fromDto(subscription)) },
                    )

                    if (deferredResults.isNotEmpty()) {
                        // The match is only logged. If DBFlow returns 5 and Room returns 7, the
                        // log says false and the method still returns 5, DBFlow's id.
                        val result = deferredResults.all { it == deferredResults.first() }
                        Timber.i("InserUserSubscription Success $result")

                        deferredResults.first()
                    } else {
                        -1L
                    }
                },
            )
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }.getOrElse {
            Timber.e(it)
            -1L
        }
    }

    /**
     * Works like insertUserSubscription, but for a batch. The returned id list is DBFlow's, and
     * the match check compares the two id lists element by element.
     */
    override suspend fun insertUserSubscriptions(subscriptions: List<UserSubscriptionDto>): List<Long> {
        return try {
            Result.success(
                withContext(ioDispatcher) {
                    val deferredResults = awaitAll(
                        async { dbFlowDao.insertUserSubscriptions(subscriptions) },
                        async { roomDao.insertUserSubscriptions(subscriptions.map { UserSubscriptionEntity.fromDto(it) }) },
                    )

                    if (deferredResults.isNotEmpty()) {
                        val result = deferredResults.all { it == deferredResults.first() }
                        Timber.i("InserUserSubscriptions Success $result")

                        deferredResults.first()
                    } else {
                        emptyList()
                    }
                },
            )
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }.getOrElse {
            Timber.e(it)
            emptyList()
        }
    }

    /**
     * Deletes from both stores concurrently. A failure in either is logged and swallowed, so
     * callers get no signal that the delete failed.
     */
    override suspend fun deleteUserSubscriptions(subscriptions: List<UserSubscriptionDto>) {
        try {
            withContext(ioDispatcher) {
                val deferredResults = awaitAll(
                    async { dbFlowDao.deleteUserSubscriptions(subscriptions) },
                    async { roomDao.deleteUserSubscriptions(subscriptions.map { UserSubscriptionEntity.fromDto(it) }) },
                )

                val result = deferredResults.isNotEmpty() && deferredResults.all { it == deferredResults.first() }
                Timber.i("DeleteUserSubscriptions Success $result")
            }
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
        }
    }

    /**
     * Judges migration success by row counts across all users, not by row contents. For example, 3
     * DBFlow rows and 3 Room rows give true. If the DBFlow read fails, it yields an empty list, so
     * the result is true only when Room is also empty.
     */
    override suspend fun checkForSuccess(): Boolean {
        return try {
            Result.success(
                withContext(ioDispatcher) {
                    val dbFlowSubscriptions = fetchFromDBFlow()

                    val roomSubscriptions = roomDb.userSubscriptionDao().fetchAllUserSubscriptionsRegardlessOfUser()

                    dbFlowSubscriptions.size == roomSubscriptions.size
                },
            )
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }.getOrElse {
            Timber.e(it)
            false
        }
    }

    /**
     * The getter builds a new lambda on each access. The lambda reads every user's rows from
     * DBFlow on the IO dispatcher and returns an empty list on failure.
     */
    override val fetchFromDBFlow: suspend () -> List<UserSubscriptionDto>
        get() = {
            try {
                Result.success(
                    withContext(ioDispatcher) {
                        dbFlowDao.fetchAllUserSubscriptionsRegardlessOfUser()
                    },
                )
            } catch (e: Throwable) {
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
                Result.failure(e)
            }.getOrElse {
                Timber.e(it)
                emptyList()
            }
        }

    /**
     * Writes one item to Room only, without a try/catch or a dispatcher switch, so any failure
     * reaches the caller.
     */
    override val insertToRoom: suspend (UserSubscriptionDto) -> Long
        get() = { item ->
            val temp = UserSubscriptionEntity.fromDto(item)
            roomDao.insertUserSubscription(temp)
        }
}
