/*
 * Checks that DefaultUserRepository's current user follows the identity client's user flow. A fake
 * IdentityClient backs userFlow with a MutableStateFlow. The test changes that flow by logging out
 * and then by assigning a new user. After each change it waits on the repository's currentUserFlow
 * before it reads the synchronous currentUserIdOrEmpty. The repository gets its own
 * Default-dispatcher scope, which is cancelled at the end.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.data.DefaultUserRepository
import com.galrotra.identity.domain.AccessState
import com.galrotra.identity.domain.AuthenticationState
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.PreferredSsoProvider
import com.galrotra.identity.domain.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The current user id follows sign-in and sign-out through the identity client. */
class DefaultUserRepositoryTest {
    /**
     * Starts signed in as u-1 with FULL access, so a user exists before the repository is built;
     * this flow is the fake client's only source of users.
     */
    private val users = MutableStateFlow<User?>(User("u-1", "a@galrotra.com", true, "A", AccessState.FULL))

    /**
     * Only userFlow and logUserOut touch state; every other member returns an empty flow, an empty
     * map or Unit, so only user changes can reach the repository.
     */
    private val identityClient = object : IdentityClient {
        override val userFlow: Flow<User?> = users
        override fun fetchClaim(claimKey: String): Flow<String?> = emptyFlow()
        override suspend fun fetchAuthorizationHeaderMap(): Map<String, String> = emptyMap()
        override fun getAuthenticationStateFlow(): Flow<AuthenticationState> = emptyFlow()
        override suspend fun logUserIn(jwt: String?, showLogin: Boolean, preferredSsoProvider: PreferredSsoProvider?) =
            emptyFlow<AuthenticationState>()
        override suspend fun logUserOut() { users.value = null }
        override suspend fun startReauthorization() = Unit
        override suspend fun refreshUser() = Unit
    }

    @Test fun userIdFollowsSignInAndOut() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        val repository = DefaultUserRepository(identityClient, scope)
        // Read straight after construction with no waiting, so the first user must already be
        // visible when the constructor returns.
        assertEquals("u-1", repository.currentUserIdOrEmpty)
        assertTrue(repository.currentUser.isEmployee)

        identityClient.logUserOut()
        // The change reaches the repository asynchronously, so the test waits up to 5 seconds for
        // a logged-out user before reading the id, which is then the empty string.
        withTimeout(5_000) { repository.currentUserFlow.first { !it.isLoggedIn } }
        assertEquals("", repository.currentUserIdOrEmpty)

        // Only an id and PENDING access are given, so User's defaults fill the other fields.
        users.value = User("u-2", accessState = AccessState.PENDING)
        withTimeout(5_000) { repository.currentUserFlow.first { it.userId == "u-2" } }
        assertEquals("u-2", repository.currentUserIdOrEmpty)
        // Cancels the scope handed to the repository so nothing started in it keeps running after
        // the test.
        scope.cancel()
    }
}
