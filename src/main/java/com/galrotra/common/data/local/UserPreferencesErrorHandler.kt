package com.galrotra.common.data.local

import com.galrotra.common.preferences.UserPreferencesOuterClass.UserPreferences
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class UserPreferencesErrorHandler {
    // Logs the failure and falls back to the default preferences.
    suspend operator fun invoke(
        collector: FlowCollector<UserPreferences>,
        e: Throwable,
    ) {
        Timber.e(e)
        // The exception is not rethrown here. Collectors receive the default instance in its
        // place.
        collector.emit(UserPreferences.getDefaultInstance())
    }
}
