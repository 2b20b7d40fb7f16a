/*
 * Reads the user's unit system from the preferences stream on the I/O dispatcher, and returns
 * UnitSystem.DEFAULT when the stream ends without a value or the read throws.
 */
package com.galrotra.galrotra.mapmode

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.preferences.PreferencesDatasource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.reactive.awaitFirstOrNull

class UserUnitsUseCase(
    private val preferencesDatasource: PreferencesDatasource,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(): UnitSystem = withContext(ioDispatcher) {
        try {
            // Only the first emission is taken, so later preference changes are not seen by this
            // call.
            preferencesDatasource.userUnitSystemPreferenceFlowable.awaitFirstOrNull() ?: UnitSystem.DEFAULT
        } catch (ex: Exception) {
            CoroutineUtils.rethrowIfCancelled(ex)

            UnitSystem.DEFAULT
        }
    }
}
