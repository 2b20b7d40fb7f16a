package com.galrotra.galrotra.account.createaccount

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.data.RoomMainDatabase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The signed-in user's rows in the app's Room database (subscriptions, plan filters, upgrade directives). */
class AccountRepository @Inject constructor(
    private val roomMainDatabase: RoomMainDatabase,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /** Deletes every user row of the database; run on sign-out. */
    suspend fun clearDbUserData() = withContext(ioDispatcher) { roomMainDatabase.clearAllTables() }
}
