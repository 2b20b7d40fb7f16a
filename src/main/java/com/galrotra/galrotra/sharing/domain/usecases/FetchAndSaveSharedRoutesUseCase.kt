/*
 * Loads the routes shared under a share id for the signed-in user, on the IO dispatcher.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.core.coroutines.IODispatcher
import javax.inject.Inject
import com.galrotra.galrotra.account.domain.UserRepository
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchAndSaveSharedRoutesUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val userRepository: UserRepository,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(shareId: String): List<Route> {
        return withContext(ioDispatcher) {
            // Without a current user, or with a user whose id is null, no route lookup happens and
            // an empty list is returned.
            val currentUserUser = userRepository.currentUser ?: return@withContext emptyList()
            val currentUserId = currentUserUser.userId ?: return@withContext emptyList()
            // A null repository result also becomes an empty list, so callers never get null.
            routeRepository.getSharedRoutesByShareId(shareId, currentUserId) ?: emptyList()
        }
    }
}
