package com.galrotra.galrotra.account.subscription

import androidx.annotation.VisibleForTesting
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.data.dao.UserSubscriptionDao
import com.galrotra.galrotra.layers.v2.domain.CheckImageryLayersAccessUseCase
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Observes and synchronizes changes to the users subscription from all sources.
 * Acts as the entrypoint for support of any given subscription change.  This
 * class delegates to the given [subscriptionChangeHandler] to handle support of
 * the changes.  As validation of states occurs and changes happen at the [subscriptionChangeHandler]
 * results are sent out through [synchronizedSubscriptions]
 * Subscription change checks happen on [sync]
 * Subscription support is generally based on the following,
 *  - [UserSubscription] - Root entity for user subscription validation checks
 * @property viewerRepository Viewer repository for subscription data
 * @property xgpsV2 Api client for xgps subscriptions
 * @property scope Scope for asynchronous operations
 * @property stateRepository State repository for state data
 * @property userSubscriptionTransformer Transformer for user subscriptions
 * @property subscriptionChangeHandler Handler for subscription changes
 */
class SubscriptionRepository(
    private val viewerRepository: ViewerRepository,
    private val xgpsV2: XgpsAPIV2,
    private val scope: CoroutineScope,
    private val stateRepository: StateRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val userSubscriptionTransformer: UserSubscriptionTransformerV1,
    private val userSubscriptionDao: UserSubscriptionDao<UserSubscriptionDto>,
    private val subscriptionChangeHandler: SubscriptionChangeHandler,
    private val checkImageryLayersAccessUseCase: CheckImageryLayersAccessUseCase,
    private val userRepository: UserRepository
) {
    /**
     * With no replay or buffer, a result emitted while nothing is collecting is dropped, and a
     * collector that starts later does not see the last sync result.
     */
    private val _synchronizeSubscriptions = MutableSharedFlow<ONXResult<Unit>>()

    /**
     * The emitter for results [Loading], [Success], [Failure] of synchronizing subscriptions.
     * To be used for updating global UI on sync.
     */
    val synchronizedSubscriptions = _synchronizeSubscriptions.asSharedFlow()

    /**
     * Initiates subscription synchronization operation.  Monitor result of sync via [synchronizedSubscriptions].
     */
    fun sync() {
        scope.launch(ioDispatcher) {
            checkUserSubscriptionChange()
        }
    }

    /**
     * Works out the change without writing to the database, but refreshStates() still runs, so
     * stateRepository.getStates() is updated as a side effect.
     */
    @VisibleForTesting
    suspend fun getSubscriptionChange(): SubscriptionChange {
        // With no current user, both the API mapping and the database lookup use an empty user id.
        val userId = userRepository.currentUser?.userId ?: ""
        val serverSubscriptions = xgpsV2.getSubscriptionsAsync().map {
            UserSubscriptionDto.fromApiResponse(userId, it.value, it.key)
        }
        // Captured before refreshStates() so the comparison after the refresh can detect added or
        // removed states.
        val oldStates = stateRepository.getStates()
        stateRepository.refreshStates()

        val newStates = stateRepository.getStates()
        val dbSubscriptions = userSubscriptionDao.getAllUserSubscriptions(userId)
        return getSubscriptionChangedType(
            oldSubscription = getSubscription(dbSubscriptions),
            newSubscription = getSubscription(serverSubscriptions),
            statesChanged = didStatesChange(oldStates, newStates)
        )
    }

    @Suppress("ReturnCount")
    @VisibleForTesting
    fun getSubscriptionChangedType(
        oldSubscription: Subscription,
        newSubscription: Subscription,
        statesChanged: Boolean
    ): SubscriptionChange {
        return when (val type = oldSubscription.type) {
            Subscription.Type.BASIC -> {
                this.basicSubscriptionChanged(oldSubscription, newSubscription)
            }
            is Subscription.Type.EMPLOYEE -> {
                this.employeeSubscriptionChanged(newSubscription)
            }
            is Subscription.Type.MEMBERSHIP -> {
                this.paidSubscriptionChanged(type, oldSubscription, newSubscription, statesChanged)
            }
            is Subscription.Type.TRIAL -> {
                this.trialSubscriptionChanged(type, oldSubscription, newSubscription, statesChanged)
            }
        }
    }

    private fun basicSubscriptionChanged(oldSubscription: Subscription, newSubscription: Subscription): SubscriptionChange {
        // we're comparing against basic
        //      when basic -> basic           ... no change
        //      when basic -> trial           ... upgrade
        //      when basic -> paid            ... upgrade
        //      when basic -> employee        ... upgrade
        return when (newSubscription.type) {
            // no downgrade scenario for basic
            is Subscription.Type.BASIC -> SubscriptionChange.NoChange
            Subscription.Type.EMPLOYEE, is Subscription.Type.MEMBERSHIP, is Subscription.Type.TRIAL -> {
                SubscriptionChange.Upgrade(oldSubscription, newSubscription)
            }
        }
    }

    private fun trialSubscriptionChanged(
        oldType: Subscription.Type.TRIAL,
        oldSubscription: Subscription,
        newSubscription: Subscription,
        statesChanged: Boolean
    ): SubscriptionChange {
        // we're comparing against trial
        //      when trial -> trial           ... compare levels ... downgrade if less than, upgrade if greater than, horizontal if equal
        //      when trial -> paid            ... compare levels ... downgrade if less than, otherwise upgrade
        //      when trial -> employee        ... upgrade
        //      when trial -> basic           ... downgrade
        return when (val type = newSubscription.type) {
            is Subscription.Type.BASIC -> {
                SubscriptionChange.Downgrade(newSubscription)
            }
            Subscription.Type.EMPLOYEE -> SubscriptionChange.Upgrade(oldSubscription, newSubscription)
            is Subscription.Type.MEMBERSHIP -> {
                // Unlike trial -> trial, equal levels here give Upgrade, not Horizontal.
                if (oldType.level < type.level) {
                    SubscriptionChange.Downgrade(newSubscription)
                } else {
                    SubscriptionChange.Upgrade(oldSubscription, newSubscription)
                }
            }
            is Subscription.Type.TRIAL -> {
                when {
                    // Levels are compared by their ordering: a new level ordered after the old one
                    // gives Downgrade, one ordered before gives Upgrade.
                    oldType.level < type.level -> {
                        SubscriptionChange.Downgrade(newSubscription)
                    }
                    oldType.level > type.level -> {
                        SubscriptionChange.Upgrade(oldSubscription, newSubscription)
                    }
                    else -> {
                        SubscriptionChange.Horizontal(statesChanged, newSubscription)
                    }
                }
            }
        }
    }

    private fun paidSubscriptionChanged(
        oldType: Subscription.Type.MEMBERSHIP,
        oldSubscription: Subscription,
        newSubscription: Subscription,
        statesChanged: Boolean
    ): SubscriptionChange {
        return when (val type = newSubscription.type) {
            // when paid -> basic           ... downgrade
            is Subscription.Type.BASIC -> {
                SubscriptionChange.Downgrade(newSubscription)
            }
            // when paid -> trial           ... compare levels ... downgrade if less than, upgrade if greater than, horizontal if equal
            is Subscription.Type.TRIAL -> {
                when {
                    oldType.level < type.level -> SubscriptionChange.Downgrade(newSubscription)
                    oldType.level > type.level -> SubscriptionChange.Upgrade(oldSubscription, newSubscription)
                    else -> SubscriptionChange.Horizontal(statesChanged, newSubscription)
                }
            }
            // when paid -> paid            ... compare levels ... downgrade if less than, upgrade if greater than, horizontal if equal
            is Subscription.Type.MEMBERSHIP -> {
                when {
                    oldType.level < type.level -> SubscriptionChange.Downgrade(newSubscription)
                    oldType.level > type.level -> SubscriptionChange.Upgrade(oldSubscription, newSubscription)
                    else -> SubscriptionChange.Horizontal(statesChanged, newSubscription)
                }
            }
            // when paid -> employee           ... upgrade
            Subscription.Type.EMPLOYEE -> {
                SubscriptionChange.Upgrade(oldSubscription, newSubscription)
            }
        }
    }

    private fun employeeSubscriptionChanged(newSubscription: Subscription): SubscriptionChange {
        // we're comparing against employee
        //      when employee -> employee         ... horizontal
        //      when employee -> elite            ... horizontal
        //      when employee -> paid (non elite) ... downgrade
        //      when employee -> trial            ... downgrade
        //      when employee -> basic            ... downgrade
        return when (val type = newSubscription.type) {
            is Subscription.Type.BASIC -> SubscriptionChange.Downgrade(newSubscription)
            // Passes false for states changed, so an employee -> employee or employee -> elite
            // move never reaches the change handler; it only syncs the viewer and emits Success.
            Subscription.Type.EMPLOYEE -> SubscriptionChange.Horizontal(false, newSubscription)
            is Subscription.Type.MEMBERSHIP -> {
                when (type.level) {
                    // Among memberships and trials, only ELITE is treated as equal to employee
                    // access; every other level is a downgrade.
                    Subscription.Level.ELITE -> SubscriptionChange.Horizontal(false, newSubscription)
                    Subscription.Level.UNKNOWN, Subscription.Level.TRIAL, Subscription.Level.PREMIUM, Subscription.Level.PREMIUM_MULTI_STATE ->
                        SubscriptionChange.Downgrade(newSubscription)
                }
            }
            is Subscription.Type.TRIAL -> when (type.level) {
                Subscription.Level.ELITE -> SubscriptionChange.Horizontal(false, newSubscription)
                Subscription.Level.UNKNOWN, Subscription.Level.TRIAL, Subscription.Level.PREMIUM, Subscription.Level.PREMIUM_MULTI_STATE ->
                    SubscriptionChange.Downgrade(newSubscription)
            }
        }
    }

    private fun checkUserSubscriptionChange() {
        scope.launch {
            val userId = userRepository.currentUser?.userId ?: ""
            // Loading is emitted before the network call, so collectors see it even if the request
            // fails.
            _synchronizeSubscriptions.emit(Loading())
            val serverSubscriptions = xgpsV2.getSubscriptionsAsync().map {
                UserSubscriptionDto.fromApiResponse(userId, it.value, it.key)
            }
            val oldStates = stateRepository.getStates()
            stateRepository.refreshStates()
            val dbSubscriptions = userSubscriptionDao.getAllUserSubscriptions(userId)
            // One entry per product code, built by getSubscriptionsToSave.
            val subscriptionsToSave = getSubscriptionsToSave(
                serverSubscriptions
            ).values.toList()

            // Rows whose product code appears in no server subscription are removed. A server
            // entry with a blank code still protects a stored row with the same code.
            val subscriptionsToDelete = dbSubscriptions.filterNot { sub ->
                serverSubscriptions.any { it.productCode == sub.productCode }
            }

            // Deletes run before inserts, so rows for kept product codes are written after stale
            // ones are gone.
            userSubscriptionDao.deleteUserSubscriptions(subscriptionsToDelete)
            val inserted = userSubscriptionDao.insertUserSubscriptions(subscriptionsToSave)
            // An empty insert result, which includes a server reply with no usable product codes,
            // is reported as Failure with an exception that has no message.
            if (inserted.isNotEmpty()) {
                // dbSubscriptions was read before the delete and insert, so it is the "before"
                // snapshot used for the comparison.
                handleSuccess(dbSubscriptions, oldStates)
            } else {
                _synchronizeSubscriptions.emit(Failure(Exception()))
            }
        }
    }

    private suspend fun handleSuccess(dbSubscriptions: List<UserSubscriptionDto>, oldStates: List<String>) {
        val preCheckSubscription = getSubscription(dbSubscriptions)
        val userId = userRepository.currentUser?.userId ?: ""
        // Read again after the writes so the new subscription reflects what was just stored.
        val postCheckSubscriptions = userSubscriptionDao.getAllUserSubscriptions(userId)
        val newSubscription = getSubscription(postCheckSubscriptions)
        // Already refreshed in checkUserSubscriptionChange, so this is the post-refresh list.
        val newStates = stateRepository.getStates()
        val subscriptionChange = getSubscriptionChangedType(
            preCheckSubscription,
            newSubscription,
            didStatesChange(oldStates, newStates)
        )
        when (subscriptionChange) {
            // NoChange only arises from basic -> basic. This branch calls the handler but emits no
            // Success and does not sync the viewer.
            SubscriptionChange.NoChange -> {
                // Free accounts are handled as a downgrade even when their subscription doesn't change
                if (newSubscription.isBasic()) {
                    subscriptionChangeHandler(SubscriptionChange.Downgrade(newSubscription), newSubscription, oldStates, newStates)
                }
            }
            is SubscriptionChange.Horizontal -> {
                if (subscriptionChange.statesHaveChanged) {
                    handleSubscriptionChanged(subscriptionChange, newSubscription, oldStates, newStates)
                } else {
                    // Separate launches, so Success does not wait for the viewer sync to finish.
                    scope.launch { viewerRepository.syncSubscription() }
                    scope.launch { _synchronizeSubscriptions.emit(Success(Unit)) }
                }
            }
            is SubscriptionChange.Upgrade -> {
                handleSubscriptionChanged(subscriptionChange, newSubscription, oldStates, newStates)
            }
            is SubscriptionChange.Downgrade -> {
                Timber.d("Subscription Changed - Access downgrade")
                handleSubscriptionChanged(subscriptionChange, newSubscription, oldStates, newStates)
                // Runs after the change handler has returned.
                checkImageryLayersAccessUseCase(newSubscription)
            }
        }
    }

    /**
     * The handler is awaited first. The sync, reload and Success emit are then launched
     * independently, so Success can arrive before the backend sync or reload completes.
     */
    private suspend fun handleSubscriptionChanged(
        subscriptionChange: SubscriptionChange,
        newSubscription: Subscription,
        oldStates: List<String>,
        newStates: List<String>
    ) {
        // handle display of access changes
        subscriptionChangeHandler(
            subscriptionChange = subscriptionChange,
            newSubscription = newSubscription,
            oldStates = oldStates,
            newStates = newStates
        )

        // sync with backend
        scope.launch {
            viewerRepository.syncSubscription()
        }
        scope.launch { viewerRepository.forceReloadNow() }
        scope.launch { _synchronizeSubscriptions.emit(Success(Unit)) }
    }

    @VisibleForTesting
    fun didStatesChange(oldStates: List<String>, newStates: List<String>): Boolean = oldStates != newStates

    @VisibleForTesting
    fun getSubscription(subscriptions: List<UserSubscriptionDto>): Subscription =
        (userRepository.currentUser?.let { currentUser ->
            if (currentUser.isEmployee) {
                // Employees get employeeRole() whatever the stored subscriptions contain, so the
                // stored rows never affect an employee's result.
                employeeRole()
            } else {
                null
            }
        }) ?: userSubscriptionTransformer(subscriptions)

    @Suppress("ReturnCount")
    private fun getSubscriptionsToSave(serverSubscriptions: List<UserSubscriptionDto>): Map<String, UserSubscriptionDto> =
        mutableMapOf<String, UserSubscriptionDto>().also { map ->
            serverSubscriptions.forEach { newServerSub ->
                if (newServerSub.productCode.isNotNullNorBlank()) {
                    // Subscriptions with a null or blank product code are skipped and never saved.
                    val existingProductCode: UserSubscriptionDto? = map[newServerSub.productCode]
                    // subscriptions are grouped by product code, keeping only the most recent expiration of a product
                    if (existingProductCode == null) {
                        // put this in as a starting value for further comparison
                        map[newServerSub.productCode] = newServerSub
                    } else {
                        // A trial always replaces the existing entry, even with an earlier expiry,
                        // so among several trials the last one in server order wins. On an equal
                        // expiry date a non-trial keeps the first entry seen.
                        if (newServerSub.expiresAt.after(existingProductCode.expiresAt) ||
                            Subscription.Level.fromResponse(newServerSub.membershipLevel.toString()) == Subscription.Level.TRIAL
                        ) {
                            // only replace if we have a later expiration date and/or we are a trial
                            map[newServerSub.productCode] = newServerSub
                        }
                        // else { no-op } ... our new subscription is earlier than the old subscription, do not add.
                    }
                }
            }
        }

    @VisibleForTesting
    sealed class SubscriptionChange {
        /**
         * Returned only for basic -> basic.
         */
        data object NoChange : SubscriptionChange()
        /**
         * Upgrade keeps both sides; Downgrade and Horizontal carry only the new subscription.
         */
        data class Upgrade(val oldSubscription: Subscription, val newSubscription: Subscription) : SubscriptionChange()
        data class Downgrade(val newSubscription: Subscription) : SubscriptionChange()
        data class Horizontal(val statesHaveChanged: Boolean, val newSubscription: Subscription) : SubscriptionChange()
    }
}
