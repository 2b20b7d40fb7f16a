/*
 * Asks the repository to end a session and emits its result as a single value. The repository call
 * runs on the IO dispatcher, and any thrown error is logged and turned into false.
 */
package com.galrotra.locationsharing.domain.usecases

import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.LocationSharingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class EndSessionUseCase(
    private val locationSharingRepository: LocationSharingRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(sessionId: String): Flow<Boolean> = flow {
        emit(locationSharingRepository.endSession(sessionId))
    }.flowOn(ioDispatcher).catch { e: Throwable ->
        Log.e(
            "⚠️ EndSessionUseCase network or unexpected error: ${e.localizedMessage}",
            throwable = e,
            tag = "OnXLocationSharing",
        )
        // Collectors cannot tell a thrown error from a false result returned by the repository.
        emit(false)
    }
}
