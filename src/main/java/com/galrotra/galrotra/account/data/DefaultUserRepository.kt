package com.galrotra.galrotra.account.data

import com.galrotra.galrotra.account.domain.UserInfo
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.identity.domain.IdentityClient
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

/**
 * The current user from the identity client: starts with the stored user, read once, then follows
 * sign-in and sign-out. A signed-out user is the empty [UserInfo].
 */
@Singleton
class DefaultUserRepository @Inject constructor(
    private val identityClient: IdentityClient,
    private val applicationScope: CoroutineScope,
) : UserRepository {

    override val currentUserFlow: StateFlow<UserInfo> by lazy {
        val users = identityClient.userFlow.map(UserInfo::fromUser)
        users.stateIn(applicationScope, SharingStarted.Eagerly, runBlocking { users.first() })
    }

    override val currentUser: UserInfo get() = currentUserFlow.value

    override val currentUserIdOrEmpty: String get() = currentUser.userId
}
